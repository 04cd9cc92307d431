/*
 * Card payment screen: it holds the order passed in "data", the six input fields, a Stripe client
 * built with the publishable key, and a non-cancelable progress dialog. Results of the
 * OrderPaymentViewModel are observed through ResultObserver. The pay button and the country field
 * both use CheckoutClickListener, with second arguments 0 and 1. A country chosen on the screen
 * answering request code 131 replaces the default ISO code "IN" and the text shown.
 */
package com.sellara.calrolix.view.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.payment2.OrderPaymentViewModel;

import com.sellara.calrolix.R;
import com.stripe.android.Stripe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ui.callbacks.CheckoutClickListener;
import ui.callbacks.ResultObserver;

/**
 * Card payment through Stripe (from PaymentGateway, extra "data": the order). The buyer's billing
 * address and name (all required) and the card (R.id.validate) are taken; checkout asks the
 * backend for a Stripe payment (stripe_token), whose client secret (paymentKey) the card is then
 * confirmed with. The result goes back to PaymentGateway on launchIntent: RESULT_OK with
 * transaction_id, or RESULT_CANCELED.
 */
public class CreditCardDetails extends AppCompatActivity {
    public OrderPaymentViewModel viewModel;
    public ProgressDialog progressDialog;
    public JSONObject argsJson;
    public Intent launchIntent;
    public String paymentKey;
    public String countryIsoCode = "IN";
    public Stripe stripeHelper;
    public EditText cardNumberField, expiryField, cvcField, zipField, countryField, nameField;
    public final List<EditText> inputFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_details);
        launchIntent = getIntent();
        try {
            // A missing or unparsable "data" extra leaves an empty object. The name field then
            // starts empty, because optString returns "" for a missing key.
            argsJson = new JSONObject(launchIntent.getStringExtra("data"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            argsJson = new JSONObject();
        }
        stripeHelper = new Stripe(this, getString(R.string.stripe_publishable_key));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.shop_processing_payment));
        // Because the dialog is not cancelable, the back key does not dismiss it while a payment
        // is running.
        progressDialog.setCancelable(false);

        // The six fields are bound to the address, city, state, zip, country and name views, in
        // that order. inputFields keeps them in that same order.
        cardNumberField = findViewById(R.id.card_address);
        expiryField = findViewById(R.id.card_city);
        cvcField = findViewById(R.id.card_state);
        zipField = findViewById(R.id.card_zip);
        countryField = findViewById(R.id.card_country);
        nameField = findViewById(R.id.card_name);
        inputFields.add(cardNumberField);
        inputFields.add(expiryField);
        inputFields.add(cvcField);
        inputFields.add(zipField);
        inputFields.add(countryField);
        inputFields.add(nameField);
        nameField.setText(argsJson.optString("name"));

        // ViewModelProviders.of(this) scopes the view model to this activity, so it and its
        // pending result survive a configuration change.
        viewModel = ViewModelProviders.of(this).get(OrderPaymentViewModel.class);
        viewModel.shopResult.observe(this, new ResultObserver(this, 0));
        findViewById(R.id.card_pay).setOnClickListener(new CheckoutClickListener(this, 0));
        countryField.setOnClickListener(new CheckoutClickListener(this, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 131 && resultCode == RESULT_OK && data != null) {
            // A result without "iso_code" sets countryIsoCode to null, replacing the "IN" default.
            countryIsoCode = data.getStringExtra("iso_code");
            countryField.setText(data.getStringExtra("country_name"));
        }
    }
}
