/*
 * Dialog button handler for KpDetailFragment, chosen by function. Function 0 starts HomePage with
 * FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing HomePage in the task. Any
 * other value repeats the kp_horoscope call with the fragment's stored loader and request
 * parameters. Both paths then cancel the dialog.
 */
package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class KpDetailClickListener implements DialogInterface.OnClickListener {
   public final int function;
   public final KpDetailFragment owner;

   public KpDetailClickListener(final KpDetailFragment owner, final int function) {
      this.function = function;
      this.owner = owner;
   }

   public final void onClick(final DialogInterface di, final int option) {
      final KpDetailFragment owner;
      switch(this.function) {
      case 0:
         owner = this.owner;
         // owner.activity is null after onDetach, so this relies on the fragment still being
         // attached.
         owner.startActivity((new Intent(owner.activity, HomePage.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
         di.cancel();
         break;
      default:
         owner = this.owner;
         owner.callAPI("kp_horoscope", owner.loader, owner.horoscopeData);
         di.cancel();
         break;
      }

   }
}
