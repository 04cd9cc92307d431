package reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;

import numerology.NavigationState;

/**
 * First tab of NumerologyMainModify: the profile's numbers table (the reply's numero_table), the
 * radical number over one row per value the reply holds (name number, destiny number, friendly
 * numbers, favourable colour, ...).
 */
public class NumerologyData extends Fragment {
    static final String[] KEYS = {"name", "date", "name_number", "destiny_number", "radical_number", "friendly_num",
            "neutral_num", "evil_num", "radical_ruler", "fav_god", "fav_mantra", "fav_color", "fav_metal", "fav_day",
            "fav_stone", "fav_substone"};
    static final int[] LABELS = {R.string.numero_row_name, R.string.numero_row_date, R.string.numero_row_name_number,
            R.string.numero_row_destiny_number, R.string.numero_row_radical_number, R.string.numero_row_friendly_num,
            R.string.numero_row_neutral_num, R.string.numero_row_evil_num, R.string.numero_row_radical_ruler,
            R.string.numero_row_fav_god, R.string.numero_row_fav_mantra, R.string.numero_row_fav_color,
            R.string.numero_row_fav_metal, R.string.numero_row_fav_day, R.string.numero_row_fav_stone,
            R.string.numero_row_fav_substone};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.numerology_table, container, false);
        NavigationState state = NavigationState.instance;
        // The pager is built only once the reply is in, so the table is there unless the screen
        // was restored without it.
        if (state == null || state.numeroTable == null) {
            return view;
        }
        ((AvenirText) view.findViewById(R.id.numeroRadical)).setText(getString(R.string.numero_radical_heading, state.radicalNumber));
        TableLayout rows = view.findViewById(R.id.numeroTableRows);
        try {
            JSONObject table = new JSONObject(state.numeroTable);
            for (int i = 0; i < KEYS.length; i++) {
                // A value the reply leaves out gets no row.
                if (table.has(KEYS[i])) {
                    rows.addView(row(getString(LABELS[i]), table.getString(KEYS[i])));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    private TableRow row(String label, String value) {
        TableRow row = new TableRow(requireContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String text : new String[]{label, value}) {
            AvenirText cell = new AvenirText(requireContext());
            cell.setText(text);
            cell.setPadding(pad, pad, pad, pad);
            row.addView(cell);
        }
        return row;
    }
}
