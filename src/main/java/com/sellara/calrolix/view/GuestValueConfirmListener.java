package com.sellara.calrolix.view;

import android.content.DialogInterface;

/**
 * Positive button for kpAyanamshaPreference: stores the confirmed value as a string, then closes the
 * dialog, with no follow-up action.
 */
public final class GuestValueConfirmListener implements DialogInterface.OnClickListener {
    
    public final SecondaryPreferenceChangeListener owner;
    public final Object value;

    public GuestValueConfirmListener(SecondaryPreferenceChangeListener owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        owner.settings.kpAyanamshaPreference.setValue(value.toString());
        di.dismiss();
        
    }
}
