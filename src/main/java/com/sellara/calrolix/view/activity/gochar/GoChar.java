/*
 * Shows an activity with two tabs, current and animated, built through the parent class's view
 * pager, and with the astrology menu minus one hidden item. Tabs are rebuilt on resume when the
 * settings mode differs from the last build, and after every chart data change.
 */
package com.sellara.calrolix.view.activity.gochar;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.view.fragments.gochar.CurrentGocharFragment;
import com.sellara.calrolix.view.fragments.gochar.AnimGocharFragment;
import com.sellara.calrolix.model.ChartDataEvent;

import java.util.ArrayList;

public class GoChar extends AstroParentActivityModify {
    /**
     * -1 makes the first onResume build the tabs, unless getMode() itself returns -1.
     */
    private int lastMode = -1;

    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CurrentGocharFragment());
        fragments.add(new AnimGocharFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Current");
        titles.add("Anim");
        // Titles and fragments pair by index, so both lists must keep the same order.
        setViewPager(titles, fragments, "GoChar");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.astrology_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.showlList).setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuild the tabs only when the mode changed since the last build
        if (lastMode != getSettings().getMode()) {
            lastMode = getSettings().getMode();
            setupTabs();
        }
    }

    @Override
    public void onDataChanged(ChartDataEvent event) {
        applyChartData(event);
        // Rebuilds with new fragment instances after applying the data, whatever the mode.
        setupTabs();
    }
}
