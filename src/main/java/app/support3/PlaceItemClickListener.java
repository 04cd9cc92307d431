/*
 * Handles taps in the two lists of PlaceSelectionActivity. With type 0, a tapped country becomes
 * the selected country and the place search opens for it. With any other type, a tapped place is
 * looked up in the stored JSON results and returned to the caller as the activity result. The
 * place branch relies on the list rows being in the same order as the entries of placesJson.
 */
package app.support3;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    public final PlaceSelectionActivity activity;

    public final int type;

    public PlaceItemClickListener(PlaceSelectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (type) {
            case 0:
                PlaceSelectionActivity placeSelectionActivity = activity;
                placeSelectionActivity.placeSearchView.setVisibility(View.VISIBLE);
                placeSelectionActivity.placeSearchView.setFocusable(true);
                placeSelectionActivity.countrySearchView.setFocusable(false);
                placeSelectionActivity.countrySearchView.setHovered(false);
                // Passing false fills in the query text without submitting it, so the country
                // submit handler does not run.
                placeSelectionActivity.countrySearchView.setQuery("" + adapterView.getAdapter().getItem(i), false);
                placeSelectionActivity.countrySearchView.clearFocus();
                placeSelectionActivity.placeSearchView.setQueryHint(placeSelectionActivity.getString(R.string.search_place) + " " + adapterView.getAdapter().getItem(i));
                // Later place searches send this value as the country parameter.
                placeSelectionActivity.selectedCountry = "" + adapterView.getAdapter().getItem(i);
                break;
            default:
                placeSelectionActivity = activity;
                try {

                    // placesJson is null while the list shows the prompt row, so a tap there only
                    // clears the place query.
                    if (placeSelectionActivity.placesJson != null) {
                        placeSelectionActivity.placeSearchView.setQuery("" + adapterView.getAdapter().getItem(i), false);
                        JSONArray jsonArray = new JSONArray(placeSelectionActivity.placesJson);
                        // Only the entry at the tapped position is read. A position past the end
                        // of the array puts no extras and leaves the activity open.
                        for (int a = 0; a < jsonArray.length(); a++) {
                            if (a == i) {
                                // Tapping row 2 returns the third entry's latitude, longitude,
                                // place and country under lat, lang, city_name and country_name. A
                                // missing key throws JSONException, which is printed and leaves
                                // the activity open without a result.
                                placeSelectionActivity.resultIntent.putExtra("lat", "" + jsonArray.getJSONObject(i).getString("latitude"));
                                placeSelectionActivity.resultIntent.putExtra("lang", "" + jsonArray.getJSONObject(i).getString("longitude"));
                                placeSelectionActivity.resultIntent.putExtra("city_name", "" + jsonArray.getJSONObject(i).getString("place"));
                                placeSelectionActivity.resultIntent.putExtra("country_name", "" + jsonArray.getJSONObject(i).getString("country"));

                                placeSelectionActivity.setResult(Activity.RESULT_OK, placeSelectionActivity.resultIntent);
                                placeSelectionActivity.finish();

                            }
                        }
                    } else {
                        placeSelectionActivity.placeSearchView.setQuery(null, false);
                    }
                } catch (JSONException x) {
                    x.printStackTrace();
                }
                break;
        }
    }
}
