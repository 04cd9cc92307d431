/*
 * Holds the integer ids as static finals. Fields given a value in their declaration are
 * compile-time constants that Java copies into the code that uses them. The others are set in the
 * static initializer, so callers read them from this class once it has loaded.
 */
package app.stripe.ids;

/**
 * String resource ids for address form labels and generic error messages.
 */
public abstract class StripeResourceIds {
    public static final int stripe_address_label_address_line1;
    public static final int stripe_address_label_city;
    /**
     * A constant here is copied into its callers, so changing it means rebuilding every user.
     */
    public static final int stripe_address_label_country = 2132018927;
    public static final int stripe_address_label_country_or_region;
    public static final int stripe_address_label_county;
    public static final int stripe_address_label_full_name;
    public static final int stripe_address_label_name = 2132018941;
    public static final int stripe_address_label_phone_number;
    public static final int stripe_address_label_postal_code;
    public static final int stripe_address_label_province;
    public static final int stripe_address_label_state;
    public static final int stripe_address_label_zip_code;
    public static final int stripe_unexpected_error_try_again;

    static {
        // These values are set once, when the class initialises, and cannot be reassigned
        // afterwards.
        stripe_address_label_address_line1 = 2132018915;
        stripe_address_label_city = 2132018925;
        stripe_address_label_country_or_region = 2132018928;
        stripe_address_label_county = 2132018929;
        stripe_address_label_full_name = 2132018933;
        stripe_address_label_phone_number = 2132018944;
        stripe_address_label_postal_code = 2132018947;
        stripe_address_label_province = 2132018951;
        stripe_address_label_state = 2132018955;
        stripe_address_label_zip_code = 2132018959;
        stripe_unexpected_error_try_again = 2132019311;
    }
}
