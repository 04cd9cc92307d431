/*
 * Style and theme resource ids for Stripe's 3DS2 screens, applied through view styles, themes or
 * dialog constructors.
 */
package stripe.resources;

public abstract class StripeStyleResources {

    /**
     * The four Base entries form one consecutive run, and the sixteen Stripe3DS2 entries form
     * another from 2132083260.
     */
    public static final int BaseStripe3DS2EditText = 2132082987;

    public static final int BaseStripe3DS2TextInputLayout = 2132082988;

    public static final int BaseStripe3DS2Theme = 2132082989;

    public static final int BaseStripe3ds2ProgressTheme = 2132082990;

    public static final int Stripe3DS2ActionBar = 2132083260;

    public static final int Stripe3DS2ActionBarButton = 2132083261;

    public static final int Stripe3DS2Button = 2132083262;

    public static final int Stripe3DS2Divider = 2132083263;

    /**
     * By Android's naming rule, the underscore stands for a dot in the declared style name
     * Stripe3DS2Divider.Vertical, which makes it a child of Stripe3DS2Divider.
     */
    public static final int Stripe3DS2Divider_Vertical = 2132083264;

    public static final int Stripe3DS2EditText = 2132083265;

    public static final int Stripe3DS2FooterChevron = 2132083266;

    public static final int Stripe3DS2FooterHeader = 2132083267;

    public static final int Stripe3DS2FooterText = 2132083268;

    public static final int Stripe3DS2FullScreenDialog = 2132083269;

    public static final int Stripe3DS2HeaderTextViewStyle = 2132083270;

    public static final int Stripe3DS2TextButton = 2132083271;

    public static final int Stripe3DS2TextInputLayout = 2132083272;

    public static final int Stripe3DS2TextViewStyle = 2132083273;

    public static final int Stripe3DS2Theme = 2132083274;

    public static final int Stripe3ds2ProgressTheme = 2132083275;
}
