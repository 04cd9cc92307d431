/*
 * Declares integer identifiers for views and layouts as inlined compile-time constants. Unlike the
 * other identifier classes here, declaration order does not follow value order: the last five
 * fields hold smaller values than the stripe fields above them.
 */
package app.chat;

public abstract class ViewResourceIds {
   public static final int google_pay_button_layout = 2131428557;
   public static final int google_pay_payment_button = 2131428558;
   public static final int google_pay_primary_button = 2131428559;
   public static final int stripe_add_payment_method_footer = 2131429954;
   public static final int stripe_add_payment_method_form = 2131429955;
   public static final int stripe_default_reader_id = 2131429956;
   public static final int stripe_payment_methods_add_card = 2131429957;
   public static final int stripe_payment_methods_add_fpx = 2131429958;
   public static final int stripe_payment_methods_add_netbanking = 2131429959;
   public static final int stripe_payment_methods_footer = 2131429960;
   /**
    * Values drop here from 2131429960 to 2131427999.
    */
   public static final int confirmed_icon = 2131427999;
   public static final int confirming_icon = 2131428000;
   public static final int label = 2131428766;
   public static final int lock_icon = 2131428847;
   public static final int primary_button = 2131429543;
}
