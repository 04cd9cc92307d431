/*
 * Forwards the position stored on the ReportItem to MenuAdapter.openScreen when tapped.
 */
package app.home.seeall;

import android.view.View;

public final class LikeClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public LikeClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.blog.position;
        MenuAdapter.openScreen(this.adapter, n);
    }
}
