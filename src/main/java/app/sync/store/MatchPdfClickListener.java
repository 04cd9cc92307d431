package app.sync.store;

import android.view.View;

import com.sellara.calrolix.Screens.MatchPdfLanding;

/**
 * Expands the landing bottom sheet when elementId is 0. Any other id collapses it.
 */
public final class MatchPdfClickListener implements View.OnClickListener {
    public MatchPdfClickListener(MatchPdfLanding landing, int elementId) {
        this.landing = landing;
        this.elementId = elementId;
    }

    @Override
    public final void onClick(View view) {
        switch (elementId) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED, and 4 is STATE_COLLAPSED.
            case 0:
                ((MatchPdfLanding) landing).bottomSheetBehavior.setState(3);

                break;
            default:
                ((MatchPdfLanding) landing).bottomSheetBehavior.setState(4);

                break;
        }
    }

    public final MatchPdfLanding landing;
    public final int elementId;
}
