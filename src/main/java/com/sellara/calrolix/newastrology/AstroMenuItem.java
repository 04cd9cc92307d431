/*
 * A menu entry with an icon and title, plus either an in-activity page type or an activity class
 * to start. The class constructor leaves type at 0, and the type constructor leaves target null.
 */
package com.sellara.calrolix.newastrology;

import android.graphics.drawable.Drawable;

public final class AstroMenuItem {

    public final Drawable icon;
    public Class target;
    public final String title;

    public final int type;

    public AstroMenuItem(Drawable icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }
    public AstroMenuItem(Drawable icon, String title, Class target) {
        this.icon = icon;
        this.title = title;
        this.target = target;
        type = 0;
    }
}
