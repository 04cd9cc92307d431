package app.home.seeall;

import android.view.View;

/**
 * Click handler that passes a report item's position, together with the owning adapter, to
 * SeeAllAdapter.openScreen.
 */
public final class ReportClickListenerFive implements View.OnClickListener {

    public final SeeAllAdapter handler;
    public final ReportItem item;

    public ReportClickListenerFive(SeeAllAdapter seeAllAdapter, ReportItem reportItem) {
        this.handler = seeAllAdapter;
        this.item = reportItem;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a position changed after binding is the one used.
        int position = this.item.position;
        SeeAllAdapter.openScreen(this.handler, position);
    }
}
