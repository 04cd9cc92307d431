/*
 * Holds int constants named for card-brand icons, most brands paired as a plain and an unpadded
 * entry. Being static final ints set from literals, they are compile-time constants, so javac
 * copies their values into each class that uses them.
 */
package app.dalrovex;

/**
 * Abstract with only static fields, so the class cannot be instantiated directly and serves only
 * to group the constants.
 */
public abstract class StripeIconIds {

    public static final int stripe_ic_amex = 2131231672;

    public static final int stripe_ic_amex_unpadded = 2131231674;

    public static final int stripe_ic_cartes_bancaires = 2131231697;

    public static final int stripe_ic_cartes_bancaires_unpadded = 2131231698;

    /**
     * The CVC icons come as a plain and an Amex entry instead of a plain and unpadded pair.
     */
    public static final int stripe_ic_cvc = 2131231705;

    public static final int stripe_ic_cvc_amex = 2131231706;

    public static final int stripe_ic_diners = 2131231708;

    public static final int stripe_ic_diners_unpadded = 2131231710;

    public static final int stripe_ic_discover = 2131231711;

    public static final int stripe_ic_discover_unpadded = 2131231713;

    public static final int stripe_ic_error = 2131231716;

    public static final int stripe_ic_interac = 2131231721;

    public static final int stripe_ic_interac_unpadded = 2131231723;

    public static final int stripe_ic_jcb = 2131231724;

    public static final int stripe_ic_jcb_unpadded = 2131231726;

    public static final int stripe_ic_mastercard = 2131231728;

    public static final int stripe_ic_mastercard_unpadded = 2131231730;

    public static final int stripe_ic_unionpay = 2131231841;

    public static final int stripe_ic_unionpay_unpadded = 2131231843;

    public static final int stripe_ic_unknown = 2131231844;

    /**
     * The unpadded fallback is named stripe_ic_unknown_brand_unpadded, so no constant named
     * stripe_ic_unknown_unpadded exists here.
     */
    public static final int stripe_ic_unknown_brand_unpadded = 2131231845;

    public static final int stripe_ic_visa = 2131231846;

    public static final int stripe_ic_visa_unpadded = 2131231848;
}
