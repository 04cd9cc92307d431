/*
 * LinearLayoutManager that disables predictive item animations, so RecyclerView skips the
 * pre-layout pass used to animate adapter changes.
 */
package com.sellara.calrolix.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    protected LinearLayoutManagerWrapper() {
        super(null);
    }
}
