/*
 * Holds the resource id of the hCaptcha dialog theme style.
 */
package app.stripe.hcaptcha;

public abstract class StyleIds {
   public static final int StripeHCaptchaDialogTheme;

   static {
       StripeHCaptchaDialogTheme = 2132083290;
   }
}
