/*
 * Shows a short toast when a view is tapped, built from the message string resource formatted with
 * the text captured at construction. The binder is held only to reach its fragment, which supplies
 * both the Context for the toast and the string lookup. The mode picks a switch branch, yet each
 * branch, cases 0 to 14 and the default, shows the identical toast, so every mode gives the same
 * result.
 */
package app.hora;

import android.view.View;
import android.widget.Toast;

import com.sellara.calrolix.R;

public final class MessageClickListener implements View.OnClickListener {
    /**
     * Chosen by the creator: values 0 through 14 each match their own case, and any other value
     * falls to the default branch.
     */
    public final int mode;
    public final ChaughadiyaBinder binder;
    /**
     * Formatted into the message string by getString, which uses String.format, so a null here
     * appears in the toast as the word null.
     */
    public final String text;


    public MessageClickListener(ChaughadiyaBinder binder, String text, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.text = text;
    }

    /**
     * The fragment's activity is read twice per tap, once as the toast Context and once to resolve
     * the string, so both reads need the fragment still attached.
     */
    @Override public final void onClick(View view) {
        switch (mode) {
            default:
                // getActivity() returns null once the fragment is detached from its activity.
                // text is the only format argument.
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            // Cases 8 to 14 copy the default branch exactly, so changing the message for one of
            // these modes means editing that case on its own.
            case 8:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 9:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 10:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 11:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 12:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 13:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 14:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            // The default branch is written before cases 0 to 7, but Java still matches these
            // cases by value first and uses the default only when no case matches.
            case 0:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 1:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 2:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 5:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 6:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 7:
                Toast.makeText(binder.fragment.getActivity(), binder.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
