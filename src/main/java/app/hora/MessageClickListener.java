package app.hora;

import android.view.View;
import android.widget.Toast;

import com.sellara.calrolix.R;

/**
 * On click, shows R.string.message formatted with the stored text.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final int mode;
    public final ChaughadiyaBinder fragment;
    public final String text;


    /**
     * The text is fixed when the listener is built and does not follow later changes to the value
     * it came from.
     */
    public MessageClickListener(ChaughadiyaBinder fragment, String text, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.text = text;
    }

    @Override public final void onClick(View view) {
        // Every mode, and any unlisted value that falls to default, makes the same call with the
        // same arguments, so mode does not change what is shown.
        switch (mode) {
            default:
                // getActivity() returns null once the fragment is detached from its activity.
                // text is the only format argument.
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 8:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 9:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 10:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 11:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 12:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 13:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 14:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 0:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 1:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 2:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 5:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 6:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;

            case 7:
                Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getActivity().getString(R.string.message, text), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
