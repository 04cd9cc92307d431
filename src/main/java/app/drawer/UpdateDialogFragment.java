/*
 * Dialog fragment with a confirm button and a second button, each dismissing the dialog through
 * DismissClickListener. onResume widens the dialog window to the full width and keeps its height
 * to its content.
 */
package app.drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import mehdi.sakout.fancybuttons.FancyButton;

public class UpdateDialogFragment extends DialogFragment {

    /**
     * Kept as a field; its click listener is set in onCreateView.
     */
    public FancyButton confirmButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so inflate applies no layout params from a container.
        View mainView = inflater.inflate(2131624929, null);

        confirmButton = mainView.findViewById(2131427936);
        ((FancyButton) mainView.findViewById(2131428552)).setOnClickListener(new DismissClickListener(this, 0));
        confirmButton.setOnClickListener(new DismissClickListener(this, 1));

        return mainView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Done in onResume because the dialog window exists by then; getDialog returns null if the
        // fragment is not shown as a dialog.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);

    }

}
