/*
 * Counts down one slide's display time for a SliderDialog, ticking once per second. Each tick sets
 * timerStarted, adds the dialog's progressStep to pageIndex and pushes the new value into the
 * progress bar held in binding.list. When the countdown ends it clears timerStarted and moves the
 * pager in binding.title to currentPage + 1. ProgressPageListener then reacts to that page change
 * by starting the next timer.
 */
package app.dialogs;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class AutoAdvanceTimer extends CountDownTimer {
    public final SliderDialog fragment;

    public AutoAdvanceTimer(SliderDialog fragment, long time) {
        super(time, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.timerStarted = false;
        ViewPager viewPager = (ViewPager) this.fragment.binding.title;
        viewPager.setCurrentItem(this.fragment.currentPage + 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.fragment.timerStarted = true;
        Log.d("COUNTER_DATA", "onTick: " + this.fragment.pageIndex);
        SliderDialog dialog = this.fragment;
        int index = this.fragment.pageIndex;
        // pageIndex is an int but progressStep may be fractional, so the sum is truncated each
        // tick; for example, index 10 plus step 2.5 gives 12, not 12.5.
        this.fragment.pageIndex = (int)(index + dialog.progressStep);
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) this.fragment.binding.list;
        progressIndicator.setProgress(this.fragment.pageIndex);
    }
}
