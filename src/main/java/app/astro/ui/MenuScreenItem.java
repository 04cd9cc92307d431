/*
 * Menu entry for a page or a screen. The three-argument constructor leaves screenClass null and is
 * for entries that switch pages inside the host activity; the four-argument constructor also names
 * the activity to start.
 */
package app.astro.ui;

import android.graphics.drawable.Drawable;

public final class MenuScreenItem {
    public final Drawable icon;
    public final int pageIndex;
    /**
     * The only field that is not final; it stays null for page entries.
     */
    public Class screenClass;
    public final String title;

    public MenuScreenItem(Drawable icon, String title, int pageIndex) {
        this.icon = icon;
        this.title = title;
        this.pageIndex = pageIndex;
    }

    public MenuScreenItem(Drawable icon, String title, Class screenClass, int pageIndex) {
        this.icon = icon;
        this.title = title;
        this.screenClass = screenClass;
        this.pageIndex = pageIndex;
    }
}
