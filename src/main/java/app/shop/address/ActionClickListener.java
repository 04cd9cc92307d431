/*
 * Shared click handler that closes a screen or a dialog picked by an integer code. onClick casts
 * target to the type tied to actionId, then finishes the activity or dismisses the dialog. The
 * creator must pair each code with a target of the matching type.
 */
package app.shop.address;

import android.view.View;

import app.dialogs.FormFourDialog;
import app.dialogs.FormOneDialogFragment;
import app.dialogs.FormThreeDialog;
import app.dialogs.FormTwoDialogFragment;
import app.dialogs.SliderDialog;

import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

import app.biorhythm.BiorhythmData;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; a target of the wrong type for this code throws ClassCastException on
     * the first click, not when the listener is built.
     */
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: {
                ((ProductDetailsActivity) target).finish();
                break;
            }
            case 1: {
                ((BiorhythmData) target).dismiss();
                break;
            }

           case 2: {
                ((FormOneDialogFragment) target).dismiss();
                break;
            }
            case 3: {
                ((FormTwoDialogFragment) target).dismiss();
                break;
            }
            case 4: {
                ((FormThreeDialog) target).dismiss();
                break;
            }
            case 5: {
                ((FormFourDialog) target).dismiss();
                break;
            }
            // Catches every code other than 0 to 5, negative ones included, so any such code must
            // come with a SliderDialog target.
            default: {
                ((SliderDialog) target).dismiss();
                break;
            }
        }
    }
}
