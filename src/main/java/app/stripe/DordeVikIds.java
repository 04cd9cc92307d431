/*
 * Integer resource ids for two resources, kept as named constants so code can refer to them by
 * name.
 */
package app.stripe;

public abstract class DordeVikIds {
    public static final int stripe_financial_connections = 2131101225;
    public static final int stripe_link = 2131101227;
}
