package app.hora;

import android.view.View;

import com.google.common.util.concurrent.K_2;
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
                // getActivity() returns null once the fragment is detached from its activity. The
                // activity goes in as both the first and fourth argument, and text is the only
                // format argument.
                K_2.q(fragment.fragment.getActivity(), R.string.message,
                        new Object[] { text }, fragment.fragment.getActivity(), 0);
                break;

            case 8:
                K_2.q(fragment.fragment.getActivity(), R.string.message,
                        new Object[] { text }, fragment.fragment.getActivity(), 0);
                break;

            case 9:
                K_2.q(fragment.fragment.getActivity(), R.string.message,
                        new Object[] { text }, fragment.fragment.getActivity(), 0);
                break;

            case 10:
                K_2.q(fragment.fragment.getActivity(), R.string.message,
                        new Object[] { text }, fragment.fragment.getActivity(), 0);
                break;

            case 11:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 12:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 13:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 14:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 0:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 1:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 2:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 3:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 4:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 5:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 6:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;

            case 7:
                K_2.q(fragment.fragment.getActivity(), R.string.message, new Object[] { this.text }, fragment.fragment.getActivity(), 0);
                break;
        }
    }
}
