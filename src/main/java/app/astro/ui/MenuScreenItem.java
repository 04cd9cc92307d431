package app.astro.ui;

import android.graphics.drawable.Drawable;

public final class MenuScreenItem {
    public final Drawable icon;
    public final int pageIndex;
    public Class screenClass;
    public final String title;

    /**
     * Leaves screenClass null, so such items must sit below position 8, where clicks use
     * pageIndex.
     */
    public MenuScreenItem(Drawable drawable, String str, int i) {
        this.icon = drawable;
        this.title = str;
        this.pageIndex = i;
    }

    public MenuScreenItem(Drawable drawable, String str, Class cls, int i) {
        this.icon = drawable;
        this.title = str;
        this.screenClass = cls;
        this.pageIndex = i;
    }
}
