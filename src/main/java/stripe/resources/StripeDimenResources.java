/*
 * Dimension resource ids for Stripe's 3DS2 screens. These values are ids, not sizes; the sizes
 * come from resolving them through Resources.
 */
package stripe.resources;

public abstract class StripeDimenResources {

    /**
     * The twelve values here run consecutively from 2131166320 to 2131166331, in the same order as
     * the names.
     */
    public static final int stripe_3ds2_brand_zone_horizontal_margin = 2131166320;

    public static final int stripe_3ds2_brand_zone_max_height = 2131166321;

    public static final int stripe_3ds2_challenge_activity_padding = 2131166322;

    public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 2131166323;

    public static final int stripe_3ds2_challenge_zone_select_button_min_height = 2131166324;

    public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 2131166325;

    public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 2131166326;

    public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 2131166327;

    public static final int stripe_3ds2_challenge_zone_vertical_padding = 2131166328;

    public static final int stripe_3ds2_divider = 2131166329;

    public static final int stripe_3ds2_information_zone_label_padding = 2131166330;

    public static final int stripe_3ds2_information_zone_vertical_padding = 2131166331;
}
