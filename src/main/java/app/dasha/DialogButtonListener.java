/*
 * Handles the buttons of the load-failure dialog. The stored which, not the one passed into
 * onClick, picks the action. With 0 it opens the home page; any other value retries loadData. Both
 * paths cancel the dialog.
 */
package app.dasha;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sellara.calrolix.NewHomeActivity.HomePage;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int which;

    public final ChartFragment fragment;

   public DialogButtonListener(ChartFragment fragment, int which) {
       this.which = which;
       this.fragment = fragment;
   }
   @Override
   public final
   void
   onClick(DialogInterface dialog, int which) {
       ChartFragment fragment;
       switch (this.which) {
           case 0:
               fragment = this.fragment;
               FragmentActivity activity;
               activity = fragment.getActivity();
               // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing HomePage instance is
               // brought forward with the activities above it cleared.
               fragment.startActivity((new Intent(activity, HomePage.class)).setFlags(0x4000000));
               dialog.cancel();
               break;
           default:
               this.fragment.loadData();
               dialog.cancel();
       }
   }
}
