/*
 * Callback the host activity implements so that the menu can switch it to a page by index.
 */
package app.astro.ui;

public interface OnPageSelectedListener {
    void onPageSelectedFromList(int pageIndex);
}
