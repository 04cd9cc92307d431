package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One text row per name (countries or places); its filter keeps the names that start with the
 * typed text.
 */
public final class CountryAdapter extends ArrayAdapter<String> {
    public CountryAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
