/*
 * Reacts only to page selection in the DailyPredictionMain pager; the scroll callbacks are left
 * empty.
 */
package calrolix.daily;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.DailyPrediction.DailyPredictionMain;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

public final class PredictionPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DailyPredictionMain activity;

    public PredictionPageChangeListener(DailyPredictionMain dailyPredictionMain) {
        this.activity = dailyPredictionMain;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f3, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        DailyPredictionMain dailyPredictionMain = this.activity;
        // Stored before the network check, so the selected page is kept even when the activity
        // then closes.
        dailyPredictionMain.startPage = i;
        // Without a connection this opens InternetConnectionLost with the action
        // "dailyPredication" and finishes, skipping the counter.
        if (!AnalyticsApplication.isNetworkConnected(dailyPredictionMain)) {
            dailyPredictionMain.startActivity(new Intent(dailyPredictionMain, InternetConnectionLost.class).setAction("dailyPredication"));
            dailyPredictionMain.finish();
        } else {
            // Page 1 counts as PANCH PAKSHI, 2 as BIORHYTHM and 3 as WHATS NEXT; page 0 and any
            // other index count as DAILY PREDICATION.
            dailyPredictionMain.incrementCounter(i != 1 ? i != 2 ? i != 3 ? "DAILY PREDICATION FRAGMENT" : "WHATS NEXT FRAGMENT" : "BIORHYTHM FRAGMENT" : "PANCH PAKSHI FRAGMENT");
        }
    }
}
