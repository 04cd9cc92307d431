/*
 * Mutable title-and-icon model for action rows, which HomeAdapter shows as view type 2.
 */
package app.astro.handlers;

import android.graphics.drawable.Drawable;

public final class ActionItem {
	public String title;
	public Drawable icon;
}
