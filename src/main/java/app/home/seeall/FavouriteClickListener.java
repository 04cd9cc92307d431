/*
 * Hands the item's stored position to MenuAdapter.openScreen on each click, whatever view was
 * tapped.
 */
package app.home.seeall;

import android.view.View;

public final class FavouriteClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public FavouriteClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.blog.position;
        MenuAdapter.openScreen(this.adapter, n);
    }
}
