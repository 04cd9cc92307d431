/*
 * Model for a home menu shortcut that targets either a page index or an activity class.
 */
package app.astro.handlers;

import android.graphics.drawable.Drawable;

public final class ShortcutItem {
	public final Drawable icon;
	public final String title;
	public final int position;
	public Class targetClass;

	/**
	 * Page variant: targetClass stays null.
	 */
	public ShortcutItem(Drawable icon, String title, int position) {
		this.icon = icon;
		this.title = title;
		this.position = position;
	}

	/**
	 * Activity variant: position is fixed at 0.
	 */
	public ShortcutItem(Drawable icon, String title, Class targetClass) {
		this.icon = icon;
		this.title = title;
		this.targetClass = targetClass;
		position = 0;
	}
}
