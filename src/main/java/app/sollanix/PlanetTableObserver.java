/*
 * Observes PlanetViewModel for PlanetTableFragment. Kind 0 takes an ApiResult. On success it
 * clears the table and adds one row for each of seven named sections of the JSON data, styled from
 * preferences and built with the fragment's createCell. On error it builds a two-button dialog
 * whose buttons use ErrorDialogClickListener. Any other kind takes a Boolean and swaps the
 * visibility of the progress bar and the container.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.Observer;


import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

public final class PlanetTableObserver implements Observer {
    public final int kind;
    public final PlanetTableFragment outer;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ApiResult result = (ApiResult) obj;
                if (result != null) {
                    PlanetTableFragment planetTableFragment = this.outer;
                    if (result.error == null) {
                        String userData = result.data;
                        // The key order fixes the row order, and each key must hold a JSON object,
                        // or getJSONObject throws and the loop stops.
                        String[] planetSection = {"dhoom", "vyatipat", "parivesh", "indrachap", "upketu", "gulik", "pranpad"};
                        // Cleared before parsing, and each row is added only after all four of its
                        // cells; a key that fails on the fifth section, for example, leaves the
                        // first four rows and drops the rest.
                        planetTableFragment.binding.tableLayout.removeAllViews();
                        try {
                            JSONObject dashaObject = new JSONObject(userData);
                            // 7 dp converted to pixels for this activity, used as padding for rows
                            // and cells.
                            int padding = (int) CalrolixAppHelper.dpToPx(7.0f, planetTableFragment.activity);
                            int textSize = 14;
                            // font_size_type sets the text size in sp, ignoring case: Large gives
                            // 16, Small gives 12, and Regular or any other value keeps 14; a
                            // missing key reads as Regular.
                            if ("Large".equalsIgnoreCase(planetTableFragment.preferences.getString("font_size_type", "Regular"))) {
                                textSize = 16;
                            } else if ("Small".equalsIgnoreCase(planetTableFragment.preferences.getString("font_size_type", "Regular"))) {
                                textSize = 12;
                            } else {
                                "Regular".equalsIgnoreCase(planetTableFragment.preferences.getString("font_size_type", "Regular"));
                            }
                            // Runs seven times, once for each entry of planetSection.
                            for (int i = 0; i < 7; i++) {
                                JSONObject planetObject = dashaObject.getJSONObject(planetSection[i]);
                                TableRow tableRow = new TableRow(planetTableFragment.activity);
                                tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                tableRow.setPadding(padding, padding, padding, padding);
                                // Odd indices, the second, fourth and sixth rows, get the #f3f3f3
                                // background, which stripes the table.
                                if (i % 2 != 0) {
                                    tableRow.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                }
                                // The name cell has no left padding, because the row's own padding
                                // already supplies that margin.
                                tableRow.addView(planetTableFragment.createCell(0, planetObject.getString("name"), "grb", 0, padding, padding, padding, textSize));
                                tableRow.addView(planetTableFragment.createCell(2, planetObject.getString("sign"), "grbk", padding, padding, padding, padding, textSize));
                                // reduce the degree to a value within one sign
                                double planetDegree = planetObject.getDouble("degree");
                                // The value is brought into [0, 30): 95.5 becomes 5.5, an exact
                                // 60.0 becomes 0.0, and -5.0 becomes 25.0.
                                while (planetDegree >= 30.0d) {
                                    planetDegree -= 30.0d;
                                }
                                while (planetDegree < 0.0d) {
                                    planetDegree += 30.0d;
                                }
                                tableRow.addView(planetTableFragment.createCell(3, CalrolixAppHelper.formatDegrees(planetDegree), "grbk", padding, padding, padding, padding, textSize));
                                // The house value is followed by a space and a string resource.
                                tableRow.addView(planetTableFragment.createCell(1, planetObject.getString("house") + " " + planetTableFragment.activity.getResources().getString(2132017883), "grbk", padding, padding, padding, padding, textSize));
                                planetTableFragment.binding.tableLayout.addView(tableRow);
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached when result.error is non-null.
                    AlertDialog.Builder builder = new AlertDialog.Builder(planetTableFragment.activity);
                    builder.setMessage(planetTableFragment.activity.getResources().getString(2132017651));
                    builder.setCancelable(true);
                    builder.setPositiveButton(planetTableFragment.activity.getResources().getString(2132017835), new ErrorDialogClickListener(planetTableFragment, 0));
                    builder.setNegativeButton(planetTableFragment.activity.getResources().getString(2132018720), new ErrorDialogClickListener(planetTableFragment, 1));
                    Dialog dialog = builder.create();
                    // The dialog is created in every case but shown only when the activity is
                    // present and the fragment is not detached.
                    if (planetTableFragment.activity != null && !planetTableFragment.isDetached()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unboxing throws NullPointerException if null is ever posted to the loading
                // stream.
                boolean isLoaded = ((Boolean) obj).booleanValue();
                PlanetTableFragment planetTableFragment = this.outer;
                // true means loading is done: progress hidden, container shown; false reverses
                // both.
                if (isLoaded) {
                    planetTableFragment.binding.progressBar.setVisibility(View.GONE);
                    planetTableFragment.binding.linearLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    planetTableFragment.binding.progressBar.setVisibility(View.VISIBLE);
                    planetTableFragment.binding.linearLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }

    public PlanetTableObserver(PlanetTableFragment fragment, int i) {
        this.kind = i;
        this.outer = fragment;
    }
}
