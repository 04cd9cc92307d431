/*
 * Immutable record of seven strings, a HeaderItemContent type and an int position. The constructor
 * sets them all once with no checks, so any string may be null.
 */
package app.model;

import app.header.HeaderItemContent;

public final class Account2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String imageUrl;
    public final HeaderItemContent type;
    public final String label;
    public final String hint;
    public final String link;
    /**
     * Stored as given; nothing here bounds its range.
     */
    public final int position;

    public Account2(String title, String subtitle, String description, String imageUrl, HeaderItemContent type, String label, String hint, String link, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.type = type;
        this.label = label;
        this.hint = hint;
        this.link = link;
        this.position = position;
    }
}
