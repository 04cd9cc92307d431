/*
 * Callback a host activity implements so home menu shortcuts can switch its page by index.
 */
package app.astro.handlers;

public interface PageSelectionListener {
	void onPageSelectedFromList(int position);
}
