/*
 * Runs a remote place search as the place query changes. With a network connection, queries of two
 * or more non-blank characters are sent along with the selected country, and shorter ones reset
 * the list to a single prompt row. Without a connection, the lost-connection screen is opened.
 * Both callbacks return false, so the SearchView keeps its default handling.
 */
package app.support3;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.widget.SearchView;

import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.utils.PlaceSelectionActivity;
import com.sellara.calrolix.view.TaskDispatcher;

import adapter.CountryAdapter;
import request.RequestBuilder;
import request.RequestParams;

public final class PlaceQueryTextListener implements SearchView.OnQueryTextListener {

    public final PlaceSelectionActivity activity;

    public PlaceQueryTextListener(PlaceSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
        PlaceSelectionActivity placeSelectionActivity = activity;
        if (AnalyticsApplication.isNetworkConnected(placeSelectionActivity)) {
            placeSelectionActivity.progressBar.setVisibility(View.VISIBLE);
            // The trimmed length decides, so " a " counts as one character and shows the prompt
            // instead of searching.
            if (s.trim().length() == 0 || s.trim().length() == 1) {
                // Clearing placesJson makes a tap on the prompt row only clear the query in
                // PlaceItemClickListener.
                placeSelectionActivity.placesJson = null;
                placeSelectionActivity.placeNames.clear();
                placeSelectionActivity.placeNames.add("start typing your place name");

                placeSelectionActivity.placeAdapter = new CountryAdapter(placeSelectionActivity, placeSelectionActivity.placeNames);

                placeSelectionActivity.placeListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

                placeSelectionActivity.placeListView.setAdapter(placeSelectionActivity.placeAdapter);

                placeSelectionActivity.progressBar.setVisibility(View.GONE);
            } else {
                // The progress bar stays visible after the request is queued; nothing in this
                // method hides it on this path.
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.add("country", "" + placeSelectionActivity.selectedCountry);
                requestBuilder.add("name", s);
                RequestParams params = requestBuilder.build();
                placeSelectionActivity.apiClient.enqueue(new TaskDispatcher(this, 18), "https://geo.example/places", params);
            }
            return false;
        } else {

            // The action string lets the lost-connection screen tell which screen opened it.
            placeSelectionActivity.startActivity(new Intent(placeSelectionActivity, InternetConnectionLost.class).setAction("PLACESELECTION"));
            return false;
        }
    }
}
