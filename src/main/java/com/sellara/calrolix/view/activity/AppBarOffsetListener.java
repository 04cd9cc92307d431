package com.sellara.calrolix.view.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the collapsed view of BlogsItemDetails once the AppBarLayout is fully collapsed
 * and hides it again as soon as it expands.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BlogsItemDetails activity;

    public AppBarOffsetListener(BlogsItemDetails blogsItemDetails) {
        super();
        this.activity = blogsItemDetails;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar is fully collapsed when the absolute offset equals the total scroll range, e.g.
        // offset -300 with a range of 300.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            // The flag makes each state change touch the view once instead of on every offset
            // event.
            if (!this.activity.isCollapsed) {
                this.activity.isCollapsed = true;
                this.activity.binding.caption.setVisibility(View.VISIBLE);
            }
        } else if (this.activity.isCollapsed) {
            this.activity.isCollapsed = false;
            this.activity.binding.caption.setVisibility(View.GONE);
        }
    }
}
