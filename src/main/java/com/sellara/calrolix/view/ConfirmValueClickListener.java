package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class ConfirmValueClickListener implements DialogInterface.OnClickListener {
    public final GuestPreferenceChangeListener owner;
    public final Object value;

    public ConfirmValueClickListener(GuestPreferenceChangeListener owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        owner.settings.vedicAyanamshaPreference.setValue(value.toString());
        di.dismiss();
        // Runs after the value is stored and the dialog is dismissed, so ayanamshaChangeAction sees
        // the new setting.
        owner.settings.ayanamshaChangeAction.execute();

    }
}
