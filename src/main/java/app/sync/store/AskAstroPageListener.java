/*
 * Watches page changes in the AskAstro pager and leaves the screen when connectivity is gone.
 * Scroll callbacks do nothing; only a page selection triggers the check.
 */
package app.sync.store;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

public final class AskAstroPageListener implements ViewPager.OnPageChangeListener {
    public final AskAstro askAstro;

    public AskAstroPageListener(AskAstro askAstro) {
        this.askAstro = askAstro;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // When offline, this opens InternetConnectionLost tagged with the action "askAstro" and
        // finishes AskAstro so the pager is not left behind it.
        if (!AnalyticsApplication.isNetworkConnected(this.askAstro)) {
            AskAstro askAstro = this.askAstro;
            Intent intentnet = new Intent(askAstro, InternetConnectionLost.class).setAction("askAstro");
            askAstro.startActivity(intentnet);
            this.askAstro.finish();
        }
    }
}
