package com.sellara.calrolix.view;

import android.content.DialogInterface;

/**
 * Positive button of the confirm dialog. The new value is written to chartStylePreference only here, in
 * its string form.
 */
public final class PreferenceValueConfirmListener implements DialogInterface.OnClickListener {
    public final PreferenceChangeConfirmListener owner;
    public final Object value;

    public PreferenceValueConfirmListener(PreferenceChangeConfirmListener owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        owner.settings.chartStylePreference.setValue(value.toString());
        di.dismiss();
        
    }
}
