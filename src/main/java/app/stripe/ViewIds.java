/*
 * View resource ids for a progress bar and a web view, kept as named constants.
 */
package app.stripe;

public abstract class ViewIds {
    public static final int progressBar = 2131429590;
    public static final int webView = 2131430362;
}
