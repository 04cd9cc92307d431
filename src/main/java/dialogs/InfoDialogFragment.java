/*
 * Builds an AlertDialog from a title and message carried in the fragment's arguments, so both
 * survive the fragment being recreated.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that explains one item: its title and a message, closed with OK.
 */
public class InfoDialogFragment extends DialogFragment {

    /**
     * Use this factory rather than the constructor; onCreateDialog needs the arguments it sets.
     */
    public static InfoDialogFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no arguments were set; a null button
        // listener still closes the dialog on OK.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
