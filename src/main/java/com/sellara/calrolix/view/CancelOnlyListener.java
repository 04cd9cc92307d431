/*
 * Cancels the clicked dialog and does nothing else, whichever button was pressed.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class CancelOnlyListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface di, int which) {
        
        di.cancel();
    }
}
