/*
 * Feeds a ListView-style widget from three parallel string arrays, one row per title. Each row
 * shows the title and a line joining the description and subtitle, and inflated rows are reused
 * through a ListItemTag stored as the view's tag.
 */
package app.profiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellara.calrolix.R;

public final class StringPairAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final String[] titles;
    public final String[] subtitles;public final String[] descriptions;


    public StringPairAdapter(Context context, String[] titles, String[] subtitles,String[] descs) {
        inflater = LayoutInflater.from(context);

        this.titles = titles;
        this.subtitles = subtitles;this.descriptions = descs;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemTag tag;
        // A null convertView means there is no row to reuse; the tag then keeps the looked-up
        // views so later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.matched_calrolix_list_item, parent,
                                           false);
            tag = new ListItemTag();
            tag.titleText = convertView.findViewById(R.id.top_description_hjdtb);
            tag.subtitleText = convertView.findViewById(R.id.select_husband_button_top_margin);
            convertView.setTag(tag);
        } else {
            tag = (ListItemTag) convertView.getTag();
        }

        tag.titleText.setText(titles[position]);
        // For description "A" and subtitle "B" the line reads "A - B".
        tag.subtitleText.setText(String.format("%1$s - %2$s",descriptions[position],subtitles[position]));

        return convertView;
    }
}
