/*
 * Routes taps on the home menu list by the adapter's view type and the row position, then closes
 * the owning MenuDialogFragment. Shortcut rows before position 9 switch a page in the host
 * activity through PageSelectionListener, passing the item's own position field. Later shortcut
 * rows start another activity and finish mActivity. Action rows start AskAstro only at position
 * 23. Items are read from owner.items, so that list must match the adapter's list in content and
 * order.
 */
package app.astro.handlers;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;

import app.support3.OnItemClickedListener;

public final class HomeItemClickListener implements OnItemClickedListener {
	public final MenuDialogFragment owner;

	public HomeItemClickListener(MenuDialogFragment owner) {
		this.owner = owner;
	}

	public final void onItemClicked(RecyclerView parent, int position, View v) {
		if (parent.getAdapter().getItemViewType(position) == 1) {
			ShortcutItem item = (ShortcutItem) owner.items.get(position);
			// This cast runs for every shortcut tap, so the host activity must implement
			// PageSelectionListener even for rows that start an activity.
			PageSelectionListener listener = (PageSelectionListener) owner.getActivity();

			// Positions 20 to 22 open PremiumPdfDetails with a report_id extra. Any other position
			// from 9 up uses targetClass, which the page-index constructor of ShortcutItem leaves
			// null.
			if (position < 9) {
				listener.onPageSelectedFromList(item.position);
			} else if (position == 20) {
				owner.startActivity(new Intent(owner.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_CALROLIX"));
				owner.mActivity.finish();
			} else if (position == 21) {
				owner.startActivity(new Intent(owner.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "VARSHPHAL"));
				owner.mActivity.finish();
			} else if (position == 22) {
				owner.startActivity(new Intent(owner.getActivity(), PremiumPdfDetails.class).putExtra("report_id", "PREMIUM_MATCH_MAKING"));
				owner.mActivity.finish();
			} else {
				owner.startActivity(new Intent(owner.getActivity(), item.targetClass));
				owner.mActivity.finish();
			}

			// Dismissal follows whichever branch ran, including the page switch.
			owner.dismiss();
		}
		if (parent.getAdapter().getItemViewType(position) == 2) {
			ActionItem item = (ActionItem) owner.items.get(position);

			// Any other action position only dismisses the dialog.
			if (position == 23) {
				owner.startActivity(new Intent(owner.getActivity(), AskAstro.class));
				owner.mActivity.finish();
			}
			owner.dismiss();
		}
	}
}
