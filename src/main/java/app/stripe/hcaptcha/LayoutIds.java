/*
 * Holds the resource id of the hCaptcha fragment layout as a constant.
 */
package app.stripe.hcaptcha;

public abstract class LayoutIds {
    public static final int stripe_hcaptcha_fragment;
    static {
        stripe_hcaptcha_fragment = 2131625714;
    }
}
