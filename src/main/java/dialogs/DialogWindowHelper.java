package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog of Calculators, in the theme it is given: its content sits in the
 * dialog's CoordinatorLayout, where BottomSheetBehavior.from finds the sheet.
 */
public final class DialogWindowHelper extends BottomSheetDialog {
    public DialogWindowHelper(Context context, int theme) {
        super(context, theme);
    }
}
