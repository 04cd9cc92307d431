/*
 * Runs one of three click actions on a target object, picked by id at construction; the target is
 * stored as Object and cast to the type that id expects only when onClick fires.
 */
package com.sellara.calrolix.view.activity;

import android.content.Intent;
import android.view.View;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.newFlow.new_sync_profile.SortOptionDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    // 0 = close DashBoardOfferWebView
    // 1 = leave NotificationWebViewOpen for HomePage
    // otherwise = show SortOptionDialog for ProfileListFragment

    public ActionClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A target that does not match its id's type fails with ClassCastException on the click,
        // not when the listener is made.
        switch (this.id) {
            case 0: {
                ((DashBoardOfferWebView) this.target).finish();
                return;
            }
            case 1: {
                NotificationWebViewOpen activity = (NotificationWebViewOpen) this.target;
                Intent intentMain = new Intent(activity.getApplicationContext(), HomePage.class);
                activity.startActivity(intentMain);
                // Finishing after starting HomePage removes this page from the back stack.
                activity.finish();
                return;
            }
            default: {
                SortOptionDialog dialog = new SortOptionDialog();
                ProfileListFragment frag = (ProfileListFragment) this.target;
                String currentSort = frag.preferences.getString("SORT_KEY", "default");
                // With no saved sort the dialog gets "default"; the handler wraps this listener
                // with id 1.
                dialog.setSortListener(currentSort, new ApiResponseHandler(this, 1));
                dialog.show(frag.getChildFragmentManager(), "SortDialog");
                return;
            }
        }
    }
}
