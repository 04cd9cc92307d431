package app.sync.store;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.Screens.PdfLandingModify;

/**
 * Same five-page rule as MatchPdfPageListener, applied to the buttons in the binding.
 */
public final class PdfLandingPageListener implements ViewPager.OnPageChangeListener {
    public PdfLandingPageListener(PdfLandingModify landing) {
        this.landing = landing;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        PdfLandingModify pdfLandingModify = landing;

        // Page 0 hides only Previous, so Next keeps its earlier visibility.
        if (position == 0) {
            ((ImageView) pdfLandingModify.binding.previousButton).setVisibility(View.INVISIBLE);
        }
        // 4 is the last page index. A larger page count would need this bound changed.
        if (position == 4) {
            ((ImageView) landing.binding.nextButton).setVisibility(View.INVISIBLE);
        }
        if (position > 0 && position < 4) {
            ((ImageView) pdfLandingModify.binding.nextButton).setVisibility(View.VISIBLE);
            ((ImageView) landing.binding.previousButton).setVisibility(View.VISIBLE);
        }
    }

    public final PdfLandingModify landing;
}
