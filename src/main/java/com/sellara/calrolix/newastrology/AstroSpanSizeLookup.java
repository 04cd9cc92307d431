/*
 * Sets how many of the grid's three columns each position spans, based on the adapter's view type.
 * Headers and the action row take all three columns; menu rows and unknown types take one.
 */
package com.sellara.calrolix.newastrology;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AstroSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AstroMenuAdapter adapter;


    public AstroSpanSizeLookup(AstroMenuAdapter astroMenuAdapter) {
        adapter = astroMenuAdapter;
    }


    @Override
    public final int getSpanSize(int i) {
        int itemViewType = adapter.getItemViewType(i);
        // Logs on every span query made by the layout manager.
        Log.d("adapterPosition", "getSpanSize: " + adapter.getItemViewType(i));
        if (itemViewType == 0) {
            return 3;
        }
        if (itemViewType == 2) {
            return 3;
        }
        return 1;
    }

}
