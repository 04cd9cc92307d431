/*
 * Builds one numerology report tab from three arguments: icon, title and key. When the shared
 * NavigationState holds a reply, it fills the tab's text with the section the key names.
 * newInstance stores the arguments in the fragment's Bundle, so they are still there when the
 * framework re-creates the fragment.
 */
package reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import numerology.NavigationState;

/**
 * A report tab of NumerologyMainModify: its icon and title over the text of one section of the
 * numerology reply, named by key (numero_report, numero_fav_time, numero_place_vastu,
 * numero_fasts_report, numero_fav_lord, numero_fav_mantra).
 */
public class DebtsContentRecompose extends Fragment {

    public static DebtsContentRecompose newInstance(int iconId, String title, String key) {
        DebtsContentRecompose fragment = new DebtsContentRecompose();
        Bundle args = new Bundle();
        args.putInt("icon", iconId);
        args.putString("title", title);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.numerology_report, container, false);
        // requireArguments throws if the fragment was made without arguments, that is, not through
        // newInstance.
        Bundle args = requireArguments();
        ((ImageView) view.findViewById(R.id.numeroReportIcon)).setImageResource(args.getInt("icon"));
        ((AvenirText) view.findViewById(R.id.numeroReportTitle)).setText(args.getString("title"));
        // With no NavigationState the text view keeps its layout default, while the icon and title
        // still show.
        if (NavigationState.instance != null) {
            ((AvenirText) view.findViewById(R.id.numeroReportText)).setText(description(NavigationState.instance, args.getString("key")));
        }
        return view;
    }

    static String description(NavigationState state, String key) {
        switch (key) {
            case "numero_report":
                return state.reportDescription;
            case "numero_fav_time":
                return state.favTimeDescription;
            case "numero_place_vastu":
                return state.placeVastuDescription;
            case "numero_fasts_report":
                return state.fastsDescription;
            case "numero_fav_lord":
                return state.favLordDescription;
            // numero_fav_mantra and any key outside the five named ones land here; a null key
            // would throw NullPointerException in the string switch.
            default:
                return state.favMantraDescription;
        }
    }
}
