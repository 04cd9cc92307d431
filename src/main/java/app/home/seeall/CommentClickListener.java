package app.home.seeall;

import android.view.View;

public final class CommentClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public CommentClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        // Only the item's position is used; the view argument plays no part.
        int n = this.blog.position;
        MenuAdapter.openScreen(this.adapter, n);
    }
}
