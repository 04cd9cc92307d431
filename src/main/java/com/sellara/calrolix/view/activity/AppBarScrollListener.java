package com.sellara.calrolix.view.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The collapsing header of the PDF landing layouts (kind 1 LandingPdfLayoutOne, kind 2
 * LandingPdfLayoutTwo): the screen's title shows in the action bar only while the header is
 * collapsed.
 */
public final class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppCompatActivity activity;
    public final int kind;
    public boolean collapsed;

    public AppBarScrollListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean nowCollapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        if (nowCollapsed == collapsed) {
            return;
        }
        collapsed = nowCollapsed;
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(collapsed);
        }
    }
}
