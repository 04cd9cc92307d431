/*
 * Declares integer identifiers for payment sheet dimensions such as elevations, stroke widths,
 * margins, heights and text sizes, as compile-time constants that javac inlines at each use. The
 * 33 values run consecutively from 2131166372 to 2131166404 with no gaps, in the same order as the
 * alphabetically sorted names.
 */
package app.chat;

public abstract class PaymentSheetResourceIds {
   /**
    * First and smallest value; each following field adds exactly one, so the next field is
    * 2131166373.
    */
   public static final int stripe_paymentsheet_add_payment_method_form_stroke_width = 2131166372;
   /**
    * add_pm_card sorts after add_payment_method because 'm' follows 'a' at the first differing
    * letter, which is why this field holds the next value.
    */
   public static final int stripe_paymentsheet_add_pm_card_elevation = 2131166373;
   public static final int stripe_paymentsheet_add_pm_card_elevation_selected = 2131166374;
   public static final int stripe_paymentsheet_add_pm_card_height = 2131166375;
   public static final int stripe_paymentsheet_add_pm_card_stroke_width = 2131166376;
   public static final int stripe_paymentsheet_add_pm_card_stroke_width_selected = 2131166377;
   public static final int stripe_paymentsheet_add_pm_card_width = 2131166378;
   public static final int stripe_paymentsheet_button_container_spacing = 2131166379;
   /**
    * card_elevation and the two card_stroke_width fields come before cardwidget because the
    * underscore sorts below the letter w.
    */
   public static final int stripe_paymentsheet_card_elevation = 2131166380;
   public static final int stripe_paymentsheet_card_stroke_width = 2131166381;
   public static final int stripe_paymentsheet_card_stroke_width_selected = 2131166382;
   public static final int stripe_paymentsheet_cardwidget_margin_horizontal = 2131166383;
   public static final int stripe_paymentsheet_cardwidget_margin_vertical = 2131166384;
   public static final int stripe_paymentsheet_error_textsize = 2131166385;
   public static final int stripe_paymentsheet_form_textsize = 2131166386;
   public static final int stripe_paymentsheet_googlepay_button_height = 2131166387;
   public static final int stripe_paymentsheet_googlepay_button_margin = 2131166388;
   public static final int stripe_paymentsheet_loading_container_height = 2131166389;
   public static final int stripe_paymentsheet_loading_indicator_size = 2131166390;
   public static final int stripe_paymentsheet_loading_indicator_stroke_width = 2131166391;
   public static final int stripe_paymentsheet_max_primary_button_height = 2131166392;
   public static final int stripe_paymentsheet_minimum_tap_size = 2131166393;
   public static final int stripe_paymentsheet_outer_spacing_top = 2131166394;
   public static final int stripe_paymentsheet_paymentmethod_icon_height = 2131166395;
   public static final int stripe_paymentsheet_paymentmethod_icon_width = 2131166396;
   public static final int stripe_paymentsheet_paymentoption_card_height = 2131166397;
   /**
    * paymentoption_card precedes paymentoptions_margin because the underscore sorts below s.
    */
   public static final int stripe_paymentsheet_paymentoption_card_width = 2131166398;
   public static final int stripe_paymentsheet_paymentoptions_margin_bottom = 2131166399;
   public static final int stripe_paymentsheet_paymentoptions_margin_top = 2131166400;
   public static final int stripe_paymentsheet_primary_button_icon_padding = 2131166401;
   public static final int stripe_paymentsheet_primary_button_icon_size = 2131166402;
   public static final int stripe_paymentsheet_primary_button_padding = 2131166403;
   /**
    * Last value, 2131166404, which is 32 above the first.
    */
   public static final int stripe_paymentsheet_toolbar_elevation = 2131166404;
}
