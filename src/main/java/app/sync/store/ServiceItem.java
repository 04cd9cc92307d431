/*
 * Immutable description of one service card: its texts, its icon, and the activity class opened
 * when it is tapped.
 */
package app.sync.store;

import android.graphics.drawable.Drawable;

public final class ServiceItem {
    public final String title;
    public final String subtitle;
    public final Drawable icon;
    public final Class activityClass;

    public ServiceItem(String title, String subtitle, Class activityClass, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.activityClass = activityClass;
        this.icon = icon;
    }
}
