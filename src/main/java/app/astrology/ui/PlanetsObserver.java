/*
 * Turns the Planets view model's output into the planet table. Id 0 takes an ApiResult. On success
 * it clears the container, reads the "planets" array, stores a copy on the fragment and inflates
 * one row per entry, showing the name, sign and degree, the four lords and the colours. On error
 * it shows a dialog whose buttons use PlanetsDialogClickListener. Any other id receives the loaded
 * flag and only toggles the progress bar.
 */
package app.astrology.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

public final class PlanetsObserver implements Observer {
    public final int id;
    public final PlanetsFragment planetsFragment;

    public PlanetsObserver(PlanetsFragment planetsFragment, int i) {
        this.id = i;
        this.planetsFragment = planetsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        PlanetsFragment planetsFragment = this.planetsFragment;
        switch (i) {
            case 0: {
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult != null) {
                    Throwable error = apiResult.error;
                    if (error == null) {
                        try {
                            // Clearing first means a repeated result replaces the table instead of
                            // adding to it. If a JSONException happens later, the container keeps
                            // the rows added up to that point.
                            planetsFragment.planetsContainer.removeAllViews();
                            JSONArray planets = new JSONObject(apiResult.data).getJSONArray("planets");
                            // Rebuilding from the string gives the fragment its own array object
                            // rather than the one just parsed.
                            planetsFragment.planetsArray = new JSONArray(planets.toString());
                            for (int index = 0; index < planetsFragment.planetsArray.length(); index++) {
                                View inflate = LayoutInflater.from(planetsFragment.activity).inflate(2131624943, planetsFragment.planetsContainer, false);
                                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.planet_item);
                                if (index % 2 != 0) {
                                    linearLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                }
                                JSONObject planet = planetsFragment.planetsArray.getJSONObject(index);
                                boolean isRetro = planet.getBoolean("is_retro");
                                String planetName = planet.getString("planet_name");
                                if (isRetro) {
                                    // Example: a retrograde "Mars" is shown as "Mars(R)".
                                    planetName = planetName + "(R)";
                                }
                                // Keeps the first three characters of the sign name, adds a space
                                // and then the degree formatted by CalrolixAppHelper, so "Aries"
                                // starts the text with "Ari ".
                                String degree = String.format("%1$s %2$s", planet.getString("sign_name").substring(0, 3), CalrolixAppHelper.formatDegrees(planet.getDouble("norm_degree")));
                                String signLord = planet.getString("sign_lord");
                                String nakshatraLord = planet.getString("nakshatra_lord");
                                String subLord = planet.getString("sub_lord");
                                String subSubLord = planet.getString("sub_sub_lord");
                                TextView planetNameView = (TextView) inflate.findViewById(R.id.planet_name);
                                TextView degreeView = (TextView) inflate.findViewById(R.id.degree);
                                TextView signLordView = (TextView) inflate.findViewById(R.id.sign_lord);
                                TextView nakshatraLordView = (TextView) inflate.findViewById(R.id.nakshatra_lord);
                                TextView subLordView = (TextView) inflate.findViewById(R.id.sub_lord);
                                TextView subSubLordView = (TextView) inflate.findViewById(R.id.sub_sub_lord);
                                // The background goes on the row layout; the text colour is
                                // applied to the planet name only.
                                int[] planetColors = planetsFragment.getPlanetColors(planet.getInt("planet_id"));
                                planetNameView.setTextColor(planetColors[1]);
                                linearLayout.setBackgroundColor(planetColors[0]);
                                // For "hi", compared without regard to case, the lords are shown
                                // in full; for any other language only their first two characters
                                // are shown, for example "Jupiter" becomes "Ju".
                                if (planetsFragment.language.equalsIgnoreCase("hi")) {
                                    planetNameView.setText(planetName);
                                    degreeView.setText(degree);
                                    signLordView.setText(signLord);
                                    nakshatraLordView.setText(nakshatraLord);
                                    subLordView.setText(subLord);
                                    subSubLordView.setText(subSubLord);
                                } else {
                                    planetNameView.setText(planetName);
                                    degreeView.setText(degree);
                                    signLordView.setText(signLord.substring(0, 2));
                                    nakshatraLordView.setText(nakshatraLord.substring(0, 2));
                                    subLordView.setText(subLord.substring(0, 2));
                                    subSubLordView.setText(subSubLord.substring(0, 2));
                                }
                                // A row is added only after all its fields are read, so a
                                // JSONException in one planet skips that planet and every later
                                // one.
                                planetsFragment.planetsContainer.addView(inflate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(planetsFragment.activity);
                        builder.setMessage(planetsFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(planetsFragment.activity.getResources().getString(2132017835), new PlanetsDialogClickListener(planetsFragment, 0));
                        builder.setNegativeButton(planetsFragment.activity.getResources().getString(2132018720), new PlanetsDialogClickListener(planetsFragment, 1));
                        Dialog create = builder.create();
                        // Shown only while the fragment is attached and the activity exists and is
                        // not finishing.
                        if (planetsFragment.activity != null && !planetsFragment.isDetached() && !planetsFragment.activity.isFinishing()) {
                            create.show();
                        }
                    }
                }
                return;
            }
            default: {
                // true hides the progress bar and false shows it. The row list stays
                // visible either way.
                boolean loaded = (Boolean) obj;
                if (loaded) {
                    planetsFragment.progressBar.setVisibility(View.GONE);
                } else {
                    planetsFragment.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
