package app.sync.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.Screens.MatchPdfLanding;

/**
 * Assumes five pages, numbered 0 to 4: Previous is hidden on the first page and Next on the last.
 */
public final class MatchPdfPageListener implements ViewPager.OnPageChangeListener {
    public final MatchPdfLanding landing;

    public MatchPdfPageListener(MatchPdfLanding landing) {
        this.landing = landing;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {

        // Only previousButton is changed on page 0, so nextButton keeps whatever visibility it had
        // before.
        if (position == 0) {
            this.landing.previousButton.setVisibility(View.INVISIBLE);
        }
        // 4 is the last page index; change it if the page count changes.
        if (position == 4) {
            this.landing.nextButton.setVisibility(View.INVISIBLE);
        }
        if (position > 0 && position < 4) {
            this.landing.nextButton.setVisibility(View.VISIBLE);
            this.landing.previousButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
