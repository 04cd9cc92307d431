/*
 * Icon resource ids for Stripe's 3DS2 screens. The nine values run consecutively from 2131231654
 * to 2131231662, in the same order as the names.
 */
package stripe.resources;

public abstract class StripeIconResources {

    public static final int stripe_3ds2_ic_amex = 2131231654;

    public static final int stripe_3ds2_ic_arrow = 2131231655;

    public static final int stripe_3ds2_ic_cartesbancaires = 2131231656;

    public static final int stripe_3ds2_ic_discover = 2131231657;

    public static final int stripe_3ds2_ic_indicator = 2131231658;

    public static final int stripe_3ds2_ic_mastercard = 2131231659;

    public static final int stripe_3ds2_ic_unionpay = 2131231660;

    public static final int stripe_3ds2_ic_unknown = 2131231661;

    public static final int stripe_3ds2_ic_visa = 2131231662;
}
