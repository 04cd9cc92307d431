/*
 * Holds the resource ids of the loading container and web view in the captcha layout.
 */
package app.stripe.hcaptcha;

public abstract class ViewIds {
    public static final int loadingContainer;
    public static final int webView;
    static {
        loadingContainer = 2131428842;
        webView = 2131430362;
    }
}
