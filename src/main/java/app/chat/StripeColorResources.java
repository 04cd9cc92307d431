/*
 * Holds only named public static final int constants and no methods; the class is abstract, so it
 * is never instantiated and the values are read as static fields. Because each initializer is a
 * compile-time constant, javac copies the value into every class that uses it, so changing a
 * number here reaches callers only after they are recompiled as well.
 */
package app.chat;

public abstract class StripeColorResources {
    /**
     * Values rise with the alphabetical order of the names, and no two constants share a value, so
     * all of them can appear together as case labels in one switch.
     */
    public static final int stripe_accent_color_default = 2131101205;
    /**
     * The value jumps by 16 here, then by 7 before the next constant and by 2 after that, so the
     * constants are not one contiguous block.
     */
    public static final int stripe_control_normal_color_default = 2131101221;
    public static final int stripe_link_window_background = 2131101228;
    /**
     * From here through stripe_paymentsheet_toolbar_items_color the 33 values run without gaps,
     * 2131101230 to 2131101262, one per name.
     */
    public static final int stripe_paymentsheet_add_payment_method_form_stroke = 2131101230;
    public static final int stripe_paymentsheet_add_pm_card_selected_stroke = 2131101231;
    public static final int stripe_paymentsheet_add_pm_card_unselected_stroke = 2131101232;
    public static final int stripe_paymentsheet_background = 2131101233;
    public static final int stripe_paymentsheet_card_stroke = 2131101234;
    public static final int stripe_paymentsheet_country_chevron_color = 2131101235;
    public static final int stripe_paymentsheet_elements_background_default = 2131101236;
    public static final int stripe_paymentsheet_elements_background_disabled = 2131101237;
    public static final int stripe_paymentsheet_elements_background_states = 2131101238;
    public static final int stripe_paymentsheet_form = 2131101239;
    public static final int stripe_paymentsheet_form_border = 2131101240;
    public static final int stripe_paymentsheet_form_error = 2131101241;
    public static final int stripe_paymentsheet_googlepay_divider_background = 2131101242;
    public static final int stripe_paymentsheet_googlepay_divider_line = 2131101243;
    public static final int stripe_paymentsheet_googlepay_divider_text = 2131101244;
    public static final int stripe_paymentsheet_googlepay_primary_button_background_color = 2131101245;
    public static final int stripe_paymentsheet_googlepay_primary_button_tint_color = 2131101246;
    public static final int stripe_paymentsheet_header_text = 2131101247;
    public static final int stripe_paymentsheet_link_mark = 2131101248;
    public static final int stripe_paymentsheet_payment_method_label_text = 2131101249;
    public static final int stripe_paymentsheet_payment_method_label_text_disabled = 2131101250;
    public static final int stripe_paymentsheet_payment_option_selected_stroke = 2131101251;
    public static final int stripe_paymentsheet_payment_option_unselected_stroke = 2131101252;
    public static final int stripe_paymentsheet_primary_button_confirming_progress = 2131101253;
    public static final int stripe_paymentsheet_primary_button_default_background = 2131101254;
    public static final int stripe_paymentsheet_primary_button_success_background = 2131101255;
    public static final int stripe_paymentsheet_save_checkbox_color = 2131101256;
    public static final int stripe_paymentsheet_testmode_background = 2131101257;
    public static final int stripe_paymentsheet_testmode_text = 2131101258;
    public static final int stripe_paymentsheet_textinput_color = 2131101259;
    public static final int stripe_paymentsheet_textinputlayout_hint = 2131101260;
    public static final int stripe_paymentsheet_title_text = 2131101261;
    public static final int stripe_paymentsheet_toolbar_items_color = 2131101262;
    /**
     * A gap of 3 comes before this value, from 2131101262 to 2131101265; the last four constants
     * are consecutive again.
     */
    public static final int stripe_text_color_secondary = 2131101265;
    public static final int stripe_title_text_color = 2131101266;
    public static final int stripe_toolbar_color_default = 2131101267;
    public static final int stripe_toolbar_color_default_dark = 2131101268;
}
