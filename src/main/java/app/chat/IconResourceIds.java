/*
 * Declares integer identifiers for icons, marks and logos as static final constants. The class is
 * abstract and holds no instance state, so it works only as a namespace. Each value is a
 * compile-time constant, so javac copies it into every class that reads it, and a changed number
 * takes effect there only after those classes are recompiled. Values rise strictly from the first
 * field to the last, with no duplicates, and the field names run in alphabetical order alongside
 * them.
 */
package app.chat;

public abstract class IconResourceIds {
   /**
    * Values are not contiguous: this field and the next differ by four, so no code can derive one
    * identifier from another by a fixed offset.
    */
   public static final int stripe_bacs_direct_debit_mark = 2131231663;
   public static final int stripe_google_pay_mark = 2131231667;
   public static final int stripe_ic_chevron_right = 2131231702;
   public static final int stripe_ic_delete_symbol = 2131231707;
   public static final int stripe_ic_edit_outlined_symbol = 2131231714;
   public static final int stripe_ic_edit_symbol = 2131231715;
   public static final int stripe_ic_fc_bank = 2131231718;
   public static final int stripe_ic_material_keyboard_arrow_right = 2131231734;
   public static final int stripe_ic_material_more_vert = 2131231735;
   public static final int stripe_ic_paymentsheet_add_dark = 2131231736;
   public static final int stripe_ic_paymentsheet_add_light = 2131231737;
   public static final int stripe_ic_paymentsheet_back = 2131231738;
   public static final int stripe_ic_paymentsheet_bank = 2131231739;
   /**
    * From here to the visa group, each card brand takes three consecutive values in the order day,
    * night, ref, and the next brand starts right after. For example, amex uses 2131231740,
    * 2131231741 and 2131231742.
    */
   public static final int stripe_ic_paymentsheet_card_amex_day = 2131231740;
   public static final int stripe_ic_paymentsheet_card_amex_night = 2131231741;
   public static final int stripe_ic_paymentsheet_card_amex_ref = 2131231742;
   public static final int stripe_ic_paymentsheet_card_cartes_bancaires_day = 2131231743;
   public static final int stripe_ic_paymentsheet_card_cartes_bancaires_night = 2131231744;
   public static final int stripe_ic_paymentsheet_card_cartes_bancaires_ref = 2131231745;
   public static final int stripe_ic_paymentsheet_card_dinersclub_day = 2131231746;
   public static final int stripe_ic_paymentsheet_card_dinersclub_night = 2131231747;
   public static final int stripe_ic_paymentsheet_card_dinersclub_ref = 2131231748;
   public static final int stripe_ic_paymentsheet_card_discover_day = 2131231749;
   public static final int stripe_ic_paymentsheet_card_discover_night = 2131231750;
   public static final int stripe_ic_paymentsheet_card_discover_ref = 2131231751;
   public static final int stripe_ic_paymentsheet_card_interac_day = 2131231752;
   public static final int stripe_ic_paymentsheet_card_interac_night = 2131231753;
   public static final int stripe_ic_paymentsheet_card_interac_ref = 2131231754;
   public static final int stripe_ic_paymentsheet_card_jcb_day = 2131231755;
   public static final int stripe_ic_paymentsheet_card_jcb_night = 2131231756;
   public static final int stripe_ic_paymentsheet_card_jcb_ref = 2131231757;
   public static final int stripe_ic_paymentsheet_card_mastercard_day = 2131231758;
   public static final int stripe_ic_paymentsheet_card_mastercard_night = 2131231759;
   public static final int stripe_ic_paymentsheet_card_mastercard_ref = 2131231760;
   public static final int stripe_ic_paymentsheet_card_unionpay_day = 2131231761;
   public static final int stripe_ic_paymentsheet_card_unionpay_night = 2131231762;
   public static final int stripe_ic_paymentsheet_card_unionpay_ref = 2131231763;
   /**
    * The unknown group sits between unionpay and visa because the names are sorted alphabetically,
    * and it follows the same day, night, ref pattern.
    */
   public static final int stripe_ic_paymentsheet_card_unknown_day = 2131231764;
   public static final int stripe_ic_paymentsheet_card_unknown_night = 2131231765;
   public static final int stripe_ic_paymentsheet_card_unknown_ref = 2131231766;
   public static final int stripe_ic_paymentsheet_card_visa_day = 2131231767;
   public static final int stripe_ic_paymentsheet_card_visa_night = 2131231768;
   public static final int stripe_ic_paymentsheet_card_visa_ref = 2131231769;
   public static final int stripe_ic_paymentsheet_close = 2131231770;
   public static final int stripe_ic_paymentsheet_ctil_chevron = 2131231771;
   public static final int stripe_ic_paymentsheet_ctil_chevron_down = 2131231772;
   public static final int stripe_ic_paymentsheet_ctil_chevron_up = 2131231773;
   public static final int stripe_ic_paymentsheet_googlepay_primary_button_checkmark = 2131231774;
   public static final int stripe_ic_paymentsheet_googlepay_primary_button_lock = 2131231775;
   public static final int stripe_ic_paymentsheet_link_arrow = 2131231776;
   /**
    * The link group repeats the day, night, ref triple at 2131231777 to 2131231779, the same
    * layout as the card brands.
    */
   public static final int stripe_ic_paymentsheet_link_day = 2131231777;
   public static final int stripe_ic_paymentsheet_link_night = 2131231778;
   public static final int stripe_ic_paymentsheet_link_ref = 2131231779;
   /**
    * The value jumps by 51 here, from 2131231779 to 2131231830, and no field in this class takes
    * the numbers in between.
    */
   public static final int stripe_ic_paymentsheet_polling_failure = 2131231830;
   /**
    * Another day, night, ref triple, numbered 2131231831 to 2131231833.
    */
   public static final int stripe_ic_paymentsheet_sepa_day = 2131231831;
   public static final int stripe_ic_paymentsheet_sepa_night = 2131231832;
   public static final int stripe_ic_paymentsheet_sepa_ref = 2131231833;
   public static final int stripe_ic_remove_symbol = 2131231836;
   public static final int stripe_ic_sail_warning_circle = 2131231837;
   public static final int stripe_ic_selected_symbol = 2131231839;
   public static final int stripe_link_back = 2131231850;
   public static final int stripe_link_bank = 2131231851;
   public static final int stripe_link_bank_outlined = 2131231852;
   public static final int stripe_link_bank_with_bg_day = 2131231853;
   public static final int stripe_link_bank_with_bg_night = 2131231854;
   public static final int stripe_link_chevron = 2131231855;
   public static final int stripe_link_close = 2131231856;
   public static final int stripe_link_complete = 2131231857;
   public static final int stripe_link_logo = 2131231858;
   /**
    * 2131231859 is skipped between link_logo and this field, so neighbouring names need not have
    * neighbouring values.
    */
   public static final int stripe_link_logo_knockout = 2131231860;
   public static final int stripe_link_logo_knockout_black = 2131231861;
   public static final int stripe_link_logo_knockout_white = 2131231862;
   public static final int stripe_link_logo_light = 2131231863;
   public static final int stripe_paymentsheet_testmode_background = 2131231864;
   /**
    * Last and largest value in the class, 2131231865.
    */
   public static final int stripe_shop_pay_logo_white = 2131231865;
}
