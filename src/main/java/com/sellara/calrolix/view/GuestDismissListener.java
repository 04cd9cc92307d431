/*
 * Negative-button handler for the kpAyanamshaPreference dialog; it only dismisses that dialog.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class GuestDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
    }
}
