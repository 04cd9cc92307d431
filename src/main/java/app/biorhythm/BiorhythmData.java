package app.biorhythm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.shop.address.ActionClickListener;

import com.sellara.calrolix.R;

/**
 * The explainer dialog of a chart page (the moon biorhythm and the kundli reports open it from
 * their info card): the "param1" argument is its title, "param2" its text; the close button
 * dismisses it. Callers keep the instance and show it again instead of stacking copies.
 */
public class BiorhythmData extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_biorhythm_info, container, false);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.label_dialog_title)).setText(args.getString("param1"));
            ((TextView) view.findViewById(R.id.description_tv)).setText(args.getString("param2"));
        }
        view.findViewById(R.id.btn_close).setOnClickListener(new ActionClickListener(this, 1));
        return view;
    }
}
