/*
 * Collects the buyer's details for a PDF report and forwards them to PaymentMode as one JSON
 * order. onCreate reads the extras, fills the price label from the landing's data map and wires
 * the proceed button. proceed checks the fields in order and stops at the first failure. It then
 * merges the landing map and the form values into a JSONObject, which is passed on as the "data"
 * string extra.
 */
package com.sellara.calrolix.landingPage.landingFormDetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.compat.PlatformAdapter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.order.PaymentMode;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of a PDF report order (from the PDF landings: extras orderFor, LANDING_FOR and data,
 * the choices made there: price, priceStrike, priceSymbol, charttype, lang and for varshphal
 * vyyear). The buyer's name, birth details, e-mail and phone are taken (all required, the e-mail
 * well formed); the order then goes to the payment modes.
 */
public class PdfScreenModify extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public String orderFor, landingFor;
    public HashMap<String, String> data;
    public EditText nameInput, dobInput, tobInput, placeInput, emailInput, phoneInput;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_screen_modify);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pdf_form_root), new PlatformAdapter(DEFAULT_FLAG));
        orderFor = getIntent().getStringExtra("orderFor");
        landingFor = getIntent().getStringExtra("LANDING_FOR");
        // The map arrives as a Serializable and is cast unchecked.
        data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        // A missing map becomes an empty one, so getOrDefault and keySet still work. The price
        // label then gets an empty string, and the order carries only the form fields.
        if (data == null) {
            data = new HashMap<>();
        }
        nameInput = findViewById(R.id.pdf_form_name);
        dobInput = findViewById(R.id.pdf_form_dob);
        tobInput = findViewById(R.id.pdf_form_tob);
        placeInput = findViewById(R.id.pdf_form_place);
        emailInput = findViewById(R.id.pdf_form_email);
        phoneInput = findViewById(R.id.pdf_form_phone);
        ((TextView) findViewById(R.id.pdf_form_price)).setText(getString(R.string.ask_confirm_price,
                data.getOrDefault("priceSymbol", "") + data.getOrDefault("price", "")));
        findViewById(R.id.pdf_form_proceed).setOnClickListener(v -> proceed());
    }

    public void proceed() {
        // E-mail is left out of this list and checked below. An empty e-mail therefore fails the
        // pattern check and shows the e-mail error, not the required-field error.
        EditText[] required = {nameInput, dobInput, tobInput, placeInput, phoneInput};
        for (EditText field : required) {
            // Whitespace counts as empty, since "  " trims to "". Only the first empty field gets
            // an error.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.pdf_form_required));
                return;
            }
        }
        String email = emailInput.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.please_enter_valid_email_id));
            return;
        }
        JSONObject order = new JSONObject();
        try {
            // Landing values are put first, so any form key of the same name overwrites them. For
            // example, data {price: 499} keeps price, while a data key email is replaced by the
            // typed e-mail.
            for (String key : data.keySet()) {
                order.put(key, data.get(key));
            }
            order.put("orderfor", orderFor);
            order.put("landing_for", landingFor);
            order.put("name", nameInput.getText().toString().trim());
            order.put("dob", dobInput.getText().toString().trim());
            order.put("tob", tobInput.getText().toString().trim());
            order.put("place", placeInput.getText().toString().trim());
            order.put("email", email);
            order.put("phone", phoneInput.getText().toString().trim());
            // Written after the landing values, so currency is INR whatever priceSymbol the
            // landing passed.
            order.put("currency", "INR");
            // Defaulted to LAHIRI only when the landing map supplied no aynamsha.
            if (!order.has("aynamsha")) {
                order.put("aynamsha", "LAHIRI");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // PaymentMode gets the order as a JSON string, not as the map. This screen is not
        // finished, so it stays on the back stack.
        startActivity(new Intent(this, PaymentMode.class).putExtra("data", order.toString()));
    }
}
