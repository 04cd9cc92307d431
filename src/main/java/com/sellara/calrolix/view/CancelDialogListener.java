/*
 * Dialog button handler that cancels the dialog, so any cancel listener on it also fires.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface di, int which) {
        
        di.cancel();
        
    }
}
