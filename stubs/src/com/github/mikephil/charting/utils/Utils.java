// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart, not served here): the
// dp-to-pixel conversion the chart classes use.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
