/*
 * Holds the layout resource id for the lite activity screen as a named constant.
 */
package app.stripe;

public abstract class LayoutIds {
    public static final int stripe_activity_lite = 2131625684;
}
