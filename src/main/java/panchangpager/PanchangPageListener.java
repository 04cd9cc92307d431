/*
 * Logs a SELECT_CONTENT analytics event each time a NewPanchang tab is selected, naming the tab by
 * its title.
 */
package panchangpager;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newpanchang.NewPanchang;

/** Records in analytics which tab of NewPanchang the user turns to. */
public class PanchangPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final NewPanchang panchang;

    public PanchangPageListener(NewPanchang panchang) {
        this.panchang = panchang;
    }

    @Override
    public void onPageSelected(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "panchang_tab");
        // The position indexes panchang.tabTitles directly, so that array needs an entry for every
        // page the pager shows.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, panchang.tabTitles[position]);
        FirebaseAnalytics.getInstance(panchang).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
