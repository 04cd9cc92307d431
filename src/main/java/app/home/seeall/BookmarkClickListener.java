/*
 * Sends the clicked item's stored position to MenuAdapter.openScreen; the clicked view itself is
 * ignored.
 */
package app.home.seeall;

import android.view.View;

public final class BookmarkClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public BookmarkClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.blog.position;
        MenuAdapter.openScreen(this.adapter, n);
    }
}
