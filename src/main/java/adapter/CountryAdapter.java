package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Single-choice list of names (countries in the country picker, places in the place picker).
 * CountryFilter narrows the shown rows; getItem returns the shown row's name.
 */
public class CountryAdapter extends BaseAdapter {
    public final Context context;
    // Every name given, and the ones shown now (all of them until a filter runs).
    public final ArrayList names;
    public ArrayList shown;

    public CountryAdapter(Context context, ArrayList names) {
        this.context = context;
        this.names = names;
        this.shown = names;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(String.valueOf(shown.get(position)));
        return row;
    }
}
