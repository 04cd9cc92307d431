/*
 * Mutable icon and title for the single full-width action row in the astrology menu.
 */
package com.sellara.calrolix.newastrology;

import android.graphics.drawable.Drawable;

public final class AstroActionItem {

    public Drawable icon;
    public String title;
}
