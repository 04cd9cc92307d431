/*
 * Decides how many grid spans each MenuAdapter item takes, based on its view type: types 0 and 2
 * take 3 spans, and every other type takes 1.
 */
package app.astro.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MenuAdapter itemAdapter;

    public GridSpanSizeLookup(MenuAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = itemAdapter.getItemViewType(position);
        if (itemViewType == 0) {
            return 3;
        }
        if (itemViewType == 2) {
            return 3;
        }
        return 1;
    }
}
