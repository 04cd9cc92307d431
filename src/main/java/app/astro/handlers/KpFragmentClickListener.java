/*
 * Dialog button handler for KpHoroscopeFragment, chosen by kind. Kind 0 starts HomePage with
 * FLAG_ACTIVITY_CLEAR_TOP, using getActivity() rather than a stored field. Any other value repeats
 * the kp_horoscope call with the fragment's stored loader and request parameters. Both paths then
 * cancel the dialog.
 */
package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class KpFragmentClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final KpHoroscopeFragment owner;

   public KpFragmentClickListener(final KpHoroscopeFragment owner, final int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public final void onClick(final DialogInterface di, final int option) {
      switch(this.kind) {
      case 0:
         final KpHoroscopeFragment owner = this.owner;
         owner.startActivity((new Intent(owner.getActivity(), HomePage.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
         di.cancel();
         break;
      default:
         this.owner.callAPI("kp_horoscope", this.owner.loader, this.owner.horoscopeData);
         di.cancel();
         break;
      }

   }
}
