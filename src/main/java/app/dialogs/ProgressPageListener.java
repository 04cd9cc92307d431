/*
 * On each page selection in SliderDialog's pager, this listener records currentPage and jumps the
 * progress bar in binding.list to progressStep × 5 × position. It also shows "n of total" in
 * binding.appBar and restarts the per-slide AutoAdvanceTimer. With AutoAdvanceTimer, which moves
 * to the next page when it finishes, this forms a loop: each finished timer selects a page, and
 * that selection starts a new timer.
 */
package app.dialogs;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressPageListener implements ViewPager.OnPageChangeListener {
    public final SliderDialog fragment;

    public ProgressPageListener(SliderDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.currentPage = position;
        // For example, with progressStep 4, position 2 gives 4 × 5 × 2 = 40; the cast truncates
        // any fraction.
        this.fragment.pageIndex = (int)(fragment.progressStep * 5.0F * (float)position);
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) this.fragment.binding.list;
        linearProgressIndicator.setProgress(this.fragment.pageIndex);
        TextView textView = (TextView) this.fragment.binding.appBar;
        // The label is 1-based; position 0 of 4 pages reads "1 of 4".
        textView.setText((this.fragment.currentPage + 1) + " of " + SliderDialog.pageCount);
        // AutoAdvanceTimer sets timerStarted on ticks and clears it on finish; the cancel runs
        // only while that flag is set.
        if (this.fragment.timerStarted) {
            this.fragment.slideTimer.cancel();
        }

        // A new full-length timer replaces slideTimer on every selection, whether it came from a
        // swipe or from the previous timer finishing.
        this.fragment.slideTimer = (new AutoAdvanceTimer(this.fragment, this.fragment.slideDurationMillis)).start();
    }
}
