package ui.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;


import com.sellara.calrolix.view.order.CountrySelectionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind 0 handles a row picked in the country list. Any other kind does nothing (Material's
 * autocomplete popup pick is in ItemClickHandlerLibraryRoles).
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int kind;

    public final KeyEvent.Callback target;
    public ItemClickHandler(KeyEvent.Callback target, int kind){
        this.kind =  kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
       switch (this.kind){
           case 0:
               CountrySelectionActivity countrySelectionActivity= (CountrySelectionActivity) target;
               countrySelectionActivity.searchView.setFocusable(false);
               countrySelectionActivity.searchView.setHovered(false);
               // Passing false as submit sets the query text without firing onQueryTextSubmit.
               countrySelectionActivity.searchView.setQuery("" + parent.getAdapter().getItem(position), false);
               countrySelectionActivity.searchView.clearFocus();
               //sending Iso code for selected country
               try {
                   JSONArray jsonArray = new JSONArray(countrySelectionActivity.loadCountryJson());
                   // The entry named as the tapped row (now in the search field) gives the ISO
                   // code, whether or not a search has narrowed the rows.
                   for (int i = 0; i < jsonArray.length(); i++) {
                       JSONObject object = jsonArray.getJSONObject(i);
                       if (object.getString("country_name").equals("" + countrySelectionActivity.searchView.getQuery())) {
                           countrySelectionActivity.resultIntent.putExtra("iso_code", "" + object.getString("code"));
                       }
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               // The name is returned and the activity finishes even when JSON parsing failed and
               // no iso_code was set.
               countrySelectionActivity.resultIntent.putExtra("country_name", "" + parent.getAdapter().getItem(position));
               countrySelectionActivity.setResult(Activity.RESULT_OK, countrySelectionActivity.resultIntent);
               countrySelectionActivity.finish();
               break;
       }

    }
}
