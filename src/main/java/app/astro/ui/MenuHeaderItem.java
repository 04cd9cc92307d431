/*
 * Immutable section header entry holding the text shown above a group.
 */
package app.astro.ui;

public final class MenuHeaderItem {
    public final String text;

    public MenuHeaderItem(String text) {
        this.text = text;
    }
}
