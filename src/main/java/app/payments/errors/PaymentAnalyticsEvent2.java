/*
 * Analytics request whose event name is picked by the variant given to the constructor. The values
 * 0 to 3 map to fixed names, and any other value, negatives included, yields mc_open_edit_screen.
 */
package app.payments.errors;

public final class PaymentAnalyticsEvent2 extends BaseRequest {
   public final int variant;

   public PaymentAnalyticsEvent2(int variant) {
      super();
      this.variant = variant;
   }

   @Override
   public final String getEventName() {
      switch(variant){
         case 0: return "stripe_android.bankaccountcollector.started";
         case 1: return "mc_card_number_completed";
         case 2:return "mc_dismiss";
         case 3:return "mc_cancel_edit_screen";
         default: return "mc_open_edit_screen";
      }

   }
}
