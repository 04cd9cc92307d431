/*
 * Shows a payment result screen whose behaviour depends on the integer "mode" extra of the
 * launching intent. After inflating the layout and giving actionButton a ClickHandler, onCreate
 * switches on mode. -1, which is also the value when the extra is missing, keeps the "pdf_url"
 * extra and shows the status image, text and button in place of the progress bar. 2 builds a
 * one-element JSONObject array and passes it to PaymentRequestTask.execute, while values other
 * than -1, 0, 1 and 2 leave the views as the layout defines them.
 */
package com.sellara.calrolix.Screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dispatch3.PaymentRequestTask;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHandler extends AbstractActivity {
    public ProgressBar progressBar;
    public ImageView statusImage;
    public TextView statusText;
    public FancyButton actionButton;
    public String pdfUrl;

    public PaymentHandler() {
        // These lists are created but not kept
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.payment_handler_activity, contentFrame);

        // Initialize views
        actionButton = findViewById(R.id.btnPageToUrl);
        progressBar = findViewById(R.id.loadingWebPdf);
        statusImage = findViewById(R.id.imgPaymentStatus);
        statusText = findViewById(R.id.txtPaymentStatus);

        actionButton.setOnClickListener(new ClickHandler(this, 18));

        // getIntExtra returns the default -1 when the extra is absent, so a launch without "mode"
        // takes the first case.
        int mode = getIntent().getIntExtra("mode", -1);

        switch (mode) {
            case -1:
                // getStringExtra yields null when the intent has no "pdf_url" extra, so pdfUrl can
                // be null here.
                pdfUrl = getIntent().getStringExtra("pdf_url");
                progressBar.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                break;

            case 0:
                getIntent().getStringExtra("name");
                getIntent().getStringExtra("email");
                getIntent().getStringExtra("amount");
                getIntent().getStringExtra("reason");
                getIntent().getStringExtra("phone");
                // Modes 0 and 1 end in a NullPointerException
                throw new NullPointerException();

            case 1:
                throw new NullPointerException();

            case 2:
                try {
                    JSONObject[] requests = new JSONObject[1];
                    JSONObject jsonObject = new JSONObject();
                    requests[0] = jsonObject;
                    // With org.json, put(name, null) removes that key instead of storing a JSON
                    // null, so the object ends up holding only email and phone, and each of those
                    // only when its extra is present.
                    jsonObject.put("profile", null);
                    jsonObject.put("category", null);
                    jsonObject.put("numberOfQuestion", null);
                    jsonObject.put("amount", null);
                    jsonObject.put("isCouponApplied", null);
                    jsonObject.put("afterDiscountAmount", null);
                    jsonObject.put("couponCode", null);
                    jsonObject.put("email", getIntent().getStringExtra("email"));
                    jsonObject.put("phone", getIntent().getStringExtra("phone"));
                    jsonObject.put("discount", null);

                    PaymentRequestTask task = new PaymentRequestTask(PaymentHandler.this, 1);
                    task.execute(requests);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Unknown mode: do nothing
                break;
        }
    }
}
