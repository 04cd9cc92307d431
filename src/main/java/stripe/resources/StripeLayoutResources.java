/*
 * Layout resource ids for Stripe's challenge screens and views, for use with an inflater or
 * setContentView.
 */
package stripe.resources;

public abstract class StripeLayoutResources {

    public static final int stripe_brand_zone_view = 2131625692;

    /**
     * The stripe_challenge_ ids run from 2131625701 to 2131625708, with gaps before
     * brand_zone_view, information_zone_view and progress_view_layout.
     */
    public static final int stripe_challenge_activity = 2131625701;

    public static final int stripe_challenge_fragment = 2131625702;

    public static final int stripe_challenge_submit_dialog = 2131625703;

    public static final int stripe_challenge_zone_multi_select_view = 2131625704;

    public static final int stripe_challenge_zone_single_select_view = 2131625705;

    public static final int stripe_challenge_zone_text_view = 2131625706;

    public static final int stripe_challenge_zone_view = 2131625707;

    public static final int stripe_challenge_zone_web_view = 2131625708;

    public static final int stripe_information_zone_view = 2131625716;

    public static final int stripe_progress_view_layout = 2131625721;
}
