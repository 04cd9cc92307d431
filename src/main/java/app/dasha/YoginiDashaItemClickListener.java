package app.dasha;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import app.support3.OnItemClickedListener;
import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;
import app.chart.CancelDialogListener;

/**
 * Routes row taps on the dasha list. It acts only while the owner is in mode 0, and every handled
 * tap moves the owner to mode 1.
 */
public final class YoginiDashaItemClickListener implements OnItemClickedListener {

    public final YoginiDashaFragment owner;

    public YoginiDashaItemClickListener(YoginiDashaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(final RecyclerView recyclerView, final int position, final View view) {
        final YoginiDashaFragment dashaFragment2 = owner;

        final DayItem dayItem = (DayItem) dashaFragment2.dashaItems.get(position);
        final DayListAdapter adapter = (DayListAdapter) recyclerView.getAdapter();

        // Tapping the row already highlighted by the adapter sets showAll, and any other row
        // clears it.
        if (position == adapter.highlightedItem.position) {
            dashaFragment2.showAll = true;
        } else {
            dashaFragment2.showAll = false;
        }
        if (dashaFragment2.mode == 0) {
            // Rows 8 to 15 open the second load level for the tapped planet.
            if (position > 7 && position <= 15) {
                dashaFragment2.progressBar.setVisibility(0);
                dashaFragment2.dashaName = dayItem.first;
                dashaFragment2.mode = 1;
                dashaFragment2.status.setText(dashaFragment2.getString(2132019453));
                YoginiDashaFragment.loadDasha(dashaFragment2, 2, dayItem.first);
                dashaFragment2.refreshBtn.setVisibility(0);
            }
            // Rows 16 to 23 only show a dialog and load nothing. Mode still becomes 1, so this
            // listener ignores further taps while it stays 1.
            if (position >= 16 && position <= 23) {
                dashaFragment2.mode = 1;
                AlertDialog.Builder builder = new AlertDialog.Builder(dashaFragment2.getContext());
                builder.setMessage(dashaFragment2.activity.getResources().getString(2132019641));
                builder.setCancelable(true);
                builder.setPositiveButton(dashaFragment2.activity.getResources().getString(2132018337), new CancelDialogListener(7));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            // Rows 0 to 7 open the first load level.
            if (position < 8) {
                dashaFragment2.status.setText(dashaFragment2.getString(2132019453));
                dashaFragment2.refreshBtn.setVisibility(0);
                dashaFragment2.refreshBtn.setVisibility(0);
                dashaFragment2.progressBar.setVisibility(0);
                dashaFragment2.dashaName = dayItem.first;
                dashaFragment2.mode = 1;
                YoginiDashaFragment.loadDasha(dashaFragment2, 1, dashaFragment2.dashaName);
            }
        }
    }
}
