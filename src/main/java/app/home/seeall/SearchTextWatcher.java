/*
 * Live filter for the dashboard search screen: on each text change it toggles the clear icon,
 * matches the query against every item title without regard to case, and puts a new
 * SearchResultAdapter holding the matches on the results list. An empty query installs an empty
 * adapter, which clears the list.
 */
package app.home.seeall;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sellara.calrolix.NewHomeActivity.NewDashboard.DashboardSearchView;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * Also passed as the Context for the new adapter and layout manager.
     */
    public final DashboardSearchView searchView;

    public SearchTextWatcher(DashboardSearchView dashboardSearchView) {
        this.searchView = dashboardSearchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear icon shows only while the field holds text.
        int length = charSequence.length();
        DashboardSearchView dashboardSearchView = this.searchView;
        if (length == 0) {
            dashboardSearchView.clearIcon.setVisibility(View.GONE);
        } else {
            dashboardSearchView.clearIcon.setVisibility(View.VISIBLE);
        }
        String lowerCase = charSequence.toString().toLowerCase();
        if (lowerCase.length() != 0) {
            ArrayList arrayList = new ArrayList();
            for (int index = 0; index < dashboardSearchView.itemList.size(); index++) {
                // Substring match: the query "Ab" becomes "ab" and matches the title "Table",
                // because "table" contains "ab"; every title must be non-null.
                if (((SearchListData) dashboardSearchView.itemList.get(index)).title.toLowerCase().contains(lowerCase.toString().toLowerCase())) {
                    arrayList.add((SearchListData) dashboardSearchView.itemList.get(index));
                }
            }
            // Each keystroke replaces the adapter and layout manager outright instead of updating
            // the old ones.
            dashboardSearchView.searchAdapter = new SearchResultAdapter(dashboardSearchView, arrayList);
            // Orientation 1 is vertical, with items in normal order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dashboardSearchView, 1, false);
            dashboardSearchView.resultsRecycler.setLayoutManager(linearLayoutManager);
            dashboardSearchView.resultsRecycler.setAdapter(dashboardSearchView.searchAdapter);
            dashboardSearchView.searchAdapter.notifyDataSetChanged();
            return;
        }
        dashboardSearchView.searchAdapter = new SearchResultAdapter(dashboardSearchView, new ArrayList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dashboardSearchView, 1, false);
        dashboardSearchView.resultsRecycler.setLayoutManager(linearLayoutManager);
        dashboardSearchView.resultsRecycler.setAdapter(dashboardSearchView.searchAdapter);
        dashboardSearchView.searchAdapter.notifyDataSetChanged();
    }
}
