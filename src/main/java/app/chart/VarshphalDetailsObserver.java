/*
 * Feeds VarshphalFragment from the shared view model. In mode 0, a successful result is parsed as
 * a JSON object. Its top-level, panchadhikari and varshaphala_muntha values are copied into the
 * fragment's string fields, bindDetailViews then pushes them to the screen, and the birth month
 * and Varshphal year are saved to the PREFERENCE_NAME preferences. An error result shows a
 * no-internet alert instead. In other modes, a Boolean toggles the progress bar against the
 * content.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;

import java.text.ParseException;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

public final class VarshphalDetailsObserver implements Observer {

    public final int mode;
    public final VarshphalFragment owner;

    public VarshphalDetailsObserver(VarshphalFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object dataObj) {
        switch (mode) {
            case 0: {
                ApiResult response = (ApiResult) dataObj;
                // result is read only when response is non-null, and a null response does nothing.
                String result = response == null ? null : (String) response.data;
                if (response != null) {
                    if (response.error == null) {
                        try {
                            // Every key is required. getString and getJSONObject throw
                            // JSONException when a key is missing, which ends the parse before
                            // bindDetailViews runs, so the fields read up to that point are
                            // updated but not shown.
                            JSONObject jsnobject = new JSONObject(result);
                            VarshphalFragment v = this.owner;
                            v.varshaphalYear = jsnobject.getString("varshaphala_year");
                            v.ageOfNative = jsnobject.getString("age_of_native");

                            v.ayanamshaName = jsnobject.getString("ayanamsha_name");
                            v.ayanamshaDegree = jsnobject.getString("ayanamsha_degree");
                            v.birthDate = jsnobject.getString("native_birth_date");
                            v.varshaphalDate = jsnobject.getString("varshaphala_date");


                            JSONObject panchadhikari = jsnobject.getJSONObject("panchadhikari");

                            v.munthaLord = panchadhikari.getString("muntha_lord");

                            v.birthAscendantLord = panchadhikari.getString("birth_ascendant_lord");
                            v.yearAscendantLord = panchadhikari.getString("year_ascendant_lord");
                            v.dinratriLord = panchadhikari.getString("dinratri_lord");
                            v.trirashiLord = panchadhikari.getString("trirashi_lord");

                            v.varshaphalYearLord = jsnobject.getString("varshaphala_year_lord");
                            JSONObject muntha = jsnobject.getJSONObject("varshaphala_muntha");

                            v.munthaSign = muntha.getString("muntha_sign");
                            // Called only once all fields are read, so the texts are set from one
                            // complete response.
                            v.bindDetailViews();

                            String birthDateNV = v.birthDate;

                            // birthDate must begin with a dd-MM-yyyy token before any whitespace.
                            // For example, "15-08-1990 10:30" gives "15-08-1990", which
                            // formatMonth turns into "August" under an English default locale.
                            StringTokenizer stringTokenizer = new StringTokenizer(birthDateNV);
                            String startDate = stringTokenizer.nextToken();


                            // A named preferences file, separate from the default preferences that
                            // the year spinner writes.
                            SharedPreferences.Editor editor =
                                    v.activity.getSharedPreferences("PREFERENCE_NAME", android.content.Context.MODE_PRIVATE).edit();
                            // If formatMonth throws, neither key is written, because it fails
                            // before "birth" is put and "VYear" comes after it. apply then runs on
                            // an editor with no changes.
                            try {
                                editor.putString("birth", VarshphalFragment.formatMonth(startDate));
                                editor.putString("VYear", v.varshaphalYear);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            editor.apply();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder alertDialog;
                        try {
                            // A Resources.NotFoundException from any of the string lookups is
                            // printed, and no alert is shown.
                            alertDialog = new AlertDialog.Builder(this.owner.activity);

                            alertDialog.setMessage(this.owner.activity.getResources().getString(R.string.app_no_internet));
                            alertDialog.setCancelable(true);
                            // The button listeners get mode 2 here, where the saham screen passes
                            // mode 1.
                            alertDialog.setPositiveButton(this.owner.activity.getResources().getString(R.string.str_ok), new DialogButtonListener(this.owner, 2));
                            alertDialog.setNegativeButton(this.owner.activity.getResources().getString(R.string.str_cancel), new CancelDialogListener(2));
                            Dialog y = alertDialog.create();
                            // The alert is shown only while the fragment is attached and the host
                            // activity is not finishing.
                            if (this.owner.activity != null && !this.owner.isDetached() && !this.owner.activity.isFinishing()) {
                                y.show();
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }


                    }

                }
                break;


            }

            default: {
                VarshphalFragment varshphalFragment = this.owner;

                // Unboxing requires a non-null value. True shows the content and hides the
                // progress bar; false does the reverse.
                if ((Boolean) dataObj) {
                    varshphalFragment.progressBar.setVisibility(View.GONE);
                    varshphalFragment.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    varshphalFragment.progressBar.setVisibility(View.VISIBLE);
                    varshphalFragment.contentLayout.setVisibility(View.GONE);

                }


            }
        }
    }
}
