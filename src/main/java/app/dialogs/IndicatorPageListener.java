/*
 * Keeps FormFiveDialog's page dots in step with its pager. On each page selection it stores the
 * position as currentPage, resets every dot in indicators to the inactive shape, then marks the
 * dot at the new position active. It relies on createIndicators having built at least position + 1
 * dots.
 */
package app.dialogs;

import com.sellara.calrolix.R;

import androidx.viewpager.widget.ViewPager;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final FormFiveDialog dialog;

    public IndicatorPageListener(FormFiveDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.dialog.currentPage = position;

        // Resetting all dots before setting one keeps exactly one dot active, however far the
        // pager jumped.
        int i = 0;
        while (i < this.dialog.indicators.length) {
            this.dialog.indicators[i].setImageResource(R.drawable.indicator__inactive_shape);
            ++i;
        }

        this.dialog.indicators[position].setImageResource(R.drawable.indicator__active_shape);
    }
}
