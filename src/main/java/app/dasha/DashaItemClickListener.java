/*
 * Handles a tap on a dasha list row by copying the row's sign into the shared ChartFragment,
 * moving the fragment one level deeper (0 to 1, or 1 to 2) and asking it to reload. The fields
 * written here are read later by DashaResultHandler when it builds the next list.
 */
package app.dasha;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;
import app.support3.OnItemClickedListener;
import text.TextStyler;

public final class DashaItemClickListener implements OnItemClickedListener {

   public final ChartFragment fragment;

   public DashaItemClickListener(ChartFragment fragment) {
       this.fragment = fragment;
   }
   @Override
   public final
   void
   onItemClicked(RecyclerView recyclerView, int position, View view) {
       ChartFragment fragment;
       DayItem dayItem;
       DayListAdapter adapter;
       fragment = this.fragment;
       dayItem = (DayItem) fragment.items.get(position);
       adapter = (DayListAdapter) recyclerView.getAdapter();
       // Records whether the tapped row is the adapter's highlighted one; the next adapter built
       // for level 1 or 2 receives this flag.
       fragment.highlighted = adapter.highlightedItem.position == position;
       // Drill one dasha level deeper
       switch (fragment.level) {
           case 0:
               fragment.progressView.setVisibility(View.VISIBLE);
               fragment.firstSign = dayItem.first;
               fragment.level = 1;
               TextStyler.applyText(fragment.hostActivity, 2132019353, fragment.titleText);
               break;
           // At level 2 or above no case matches, so the level stays the same, but the back button
           // is still shown and data is still reloaded.
           case 1:
               fragment.progressView.setVisibility(View.VISIBLE);
               fragment.secondSign = dayItem.second;
               fragment.level = 2;
               TextStyler.applyText(fragment.hostActivity, 2132019354, fragment.titleText);
       }
       fragment.backButton.setVisibility(View.VISIBLE);
       fragment.loadData();
   }
}
