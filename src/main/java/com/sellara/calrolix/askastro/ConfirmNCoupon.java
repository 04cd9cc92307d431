/*
 * onCreate reads the extras into fields, fills the three text views and wires the proceed button;
 * proceed then checks the inputs and builds one JSON order from those same fields. profile,
 * categoryJson, price, language and questionCount are shared between the two, so a parse failure
 * in onCreate carries over into the order as an empty profile.
 */
package com.sellara.calrolix.askastro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.order.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a question before payment (from ProfileAskFragment: extras profileData, CATJSON, price,
 * qN, lang): shows the asker, the questions and the price, takes the e-mail and phone the answer
 * goes to and an optional coupon code, then opens the payment modes for an ASK_ASTRO order and
 * answers RESULT_OK. A missing e-mail or phone is marked on its field and nothing goes on.
 */
public class ConfirmNCoupon extends AppCompatActivity {
    public JSONObject profile;
    public String categoryJson, price, language;
    public int questionCount;
    public EditText emailInput, phoneInput, couponInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_n_coupon);
        Intent intent = getIntent();
        categoryJson = intent.getStringExtra("CATJSON");
        price = intent.getStringExtra("price");
        // Without qN, one question is listed.
        questionCount = intent.getIntExtra("qN", 1);
        language = intent.getStringExtra("lang");
        emailInput = findViewById(R.id.confirm_email);
        phoneInput = findViewById(R.id.confirm_phone);
        couponInput = findViewById(R.id.confirm_coupon);
        StringBuilder questions = new StringBuilder();
        try {
            // Any failure from here on keeps the questions already appended and leaves profile
            // empty, so proceed later sends an empty name and place.
            profile = new JSONObject(intent.getStringExtra("profileData"));
            ((TextView) findViewById(R.id.confirm_name)).setText(profile.optString("name") + "\n"
                    + profile.optString("dob") + " | " + profile.optString("tob") + "\n" + profile.optString("place"));
            JSONObject asked = new JSONObject(categoryJson);
            // Questions are read as numbered keys: with qN 2 it reads SPID-0 and QUESTION-0, then
            // SPID-1 and QUESTION-1. A missing key adds an empty entry.
            for (int i = 0; i < questionCount; i++) {
                // Only the question text is escaped before fromHtml; the SPID value goes into the
                // bold tag as it is.
                questions.append("<b>").append(asked.optString("SPID-" + i)).append("</b><br/>")
                        .append(Html.escapeHtml(asked.optString("QUESTION-" + i))).append(" ?<br/><br/>");
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            profile = new JSONObject();
        }
        ((TextView) findViewById(R.id.confirm_questions)).setText(Html.fromHtml(questions.toString()));
        ((TextView) findViewById(R.id.confirm_price)).setText(getString(R.string.ask_confirm_price, price));
        findViewById(R.id.confirm_proceed).setOnClickListener(v -> proceed());
    }

    public void proceed() {
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // The e-mail is checked first, so when both fields are bad only the e-mail field shows an
        // error on this tap.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.please_enter_valid_email_id));
            return;
        }
        // The phone only has to be non-empty after trimming; its format is not checked.
        if (phone.isEmpty()) {
            phoneInput.setError(getString(R.string.please_enter_phone_number));
            return;
        }
        String coupon = couponInput.getText().toString().trim();
        JSONObject data = new JSONObject();
        try {
            data.put("orderfor", "ASK_ASTRO");
            data.put("name", profile.optString("name"));
            data.put("place", profile.optString("place"));
            data.put("email", email);
            data.put("phone", phone);
            data.put("lang", language);
            data.put("price", price);
            data.put("currency", "INR");
            data.put("numberOfQuestion", String.valueOf(questionCount));
            data.put("profile", profile.toString());
            data.put("category", categoryJson);
            // An empty coupon is sent as NA.
            data.put("couponCode", coupon.isEmpty() ? "NA" : coupon);
            // No discount is worked out here: the amount after discount is always the unchanged
            // price.
            data.put("discount", "0");
            data.put("afterDiscountAmount", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payment screen is started first, then the same order is returned as RESULT_OK and
        // this screen closes, so coming back from payment does not land here.
        startActivity(new Intent(this, PaymentMode.class).putExtra("data", data.toString()));
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", data.toString()));
        finish();
    }
}
