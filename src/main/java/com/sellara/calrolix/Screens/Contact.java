/*
 * Shows a contact form whose name, email, mobile and message fields are checked on submit and,
 * when valid, sent as one JSON string through a service from ApiClients.createSecondaryService,
 * with the response handed to a ResultHandler. onCreate picks a text-size theme before the base
 * activity builds, inflates the form into the inherited contentFrame, hides the progress overlay
 * and registers this activity as the click listener for the background, submit and close views.
 * onClick dispatches on view id: submit validates and then posts, and a background tap dismisses
 * the keyboard. The share menu item is hidden whenever the options menu is prepared.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;

import app.dispatch3.ContactFormLoader;
import app.dispatch3.ResultHandler;
import app.network2.ApiClients;
import app.network2.AstroApi;
import util.EditTextUtils;
import app.util.PaymentUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class Contact extends AbstractActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Default preferences hold font_size_type; appPreferences (APP_PREFERENCES) supply the version
     * strings appended to each submitted message.
     */
    public SharedPreferences defaultPreferences;
    public SharedPreferences appPreferences;
    public LinearLayout rootLayout;

    public RelativeLayout progressLayout;

    public EditText nameInput;
    public EditText mobileInput;
    public EditText messageInput;
    public EditText emailInput;
    public TextView submitText;

    @Override
    public final void attachBaseContext(Context context) {
        // The base activity receives the context returned by PaymentUtils.applySavedLocale, so
        // resources this screen loads resolve through that wrapped context.
        super.attachBaseContext(PaymentUtils.applySavedLocale(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each branch checks the Theme intent extra or the saved font_size_type, and the first
        // branch that matches either one wins: with extra "Small" and preference "Large", the
        // first branch already matches and TextLarge is applied. When nothing matches, such as a
        // null extra and an unlisted preference value, no theme is set here.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(this.defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.TextLarge);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(this.defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.TextSmall);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(this.defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.TextRegularSize);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(this.defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.TextExtraLarge);
        }
        // setTheme runs before super.onCreate, so the chosen text style is in place before any
        // layout is inflated.
        super.onCreate(savedInstanceState);
        this.appPreferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        FirebaseAnalytics.getInstance(this);
        // The form goes into contentFrame, a container from AbstractActivity, rather than
        // replacing the whole content view.
        getLayoutInflater().inflate(R.layout.activity_contact_us, this.contentFrame);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.activity_name_contact));
        }
        this.rootLayout = this.findViewById(R.id.linear_root);
        this.rootLayout.setOnClickListener(this);

        this.nameInput = this.findViewById(R.id.edittext_name);
        this.mobileInput = this.findViewById(R.id.edittext_mobile);
        this.messageInput = this.findViewById(R.id.edittext_message);
        this.emailInput = this.findViewById(R.id.edittext_emailid);
        this.submitText = this.findViewById(R.id.btn_submit);

        // The progress overlay starts hidden while the form root is made visible.
        progressLayout = this.findViewById(R.id.relative_working);
        progressLayout.setVisibility(View.GONE);

        rootLayout.setVisibility(View.VISIBLE);

        FancyButton btnClose = findViewById(R.id.button_close);
        btnClose.setOnClickListener(this);
        submitText.setOnClickListener(this);

        new ContactFormLoader(this, 2);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                Log.d("LOG_RESPONSE", "CLICKED: ");

                // All four fields must be non-empty after trimming; a failure here shows
                // fill_all_fields and skips the email and mobile checks.
                if ((!TextUtils.isEmpty(nameInput.getText().toString().trim()) && (!TextUtils.isEmpty(emailInput.getText().toString().trim())) && !TextUtils.isEmpty(messageInput.getText().toString().trim()) && (!TextUtils.isEmpty(mobileInput.getText().toString().trim())))) {
                    if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
                        // Emptiness is tested on trimmed text but the length on the raw text, so
                        // leading, trailing or inner spaces count toward the required 10
                        // characters: "98765 4321" (10 characters) passes while " 9876543210" (11)
                        // fails.
                        if (!TextUtils.isEmpty(mobileInput.getText().toString().trim()) && !EditTextUtils.textEquals(mobileInput, "") && mobileInput.getText().toString().length() == 10) {
                            // Disabling the submit view before the request stops further taps from
                            // sending the form again.
                            submitText.setEnabled(false);
                            JSONObject bodyParams = new JSONObject();
                            try {
                                bodyParams.put("mode", "CONTACT_US");
                                bodyParams.put("email", emailInput.getText());
                                bodyParams.put("name", nameInput.getText());
                                // Mobile number, the two version strings from appPreferences,
                                // device model and OS release are folded into the message text
                                // after a " <br> " separator, since the body carries only the
                                // mode, email, name and message keys.
                                bodyParams.put("message", messageInput.getText() + " <br> CONTACT US  Mobile Number: " + mobileInput.getText()
                                        + "  App Version: " + appPreferences.getString("APP_VERSION_CODE", "v.2.5") + "  App Build Version: "
                                        + appPreferences.getString("APP_VERSION_NAME", "29") + "  Device: " + Build.MODEL + "  OS: " + Build.VERSION.RELEASE);

                                Log.d("CONTACT_US_LOG", bodyParams.toString());
                                AstroApi service = ApiClients.createSecondaryService();
                                // enqueue runs the call asynchronously, and its outcome goes to a
                                // ResultHandler built with this activity.
                                service.callVR(bodyParams.toString()).enqueue(new ResultHandler(Contact.this, 9));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(Contact.this, R.string.please_enter_phone_number, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    } else {
                        Toast.makeText(Contact.this, R.string.please_enter_valid_email_id, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Contact.this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.linear_root: {
                // Tapping the background layout hides the soft keyboard for whichever view holds
                // focus; with no focused view there is nothing to hide.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            break;
            case R.id.button_close: {
                break;
            }
        }
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the share action each time the menu is prepared; returning true keeps the menu
        // displayed.
        menu.findItem(R.id.action_share).setVisible(false);
        return true;
    }
}
