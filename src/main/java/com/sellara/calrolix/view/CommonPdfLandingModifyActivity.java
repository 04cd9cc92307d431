package com.sellara.calrolix.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.R;

/**
 * The PDF report landing for languages other than English (from CalrolixAppHelper and the menu):
 * PdfOrderFragment for the report the extra LANDING_FOR names (PHPDF, VYPDF or LOVEPDF; the
 * horoscope report when absent).
 */
public class CommonPdfLandingModifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pdf_landing);
        if (savedInstanceState == null) {
            String landingFor = getIntent().getStringExtra("LANDING_FOR");
            Bundle args = new Bundle();
            args.putString("param1", landingFor == null ? "PHPDF" : landingFor);
            PdfOrderFragment fragment = new PdfOrderFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.pdf_landing_container, fragment).commit();
        }
    }
}
