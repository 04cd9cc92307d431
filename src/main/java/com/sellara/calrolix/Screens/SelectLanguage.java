package com.sellara.calrolix.Screens;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;

import app.util.PaymentUtils;

/**
 * The first screen of a first run (Splash routes here): the user picks the app's language, which
 * is kept as pref_language and applied as the saved locale; Continue goes on to onboarding
 * (ClickHandler's branch 19).
 */
public class SelectLanguage extends AppCompatActivity {

    public RadioGroup languageGroup;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        languageGroup = findViewById(R.id.language_group);
        String current = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_language", "en");
        languageGroup.check("hi".equalsIgnoreCase(current) ? R.id.language_hindi : R.id.language_english);
        Button next = findViewById(R.id.language_continue);
        ClickHandler onContinue = new ClickHandler(this, 19);
        next.setOnClickListener(view -> {
            String language = languageGroup.getCheckedRadioButtonId() == R.id.language_hindi ? "hi" : "en";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_language", language).apply();
            PaymentUtils.setLocale(this, language);
            onContinue.onClick(view);
        });
    }
}
