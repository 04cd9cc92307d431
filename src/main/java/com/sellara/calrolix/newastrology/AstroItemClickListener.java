/*
 * Routes taps on the astrology menu grid by adapter position. It reads the tapped entry from the
 * dialog's items list, which is the same list the adapter shows. Chart rows switch pages in the
 * host activity through PageSelectionListener. The three report rows open PremiumPdfDetails with a
 * fixed report id, the other menu rows start their item's target class, and the action row opens
 * AskAstro. Header rows are ignored. Every hard-coded position here matches the list order built
 * in AstroMenuDialog, so reordering that list means updating these checks.
 */
package com.sellara.calrolix.newastrology;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.support3.OnItemClickedListener;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;

public final class AstroItemClickListener implements OnItemClickedListener {

    public final AstroMenuDialog dialog;


    public AstroItemClickListener(AstroMenuDialog astroMenuDialog) {
        dialog = astroMenuDialog;
    }


    @Override // app.support3.OnItemClickedListener
    public final void onItemClicked(RecyclerView recyclerView, int itemPosition, View view) {
        int itemViewType = recyclerView.getAdapter().getItemViewType(itemPosition);
        AstroMenuDialog astroMenuDialog = dialog;
        if (itemViewType == 1) {
            AstroMenuItem clickedItem = (AstroMenuItem) astroMenuDialog.items.get(itemPosition);
            PageSelectionListener pageSelectionListener = (PageSelectionListener) astroMenuDialog.getActivity();
            // the chart rows above the second header switch pages inside the host activity
            if (itemPosition <19){
                // Positions 1 to 18 carry page types 0 to 17; for example, position 5 sends type
                // 4. Position 0 is a header and never reaches this branch.
                pageSelectionListener.onPageSelectedFromList(clickedItem.type);
            }else if (itemPosition == 30){

                FragmentActivity activity = astroMenuDialog.getActivity();
                // Positions 30 to 32 ignore the item's stored target class and pass only a report
                // id. The host activity is finished once the new screen is started.
                Intent intent = new Intent(activity, PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_CALROLIX");
                astroMenuDialog.startActivity(intent);
                astroMenuDialog.activity.finish();

            }else if (itemPosition == 31){

                FragmentActivity activity = astroMenuDialog.getActivity();
                Intent intent = new Intent(activity, PremiumPdfDetails.class).putExtra("report_id", "VARSHPHAL");
                astroMenuDialog.startActivity(intent);
                astroMenuDialog.activity.finish();


            }else if (itemPosition == 32){

                FragmentActivity activity = astroMenuDialog.getActivity();
                Intent intent = new Intent(activity, PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_MATCH_MAKING");
                astroMenuDialog.startActivity(intent);
                astroMenuDialog.activity.finish();

            }else {

                // Positions 20 to 28 start the class stored in the item; for example, position 24
                // starts NewPanchang.
                FragmentActivity activity = astroMenuDialog.getActivity();
                Class target = clickedItem.target;
                Intent intent = new Intent(activity, target);
                astroMenuDialog.startActivity(intent);
                astroMenuDialog.activity.finish();
            }
            // Runs for every menu row, after whichever navigation branch above was taken.
            astroMenuDialog.dismiss();
        }
            if (recyclerView.getAdapter().getItemViewType(itemPosition) == 2) {
                AstroActionItem astroActionItem = (AstroActionItem) astroMenuDialog.items.get(itemPosition);

                    // Position 33 is the only action row in the list. Any other action position
                    // would do nothing.
                    if (itemPosition == 33){

                        FragmentActivity activity = astroMenuDialog.getActivity();
                        Intent intent = new Intent(activity, AskAstro.class);
                        astroMenuDialog.startActivity(intent);
                        astroMenuDialog.activity.finish();
                    }

                }
    }

}
