package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's sheet dialogs (product, cart summary, address, email, sign-in, plans, order
 * status): a Material bottom sheet on the app's theme. The subclasses add everything else; some
 * stretch the sheet through its design_bottom_sheet view.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {
}
