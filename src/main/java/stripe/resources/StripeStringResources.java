/*
 * String resource ids for Stripe's 3DS2 screens, to be resolved with getString.
 */
package stripe.resources;

public abstract class StripeStringResources {

    /**
     * The thirteen values run consecutively from 2132018887 to 2132018899, in the same order as
     * the names.
     */
    public static final int stripe_3ds2_brand_amex = 2132018887;

    public static final int stripe_3ds2_brand_cartesbancaires = 2132018888;

    public static final int stripe_3ds2_brand_discover = 2132018889;

    public static final int stripe_3ds2_brand_mastercard = 2132018890;

    public static final int stripe_3ds2_brand_unionpay = 2132018891;

    public static final int stripe_3ds2_brand_visa = 2132018892;

    public static final int stripe_3ds2_bzv_issuer_image_description = 2132018893;

    public static final int stripe_3ds2_bzv_payment_system_image_description = 2132018894;

    public static final int stripe_3ds2_czv_whitelist_no_label = 2132018895;

    public static final int stripe_3ds2_czv_whitelist_yes_label = 2132018896;

    public static final int stripe_3ds2_hzv_cancel_label = 2132018897;

    public static final int stripe_3ds2_hzv_header_label = 2132018898;

    public static final int stripe_3ds2_processing = 2132018899;
}
