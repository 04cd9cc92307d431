/*
 * Immutable section-heading model, which HomeAdapter shows in capitals as view type 0.
 */
package app.astro.handlers;

public final class HeaderItem {
	public final String title;
	public HeaderItem(String title) {
		this.title = title;
	}
}
