/*
 * Keeps one of the dialog's sign strings in step with a radio group. Index 0 writes latSign, 1
 * writes longSign and any other value writes tzSign, each as "" for positive or "-" for negative.
 */
package app.birth;

import android.widget.RadioGroup;

public final class BirthDialogRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int index;
    public final AddLocationDialog dialog;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AddLocationDialog target;
        switch (index) {
            case 0:
                target = dialog;
                // Only the two ids compared here change the string; any other checked id,
                // including -1 when the group is cleared, leaves the previous sign in place.
                if (checkedId != 2131429181) {
                    if (checkedId == 2131429893) {
                        target.latSign = "-";
                    }
                    return;
                }
                target.latSign = "";
                return;
            case 1:
                target = dialog;
                if (checkedId != 2131428268) {
                    if (checkedId == 2131430370) {
                        target.longSign = "-";
                    }
                    return;
                }
                target.longSign = "";
                return;
            default:
                target = dialog;
                // Unlike the other two groups, the first id compared here sets the minus sign and
                // the second clears it.
                if (checkedId != 2131428973) {
                    if (checkedId == 2131429492) {
                        target.tzSign = "";
                    }
                    return;
                }
                target.tzSign = "-";
                return;
        }
    }

    public BirthDialogRadioListener(AddLocationDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }
}
