/*
 * Collects a name, email address and message, checks them, and posts them as a JSON contact
 * request through the secondary API service. The message gets a footer with the app version,
 * device model and OS release. onCreate picks a text-size theme before the layout is built, then
 * wires the two handled buttons to onClick. attachBaseContext wraps the context with the saved
 * locale first, so the screen's strings use that language.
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

import app.callback2.CallbackRouter;

import app.util.PaymentUtils;

import app.dispatch3.ContactFormLoader;

import app.network2.ApiClients;
import app.network2.AstroApi;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends AbstractActivity implements View.OnClickListener {
    static {
        NO_FLAGS = 0;
    }

    /**
     * The TextView with id button_id acts as the submit control. onClick disables it once a valid
     * form is sent.
     */
    public TextView submitButton1;
    public RelativeLayout instructionLayout;
    /**
     * sharedPreferences is the default store, read only for font_size_type. appPreferences is the
     * private APP_PREFERENCES store that supplies the version strings for the message footer.
     */
    public SharedPreferences sharedPreferences,appPreferences;

    public EditText NameEditText, MessageEditText, MailIdEditText;
    public LinearLayout buttonResetLayout;
    public final static int NO_FLAGS;
    @Override
    public final void attachBaseContext(final Context newBase) {
        // The locale must be applied here, before the activity's resources are created. Setting it
        // later would leave strings and layouts in the old language.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onClick(final View view) {
        // Only cancel_button and button_id have cases. Clicks from any other view that shares this
        // listener match neither case and do nothing.
        switch (view.getId()) {

            case R.id.cancel_button:
                final View focusedView = getCurrentFocus();
                // With no focused view there is no window token to pass, so the keyboard is left
                // alone.
                if (focusedView != null) {
                    final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.button_id:
                // Each field is trimmed before the emptiness check. A field holding only spaces
                // therefore counts as empty and shows the fill_field toast.
                if (!TextUtils.isEmpty(NameEditText.getText().toString().trim()) && !TextUtils.isEmpty(MailIdEditText.getText().toString().trim()) &&

                        !TextUtils.isEmpty(MessageEditText.getText().toString().trim())) {
                    final boolean emailMatched = android.util.Patterns.EMAIL_ADDRESS.matcher(MailIdEditText.getText().toString().trim()).matches();
                    if (emailMatched) {
                        // The button is disabled before the request is built, so a repeated tap
                        // cannot queue a second copy of the same message.
                        submitButton1.setEnabled(false);
                        try {
                            JSONObject postdata = new JSONObject();
                            postdata.put("mode", "CONTACT_US");
                            postdata.put("email", MailIdEditText.getText());
                            postdata.put("name", NameEditText.getText());
                            // The version keys fall back to "v.2.5" and "29" when APP_PREFERENCES
                            // lacks them. The message "Hi" then becomes "Hi <br> FEEDBACK App
                            // Version: v.2.5  App Build Version: 29  Device: " plus the model, "
                            // OS: " and the release.
                            postdata.put("message", MessageEditText.getText() + " <br> FEEDBACK App Version: " + appPreferences.getString("APP_VERSION_CODE", "v.2.5") + "  App Build Version: " + appPreferences.getString("APP_VERSION_NAME", "29") + "  Device: " + android.os.Build.MODEL + "  OS: " + Build.VERSION.RELEASE);

                            Log.d("FEEDBACK_LOG", postdata.toString());

                            AstroApi apiService =
                                    ApiClients.createSecondaryService();
                            // The call is queued asynchronously, so onClick returns at once. The
                            // response goes to a CallbackRouter built with this activity.
                            apiService.callVR(postdata.toString()).enqueue(new CallbackRouter(this, 29));
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(Feedback.this, R.string.invalid_mail_msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Feedback.this, R.string.fill_field, Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Each test ORs the intent's Theme extra with the saved font_size_type, checked in the
        // order Large, Small, Regular, ExtraLarge. The first size that either source names wins.
        // For example, extra "Small" with saved "Large" gives LargeStyle. The saved value defaults
        // to "Regular", so with no extra and no saved value the app theme is used.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(sharedPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.LargeStyle);

        } else {
            if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(sharedPreferences.getString("font_size_type", "Regular"))) {
                setTheme(R.style.SmallStyle);

            } else {

                if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(sharedPreferences.getString("font_size_type", "Regular"))) {
                    setTheme(R.style.AppTheme);

                } else {
                    if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(sharedPreferences.getString("font_size_type", "Regular"))) {
                        setTheme(R.style.XLargeStyle);
                    }
                }
            }

        }
        // setTheme has to run before super.onCreate and before inflation; otherwise the inflated
        // views would not use the chosen style.
        super.onCreate(savedInstanceState);
        // The form is inflated into contentFrame, which the base activity provides, rather than
        // set as the whole content view.
        getLayoutInflater().inflate(R.layout.activity_send_mail_screen, contentFrame);
        // onClick reads appPreferences, so it is assigned here before any click can arrive.
        appPreferences = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.action_feedback));
        }
        buttonResetLayout = findViewById(R.id.cancel_button);
        buttonResetLayout.setOnClickListener(this);
        NameEditText = findViewById(R.id.edit_txtname);
        EditText SubjectEditText = findViewById(R.id.edit_txtsubject);
        MessageEditText = findViewById(R.id.edit_txtmsg);
        MailIdEditText = findViewById(R.id.edit_txtmail);
        submitButton1 = findViewById(R.id.button_id);
        instructionLayout = findViewById(R.id.instruction_lay);
        // The instruction block is hidden and the cancel control is shown.
        instructionLayout.setVisibility(View.GONE);
        buttonResetLayout.setVisibility(View.VISIBLE);
        FancyButton submitButton = findViewById(R.id.addBtn);
        submitButton.setOnClickListener(this);

        submitButton1.setOnClickListener(this);
        new ContactFormLoader(this, 3);
    }


    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The bookmark item is hidden on this screen. Returning true keeps the rest of the menu
        // visible.
        menu.findItem(R.id.action_bookmark).setVisible(false);
        return true;
    }
}
