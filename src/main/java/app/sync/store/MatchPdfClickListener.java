/*
 * Click handler that drives the bottom sheet of MatchPdfLanding, choosing expand or collapse by
 * the id fixed at construction.
 */
package app.sync.store;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellara.calrolix.Screens.MatchPdfLanding;

public final class MatchPdfClickListener implements View.OnClickListener {
    public MatchPdfClickListener(MatchPdfLanding landing, int elementId) {
        this.landing = landing;
        this.elementId = elementId;
    }

    @Override
    public final void onClick(View view) {
        switch (elementId) {
            // Only id 0 expands the sheet. Any other value, for example 1, falls to the default
            // branch and collapses it.
            case 0:
                ((MatchPdfLanding) landing).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;
            default:
                ((MatchPdfLanding) landing).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                break;
        }
    }

    public final MatchPdfLanding landing;
    public final int elementId;
}
