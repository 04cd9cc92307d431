/*
 * Shows a screen for entering an amount, focusing the input and forcing the soft keyboard open on
 * creation. onCreate applies a font-size theme, sets the action bar title and up button, then
 * attaches an insets listener to the root layout, a text watcher to the input and a click handler
 * to the submit button, whose behaviour lives in those classes. onPause, onStop and onDestroy each
 * check isKeyboardVisible before closing the keyboard as the activity leaves.
 */
package com.sellara.calrolix.NewHomeActivity;

import profile.dialogs.ForwardingTextWatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.InsetsListener;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Add money activity
 *
 *  **/
public class AddMoneyActivity extends AppCompatActivity {

    private EditText amountInput;
    public static final int DEFAULT_VALUE = 0;
    private SharedPreferences preferences;

    private RelativeLayout rootLayout;

    public FancyButton submitButton;
    private ActionBar actionBar;



    /**
     * Toggles rather than hides, so a call while the keyboard is closed would open it; the callers
     * in this class check isKeyboardVisible first.
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText reports whether a view is connected to the input method, which is taken
        // here as the keyboard being shown.
        return imm.isAcceptingText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String theme = getIntent().getStringExtra("Theme");
        // A non-null intent extra takes priority over the saved font_size_type. For example, an
        // extra of "Small" with a saved "Large" gives FontSizeSmall, and a value matching none of
        // the four names leaves the default theme.
        if (theme == null) {
            theme = preferences.getString("font_size_type", "Regular");
        }
        if ("Large".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeLarge);
        } else if ("Small".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeSmall);
        } else if ("Regular".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeRegular);
        } else if ("ExtraLarge".equalsIgnoreCase(theme)) {
            setTheme(R.style.FontSizeExLarge);
        }
        setContentView(R.layout.activity_add_money);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Add Money");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        amountInput = findViewById(R.id.input_amount);
        submitButton = findViewById(R.id.button_submit);
        rootLayout = findViewById(R.id.root);

        // Focus moves to the amount field before the keyboard is forced open, so typed digits go
        // into it.
        amountInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }



        // The number passed to InsetsListener and the other handlers selects behaviour defined
        // inside those classes.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(21));
        amountInput.addTextChangedListener(new ForwardingTextWatcher(this, 10));
        submitButton.setOnClickListener(new ClickHandler(this, 6));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isKeyboardVisible()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides using the amount field's window token, which only affects the keyboard while
            // that window has it open.
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so non-home items are consumed without reaching super. Up
        // closes the keyboard first, then finishes.
        if (item.getItemId() == android.R.id.home) {
            if (isKeyboardVisible()) {
                toggleKeyboard();
            }
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs before onStop and onDestroy. Each of them hides rather than toggles so a later call
        // cannot reopen the keyboard.
        if (isKeyboardVisible()) {
            toggleKeyboard();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // After onPause has run, the visibility check guards against a keyboard that is still
        // open.
        if (isKeyboardVisible()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
    }






}
