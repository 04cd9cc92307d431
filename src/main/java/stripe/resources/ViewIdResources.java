/*
 * View ids for finding widgets inside Stripe's 3DS2 layouts with findViewById. Unlike the other
 * resource classes here, the names share no common prefix, and some, such as label, web_view and
 * fragment_container, are generic.
 */
package stripe.resources;

public abstract class ViewIdResources {

    public static final int brand_logo = 2131427689;

    /**
     * The three ca_ ids are consecutive.
     */
    public static final int ca_brand_zone = 2131427728;

    public static final int ca_challenge_zone = 2131427729;

    public static final int ca_information_zone = 2131427730;

    /**
     * The ten czv_ ids form one consecutive run, 2131428063 to 2131428072.
     */
    public static final int czv_entry_view = 2131428063;

    public static final int czv_header = 2131428064;

    public static final int czv_info = 2131428065;

    public static final int czv_info_label = 2131428066;

    public static final int czv_resend_button = 2131428067;

    public static final int czv_submit_button = 2131428068;

    public static final int czv_whitelist_no_button = 2131428069;

    public static final int czv_whitelist_radio_group = 2131428070;

    public static final int czv_whitelist_yes_button = 2131428071;

    public static final int czv_whitelisting_label = 2131428072;

    /**
     * The expand_ ids skip 2131428401, so expand_text is not the value right after expand_label.
     */
    public static final int expand_arrow = 2131428398;

    public static final int expand_container = 2131428399;

    public static final int expand_label = 2131428400;

    public static final int expand_text = 2131428402;

    public static final int fragment_container = 2131428496;

    public static final int issuer_image = 2131428722;

    public static final int label = 2131428766;

    public static final int payment_system_image = 2131429324;

    public static final int progress_bar = 2131429593;

    public static final int select_group = 2131429789;

    public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131429953;

    public static final int text_entry = 2131430095;

    public static final int web_view = 2131430363;

    /**
     * The four why_ ids are consecutive.
     */
    public static final int why_arrow = 2131430382;

    public static final int why_container = 2131430383;

    public static final int why_label = 2131430384;

    public static final int why_text = 2131430385;
}
