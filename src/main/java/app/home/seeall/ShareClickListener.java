/*
 * Each click passes the clicked item's saved position on to MenuAdapter.openScreen.
 */
package app.home.seeall;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public ShareClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.blog.position;
        MenuAdapter.openScreen(this.adapter, n);
    }
}
