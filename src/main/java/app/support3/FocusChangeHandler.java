/*
 * Shows and hides lists as a search field gains or loses focus, with type choosing the screen and
 * field. Values 0 and 1 drive the country and place parts of PlaceSelectionActivity, and any other
 * value drives the country list of CountrySelectionActivity. The cast follows type, so an activity
 * of the other class throws ClassCastException on the first focus change.
 */
package app.support3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.utils.PlaceSelectionActivity;
import com.sellara.calrolix.view.order.CountrySelectionActivity;

public final class FocusChangeHandler  implements View.OnFocusChangeListener {

    public final AppCompatActivity activity;

    public final int type;

    public FocusChangeHandler(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch (type) {
            case 0:
                // Gaining focus hides the place search view and the place list layout so the
                // country list has the screen. Losing focus hides only the country list, so the
                // place views stay hidden until other code shows them.
                PlaceSelectionActivity placeSelectionActivity = ((PlaceSelectionActivity) activity);
                if (hasFocus) {

                    placeSelectionActivity.placeSearchView.setVisibility(View.GONE);
                    placeSelectionActivity.placeListLayout.setVisibility(View.GONE);
                    placeSelectionActivity.countryListView.setVisibility(View.VISIBLE);
                } else {
                    placeSelectionActivity.countryListView.setVisibility(View.GONE);
                }
                break;
            case 1:
                placeSelectionActivity = ((PlaceSelectionActivity) activity);
                if (hasFocus) {
                    // The place list view and its layout are always shown and hidden together.
                    placeSelectionActivity.placeListView.setVisibility(View.VISIBLE);
                    placeSelectionActivity.placeListLayout.setVisibility(View.VISIBLE);
                } else {
                    placeSelectionActivity.placeListLayout.setVisibility(View.GONE);
                    placeSelectionActivity.placeListView.setVisibility(View.GONE);

                }
                break;

            default:
                CountrySelectionActivity countrySelectionActivity = ((CountrySelectionActivity) activity);
                if (hasFocus) {
                    countrySelectionActivity.countryList.setVisibility(View.VISIBLE);
                } else {
                    countrySelectionActivity.countryList.setVisibility(View.GONE);
                }
                break;
        }
    }
}
