/*
 * Handles taps on the menu grid by view type and position, reading the tapped entry from the
 * dialog's items list. A tap on a screen entry does one of three things: it switches the host
 * activity to a page, it opens a report details screen with a report id, or it starts the entry's
 * activity and finishes the host. A tap on the action entry at position 22 opens AskAstro. Each
 * screen or action tap then dismisses the dialog, and header taps do nothing.
 */
package app.astro.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.support3.OnItemClickedListener;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;

public final class MenuItemClickListener implements OnItemClickedListener {
    public final MenuDialogFragment dialog;

    public MenuItemClickListener(MenuDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // Header rows (type 0) match neither check and are ignored.
        if (recyclerView.getAdapter().getItemViewType(position) == 1) {
            MenuScreenItem menuScreenItem = (MenuScreenItem) this.dialog.items.get(position);
            // The cast runs before any branch, so the host activity must implement
            // OnPageSelectedListener even for taps that start a new activity, or the tap throws.
            OnPageSelectedListener onPageSelectedListener = (OnPageSelectedListener) this.dialog.getActivity();
            // Positions below 8 are pages of the host activity; 19 to 21 open premium PDF reports.
            if (position < 8) {
                onPageSelectedListener.onPageSelectedFromList(menuScreenItem.pageIndex);
            } else if (position == 19) {
                // The new activity is started from the fragment and the host is then finished, so
                // the host does not stay underneath the new screen.
                this.dialog.startActivity(new Intent(this.dialog.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_CALROLIX"));
                this.dialog.getActivity().finish();
            } else if (position == 20) {
                this.dialog.startActivity(new Intent(this.dialog.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "VARSHPHAL"));
                this.dialog.getActivity().finish();
            } else if (position == 21) {
                this.dialog.startActivity(new Intent(this.dialog.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_MATCH_MAKING"));
                this.dialog.getActivity().finish();
            } else {
                // screenClass is set only by the four-argument constructor, which covers positions
                // 9–17 in the dialog's list.
                this.dialog.startActivity(new Intent(this.dialog.getActivity(), menuScreenItem.screenClass));
                this.dialog.getActivity().finish();
            }
            // Runs after every screen-tap branch, including the ones that finish the host
            // activity.
            this.dialog.dismiss();
        }
        if (recyclerView.getAdapter().getItemViewType(position) == 2) {
            MenuActionItem menuActionItem = (MenuActionItem) this.dialog.items.get(position);
            // Any other action position only dismisses the dialog.
            if (position == 22) {
                menuActionItem.getClass();
                this.dialog.startActivity(new Intent(this.dialog.getActivity(), AskAstro.class));
                this.dialog.getActivity().finish();
            }
            this.dialog.dismiss();
        }
    }
}
