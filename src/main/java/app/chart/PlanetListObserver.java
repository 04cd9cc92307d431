/*
 * Fills the planet table of VarshphalPlanetFragment from ViewModel updates. Kind 0 takes an
 * ApiResult. On success it clears the table, stores the raw response in the owner's cache and
 * inflates one row per planet entry. Each row shows name, sign and degree, sign lord, nakshatra
 * and house, is coloured by planet id, and has a line that opens the detail dialog through
 * ActionClickListener. On an error, or if parsing fails, it shows an error dialog. Any other kind
 * takes a Boolean load flag and swaps the progress bar and the container.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.api.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlanetListObserver implements Observer {
    /**
     * 0 handles the planet response; any other value handles the load flag.
     */
    public final int kind;
    public final VarshphalPlanetFragment owner;

    public PlanetListObserver(VarshphalPlanetFragment varshphalPlanetFragment, int n) {
        this.kind = n;
        this.owner = varshphalPlanetFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                ApiResult result = (ApiResult) object;
                if (result != null) {
                    Throwable error = result.error;
                    VarshphalPlanetFragment owner = this.owner;
                    if (error == null) {
                        String response = result.data;
                        // Rows from an earlier response are removed before the cache is
                        // overwritten, so a successful update shows only the new response.
                        owner.table.removeAllViews();
                        owner.cache.data = response;
                        try {
                            JSONArray planets = new JSONArray(response);
                            for (int i = 0; i < planets.length(); i++) {
                                // The last entry is shown first, the others follow shifted by one.
                                JSONObject planet;
                                int planetIndex;
                                // With 10 entries, the rows show entries 9, 0, 1 and on through 8.
                                // planetIndex keeps the entry's JSON index, not the row number.
                                if (i == 0) {
                                    planet = planets.getJSONObject(planets.length() - 1);
                                    planetIndex = planets.length() - 1;
                                } else {
                                    planetIndex = i - 1;
                                    planet = planets.getJSONObject(planetIndex);
                                }
                                // Each row is inflated without a parent and only added to table at
                                // the end of this loop pass.
                                View row = LayoutInflater.from(owner.activity).inflate(2131625733, null);
                                TextView nameView = (TextView) row.findViewById(R.id.name);
                                TextView degreeView = (TextView) row.findViewById(R.id.degree);
                                TextView lordView = (TextView) row.findViewById(R.id.lord);
                                TextView nakshatraView = (TextView) row.findViewById(R.id.nakshatra);
                                TextView houseView = (TextView) row.findViewById(R.id.house);
                                View line = (LinearLayout) row.findViewById(R.id.line);
                                String name = planet.getString("name");
                                double degree = planet.getDouble("normDegree");
                                String isRetro = planet.getString("isRetro");
                                String sign = planet.getString("sign");
                                String signLord = planet.getString("signLord");
                                String nakshatra = planet.getString("nakshatra");
                                String house = planet.getString("house");
                                StringBuffer nameText;
                                // Unless displayDate is "hi" in any case, the name is cut to its
                                // first three characters, so names must have at least three. A
                                // retrograde planet gets " (R)" after either form.
                                if (isRetro.equals("true")) {
                                    if (owner.displayDate.equalsIgnoreCase("hi")) {
                                        nameText = new StringBuffer(name);
                                    } else {
                                        nameText = new StringBuffer(name.substring(0, 3));
                                    }
                                    nameText.append(" (R)");
                                } else if (owner.displayDate.equalsIgnoreCase("hi")) {
                                    nameText = new StringBuffer(name);
                                } else {
                                    nameText = new StringBuffer(name.substring(0, 3));
                                }
                                // The degree cell holds the first three characters of the sign, a
                                // line break, then the formatted degree.
                                StringBuffer signText = new StringBuffer(sign.substring(0, 3)).append(" \n");
                                Object[] parts = new Object[3];
                                // Degrees, minutes and seconds are truncated, not rounded. 20.875
                                // gives 20 degrees and 52.5 minutes, so 52 minutes, then 0.5 × 60
                                // = 30 seconds. Each part goes through padNumber.
                                int degrees = (int) degree;
                                double minutesExact = (degree - degrees) * 60.0;
                                int minutes = (int) minutesExact;
                                parts[0] = VarshphalPlanetFragment.padNumber(degrees);
                                parts[1] = VarshphalPlanetFragment.padNumber(minutes);
                                parts[2] = VarshphalPlanetFragment.padNumber((int) ((minutesExact - minutes) * 60.0));
                                StringBuffer degreeText = signText.append(String.format("%1$s\u00b0%2$s\u2032%3$s\u2033",
                                        parts));
                                houseView.setText(house);
                                nameView.setText(nameText);
                                degreeView.setText(degreeText);
                                // The colours are chosen by the planet's id field, not by its
                                // sign. Element 1 colours the name and element 0 the line.
                                int[] colors = VarshphalPlanetFragment.getSignColors(planet.getInt("id"));
                                nameView.setTextColor(colors[1]);
                                line.setBackgroundColor(colors[0]);
                                if (owner.displayDate.equals("hi")) {
                                    lordView.setText(signLord);
                                } else {
                                    // Outside "hi", the lord is cut to two characters, so it must
                                    // have at least two.
                                    lordView.setText(signLord.substring(0, 2));
                                }
                                nakshatraView.setText(nakshatra);
                                // The click target is the coloured line. It carries planetIndex,
                                // so the dialog receives the entry's JSON index.
                                line.setOnClickListener(new ActionClickListener(owner, planetIndex, 0));
                                owner.table.addView(row);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            owner.table.removeAllViews();
                            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                            // The message text comes from the application context, while the
                            // button labels come from the activity.
                            builder.setMessage(AnalyticsApplication.appContext.getResources().getString(2132017651));
                            builder.setCancelable(true);
                            builder.setPositiveButton(owner.activity.getResources().getString(2132017835), new DialogButtonListener(owner, 4));
                            builder.setNegativeButton(owner.activity.getResources().getString(2132018720), new CancelDialogListener(4));
                            Dialog dialog = builder.create();
                            // The dialog is shown only while the fragment is attached and its
                            // activity is not finishing.
                            if (owner.activity != null && !owner.isDetached() && !owner.activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                        builder.setMessage(AnalyticsApplication.appContext.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(owner.activity.getResources().getString(2132017835), new DialogButtonListener(owner, 4));
                        builder.setNegativeButton(owner.activity.getResources().getString(2132018720), new CancelDialogListener(4));
                        Dialog dialog = builder.create();
                        if (owner.activity != null && !owner.isDetached() && !owner.activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
                return;
            }
            default: {
                // A null flag throws on unboxing. loaded hides the progress bar and shows the
                // container; otherwise the reverse happens.
                boolean loaded = (Boolean) object;
                VarshphalPlanetFragment owner = this.owner;
                if (loaded) {
                    owner.progressBar.setVisibility(View.GONE);
                    owner.container.setVisibility(View.VISIBLE);
                } else {
                    owner.progressBar.setVisibility(View.VISIBLE);
                    owner.container.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
