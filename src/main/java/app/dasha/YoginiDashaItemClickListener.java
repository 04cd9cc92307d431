/*
 * Handles taps on rows of a YoginiDashaFragment's dasha list, acting only while the fragment's
 * mode is 0. showAll is set when the tapped row is the adapter's highlighted one. Rows 0 to 7 load
 * level 1 and rows 8 to 15 load level 2 for the tapped item's first value, and rows 16 to 23 show
 * a message dialog. Each of these cases sets mode to 1, so later taps do nothing until mode is 0
 * again; rows past 23 are ignored.
 */
package app.dasha;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import app.support3.OnItemClickedListener;
import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;
import app.chart.CancelDialogListener;

public final class YoginiDashaItemClickListener implements OnItemClickedListener {

    public final YoginiDashaFragment owner;

    public YoginiDashaItemClickListener(YoginiDashaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(final RecyclerView recyclerView, final int position, final View view) {
        final YoginiDashaFragment yoginiFragment = owner;

        final DayItem dayItem = (DayItem) yoginiFragment.dashaItems.get(position);
        final DayListAdapter adapter = (DayListAdapter) recyclerView.getAdapter();

        if (position == adapter.highlightedItem.position) {
            yoginiFragment.showAll = true;
        } else {
            yoginiFragment.showAll = false;
        }
        // Each range sets mode to 1, so a second tap during loading fails this check. For example,
        // a tap on row 10 shows the progress bar and loads level 2 for that row's first value.
        if (yoginiFragment.mode == 0) {
            if (position > 7 && position <= 15) {
                yoginiFragment.progressBar.setVisibility(View.VISIBLE);
                yoginiFragment.dashaName = dayItem.first;
                yoginiFragment.mode = 1;
                yoginiFragment.status.setText(yoginiFragment.getString(2132019453));
                YoginiDashaFragment.loadDasha(yoginiFragment, 2, dayItem.first);
                yoginiFragment.refreshBtn.setVisibility(View.VISIBLE);
            }
            // These rows only get a message and no load starts, yet mode still becomes 1.
            if (position >= 16 && position <= 23) {
                yoginiFragment.mode = 1;
                AlertDialog.Builder builder = new AlertDialog.Builder(yoginiFragment.getContext());
                builder.setMessage(yoginiFragment.activity.getResources().getString(2132019641));
                builder.setCancelable(true);
                builder.setPositiveButton(yoginiFragment.activity.getResources().getString(2132018337), new CancelDialogListener(7));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            // dashaName is stored before loadDasha because it is the value passed for the level 1
            // load.
            if (position < 8) {
                yoginiFragment.status.setText(yoginiFragment.getString(2132019453));
                yoginiFragment.refreshBtn.setVisibility(View.VISIBLE);
                yoginiFragment.refreshBtn.setVisibility(View.VISIBLE);
                yoginiFragment.progressBar.setVisibility(View.VISIBLE);
                yoginiFragment.dashaName = dayItem.first;
                yoginiFragment.mode = 1;
                YoginiDashaFragment.loadDasha(yoginiFragment, 1, yoginiFragment.dashaName);
            }
        }
    }
}
