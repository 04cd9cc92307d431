/*
 * Lets UI work be posted and run later against a target stored as Object; the type decides both
 * the cast and the action, so the two must agree when the runnable is made.
 */
package com.sellara.calrolix.view.activity;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.rating.RatingDialogFragment;

public final class DeferredActionRunnable implements Runnable {

    public final Object target;
    public final int type; // 0 = show the dialog from FeaturesCommonMenuActivity, otherwise = make a menu item uncheckable

    public DeferredActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                FeaturesCommonMenuActivity activity = (FeaturesCommonMenuActivity) target;
                // By the time this runs the activity may already be gone, so the dialog is skipped
                // once its destroyed flag is set; any exception from showing it is printed rather
                // than thrown.
                if (!activity.destroyed) {
                    try {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        RatingDialogFragment dialogFragment = new RatingDialogFragment();
                        dialogFragment.show(fm, "fragment_edit_name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                MenuItem helpItem = (MenuItem) target;
                helpItem.setCheckable(false);
                break;
            }
        }
    }
}
