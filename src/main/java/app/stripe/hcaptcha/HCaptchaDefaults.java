/*
 * Holds one shared DefaultsProvider, built once when the class loads.
 */
package app.stripe.hcaptcha;

import app.base.DefaultsProvider;

public abstract class HCaptchaDefaults {
    public static final DefaultsProvider provider;
    static
    {
        provider = new DefaultsProvider(24);
    }
}
