/*
 * Dismisses the clicked dialog without cancelling it, so cancel listeners are not triggered.
 */
package com.sellara.calrolix.view;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface di, int which) {
        
        di.dismiss();
        
    }
}
