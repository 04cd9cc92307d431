/*
 * Mutable menu entry for a single action, holding its icon and title.
 */
package app.astro.ui;

import android.graphics.drawable.Drawable;

public final class MenuActionItem {
    public Drawable icon;
    public String title;
}
