/*
 * Click handler that reads a report item's position at click time and passes it, with the adapter
 * it was built for, to MenuAdapter.openScreen.
 */
package app.home.seeall;

import android.view.View;

public final class ReportItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final ReportItem item;

    public ReportItemClickListener(MenuAdapter menuAdapter, ReportItem reportItem) {
        this.adapter = menuAdapter;
        this.item = reportItem;
    }

    @Override
    public final void onClick(View view) {
        int position = this.item.position;
        MenuAdapter.openScreen(this.adapter, position);
    }
}
