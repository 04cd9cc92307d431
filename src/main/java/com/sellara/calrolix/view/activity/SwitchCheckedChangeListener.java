package com.sellara.calrolix.view.activity;

import android.widget.CompoundButton;

import com.sellara.calrolix.R;

/** LandingPdfLayoutOne's report language switch: its label names the language chosen. */
public final class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked ? R.string.sync_option_hindi : R.string.sync_option_english);
    }
}
