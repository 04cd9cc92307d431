/*
 * Each click builds a new dialog instance and shows it through the activity's support fragment
 * manager, so repeated clicks stack further copies rather than reusing one.
 */
package com.sellara.calrolix.view.activity;

import android.view.View;

import app.dialogs.FormFiveDialog;
import app.dialogs.FormFourDialog;
import app.dialogs.FormOneDialogFragment;
import app.dialogs.FormThreeDialog;
import app.dialogs.FormTwoDialogFragment;

/*
 * Opens one of the form dialogs of DialogDemoActivity, chosen by id.
 */
public final class DialogOpenClickListener implements View.OnClickListener {
    public final DialogDemoActivity activity;
    public final int id;

    public DialogOpenClickListener(DialogDemoActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids 0 to 3 open forms one to four; every dialog uses the same tag "form", so a lookup by
        // that tag cannot tell the forms apart.
        switch (id) {
            case 0:
                new FormOneDialogFragment().show(activity.getSupportFragmentManager(), "form");
                break;

            case 1:
                new FormTwoDialogFragment().show(activity.getSupportFragmentManager(), "form");
                break;

            case 2:
                new FormThreeDialog().show(activity.getSupportFragmentManager(), "form");
                break;

            case 3:
                new FormFourDialog().show(activity.getSupportFragmentManager(), "form");
                break;

            // Any other id, including negative ones, opens FormFiveDialog.
            default:
                new FormFiveDialog().show(activity.getSupportFragmentManager(), "form");
                break;
        }
    }
}
