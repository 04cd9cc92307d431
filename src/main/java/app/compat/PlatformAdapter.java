package app.compat;

import android.content.Intent;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.newmatching.MatchingMain;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

/**
 * One class serves two callback interfaces: the window insets of PdfScreenModify (variant 0) and
 * MatchingMain (9) and, made with the MatchingMain constructor, the page listener of its tabs.
 */
public final class PlatformAdapter implements OnApplyWindowInsetsListener, ViewPager.OnPageChangeListener {
    public final int variant;
    public MatchingMain matchingMain;

    /**
     * Both branches pad the view by the system bar and display cutout insets and return CONSUMED,
     * so child views receive no insets. setPadding replaces any padding set earlier.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.variant) {
            case 0: {
                int screenFlag = PdfScreenModify.DEFAULT_FLAG;
                androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                int matchingValue = MatchingMain.DEFAULT_VALUE;
                androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    public PlatformAdapter(int variant) {
        this.variant = variant;
    }

    public PlatformAdapter(MatchingMain matchingMain) {
        this.variant = 10;
        this.matchingMain = matchingMain;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each tab asks the API when it is first shown, so with no network the matching screen hands
     * off to the connection-lost screen (which brings it back) and closes.
     */
    @Override
    public void onPageSelected(int position) {
        if (!AnalyticsApplication.isNetworkConnected(matchingMain)) {
            matchingMain.startActivity(new Intent(matchingMain, InternetConnectionLost.class).setAction("matchingMain"));
            matchingMain.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
