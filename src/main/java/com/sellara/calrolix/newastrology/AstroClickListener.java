/*
 * Handles a click for the astrology host activity using an action code fixed at construction. Code
 * 0 opens the profile selection dialog. Every other code opens the activity's current offer page
 * in a web view.
 */
package com.sellara.calrolix.newastrology;

import android.content.Intent;
import android.view.View;

import com.sellara.calrolix.offers.OfferWebViewPage;

import profile.dialogs.ProfileSyncDialog;

public final class AstroClickListener implements View.OnClickListener {

    public final int action;
    public final AstroParentActivityModify activity;


    public AstroClickListener(AstroParentActivityModify astroParentActivityModify, int action) {
        this.action = action;
        activity = astroParentActivityModify;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ProfileSyncDialog.newInstance().show(activity.getSupportFragmentManager(), "SELECT_PROFILE");
                break;

            default:
                // The offer URL is read through the activity on each click. When it is null or
                // empty the click does nothing, so the web view is never started without a URL.
                // The title is passed exactly as read.
                if (AstroParentActivityModify.getOfferUrl(activity) != null && !AstroParentActivityModify.getOfferUrl(activity).isEmpty()) {
                    Intent showWebView = new Intent(activity, OfferWebViewPage.class);
                    showWebView.putExtra("url", AstroParentActivityModify.getOfferUrl(activity));
                    showWebView.putExtra("title",AstroParentActivityModify.getOfferTitle(activity));
                    activity.startActivity(showWebView);
                }
                break;

        }
    }
}
