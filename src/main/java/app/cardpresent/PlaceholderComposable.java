/*
 * An empty final implementation of Placeholder that adds no members.
 */
package app.cardpresent;

public final class PlaceholderComposable implements Placeholder {}
