/*
 * Steps the owning fragment through up to four selection levels as day-list rows are tapped. Each
 * accepted tap stores one field of the tapped DayItem, advances the fragment's state and sets new
 * status text. It then shows the progress bar and the next button, and reloads. The clickGuard
 * drops later taps until it is reset to 0, as DialogClickHandler does.
 */
package app.dasha;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;
import app.support3.OnItemClickedListener;
import text.TextStyler;

public final class ItemClickHandler implements OnItemClickedListener {

    public final DashaFragment owner;

    public ItemClickHandler(DashaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClicked(RecyclerView view, int position, View itemView) {
        DashaFragment owner = this.owner;
        // The guard is set before any other work, so a second tap that arrives before the reset is
        // ignored.
        if(owner.clickGuard == 0) {
            owner.clickGuard = 1;

            DayItem item = (DayItem) owner.items.get(position);
            DayListAdapter adapter = (DayListAdapter) view.getAdapter();
            // This is true only when the tapped row is the adapter's highlighted row.
            owner.isLoading = adapter.highlightedItem.position == position;


            // Example: in state 0 a tap saves item.first as firstPlanet and sets state 1, so the
            // next tap reads item.second. At state 4 no case matches, yet the next button still
            // shows and loadVdasha still runs.
            switch (owner.state) {
                case 0:
                    owner.progressBar.setVisibility(View.VISIBLE);
                    owner.firstPlanet = item.first;
                    owner.state = 1;
                    TextStyler.setText(
                            owner.hostActivity,
                            2132017278,
                            owner.statusText
                    );
                    break;
                case 1:
                    owner.progressBar.setVisibility(View.VISIBLE);
                    owner.secondPlanet = item.second;
                    owner.state = 2;
                    TextStyler.setText(
                            owner.hostActivity,
                            2132018622,
                            owner.statusText
                    );
                    break;
                case 2:
                    owner.progressBar.setVisibility(View.VISIBLE);
                    owner.thirdPlanet = item.third;
                    owner.state = 3;
                    TextStyler.setText(
                            owner.hostActivity,
                            2132018865,
                            owner.statusText
                    );
                    break;
                case 3:
                    owner.progressBar.setVisibility(View.VISIBLE);
                    owner.fourthPlanet = item.fourth;
                    owner.state = 4;
                    TextStyler.setText(
                            owner.hostActivity,
                            2132018620,
                            owner.statusText
                    );
                    break;
            }
            owner.nextButton.setVisibility(View.VISIBLE);
            DashaFragment.loadVdasha(owner);
        }
    }
}
