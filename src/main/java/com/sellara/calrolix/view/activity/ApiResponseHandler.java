/*
 * Handles server responses and a sort choice for two screens, choosing the behaviour by the mode
 * field and casting the stored listener to the matching screen. In mode 0 the response is a price
 * document whose values are copied into the "APP_PREFERENCES" store, after which LandingPageOne's
 * view model is asked to refresh its pricing. Any other mode treats the response as a profile list
 * and writes each remote profile whose app_profile_id matches a local profile back through
 * SyncDatabase. onSortSelected saves the chosen sort key in ProfileListFragment's preferences and
 * then selects tab 1 through CallbackRouter. A listener whose type does not fit the way the
 * handler is used throws ClassCastException at the cast.
 */
package com.sellara.calrolix.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.SortSelectionListener;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.callback2.CallbackRouter;
import app.profile.ItemProfile;
import app.support3.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callbacks, so one object can be passed wherever either a response or a sort
 * choice is expected; which cast succeeds depends on what listener it was built with.
 */
public final class ApiResponseHandler implements ResponseCallback, SortSelectionListener {
    /**
     * 0 selects the price handling in onResponse and every other value selects profile syncing;
     * onSortSelected does not look at it.
     */
    public final int mode;
    /**
     * Cast to LandingPageOne in mode 0, to ProfileListFragment in other modes, and to
     * ActionClickListener in onSortSelected, so it must match the way the handler is used.
     */
    public final View.OnClickListener listener;

    public ApiResponseHandler(View.OnClickListener onClickListener, int mode) {
        this.mode = mode;
        this.listener = onClickListener;
    }

    /**
     * Receives the raw response body; the JSON shape it expects depends on the mode.
     */
    @Override
    public void onResponse(String response) {
        switch (this.mode) {
            case 0:
                LandingPageOne landingPageOne = (LandingPageOne) this.listener;
                // Every price key below is written to the private APP_PREFERENCES file of the
                // landing screen's context.
                SharedPreferences sharedPreferences = landingPageOne.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
                // Most keys are batched on this one editor and only written when apply() runs at
                // the end of a branch, so a JSONException part way through leaves the batch
                // unsaved.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Defaults to 0 when no timestamp has been saved yet; only the change check in the
                // second branch uses it.
                long storedTime = sharedPreferences.getLong("storedTime", 0L);
                try {
                    JSONObject json = new JSONObject(response);
                    // The changed value arrives as a string and is parsed to a long; a non-numeric
                    // value throws NumberFormatException, which is not a JSONException and so
                    // leaves this method.
                    long changedTime = Long.parseLong(json.getString("changed"));
                    // prices are stored on first run, afterwards only when the server data changed
                    if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
                        // Saving the server's timestamp lets later responses skip the rewrite
                        // while it stays the same; it is written together with the batch at the
                        // final apply().
                        editor.putLong("storedTime", changedTime);
                        // Each price entry is a two-element array: index 0 goes under the base key
                        // and index 1 under the key with an S suffix, so [a, b] becomes
                        // premiumpdfhoroscope=a and premiumpdfhoroscopeS=b.
                        JSONArray horoscope = json.getJSONArray("PremiumPDFHoroscope");
                        Log.d("PRICE_LOG_MAIN", "onResponse: " + horoscope);
                        // Unlike its neighbours, this key goes through its own editor and is saved
                        // at once, so it is kept even if a later lookup throws and the batched
                        // keys are dropped.
                        sharedPreferences.edit().putString("premiumpdfhoroscope", horoscope.getString(0)).apply();
                        editor.putString("premiumpdfhoroscopeS", horoscope.getString(1));
                        JSONArray varshphal = json.getJSONArray("VarshphalPDF");
                        editor.putString("varshphal", varshphal.getString(0));
                        editor.putString("varshphalS", varshphal.getString(1));
                        JSONArray matching = json.getJSONArray("MatchingPDF");
                        editor.putString("matchingprice", matching.getString(0));
                        editor.putString("matchingpriceS", matching.getString(1));
                        // askastro must hold at least five pair arrays; indexes 0 to 4 map to the
                        // oneq to fiveq keys, and a shorter array throws JSONException before
                        // anything in the batch is saved.
                        JSONArray askAstro = json.getJSONArray("askastro");
                        JSONArray oneQuestion = askAstro.getJSONArray(0);
                        JSONArray twoQuestions = askAstro.getJSONArray(1);
                        JSONArray threeQuestions = askAstro.getJSONArray(2);
                        JSONArray fourQuestions = askAstro.getJSONArray(3);
                        JSONArray fiveQuestions = askAstro.getJSONArray(4);
                        editor.putString("oneq", oneQuestion.getString(0));
                        editor.putString("oneqS", oneQuestion.getString(1));
                        editor.putString("twoq", twoQuestions.getString(0));
                        editor.putString("twoqS", twoQuestions.getString(1));
                        editor.putString("threeq", threeQuestions.getString(0));
                        editor.putString("threeqS", threeQuestions.getString(1));
                        editor.putString("fourq", fourQuestions.getString(0));
                        editor.putString("fourqS", fourQuestions.getString(1));
                        editor.putString("fiveq", fiveQuestions.getString(0));
                        editor.putString("fiveqS", fiveQuestions.getString(1));
                        JSONArray consultancy = json.getJSONArray("consultancy");
                        // Only the first pair inside consultancy is read; any further entries are
                        // ignored.
                        editor.putString("consultancyprice", consultancy.getJSONArray(0).getString(0));
                        editor.putString("consultancypriceS", consultancy.getJSONArray(0).getString(1));
                        // The paypal object repeats the same layout with numeric values; the PDF
                        // prices are kept as floats, so a value such as 4.99 is stored as the
                        // nearest float.
                        JSONObject paypal = json.getJSONObject("paypal");
                        JSONArray paypalHoroscope = paypal.getJSONArray("PremiumPDFHoroscope");
                        editor.putFloat("premiumpdfhoroscope_paypal", (float) paypalHoroscope.getDouble(0));
                        editor.putFloat("premiumpdfhoroscopeS_paypal", (float) paypalHoroscope.getDouble(1));
                        JSONArray paypalVarshphal = paypal.getJSONArray("VarshphalPDF");
                        editor.putFloat("varshphal_paypal", (float) paypalVarshphal.getDouble(0));
                        editor.putFloat("varshphalS_paypal", (float) paypalVarshphal.getDouble(1));
                        JSONArray paypalMatching = paypal.getJSONArray("MatchingPDF");
                        editor.putFloat("matchingprice_paypal", (float) paypalMatching.getDouble(0));
                        editor.putFloat("matchingpriceS_paypal", (float) paypalMatching.getDouble(1));
                        JSONArray paypalAskAstro = paypal.getJSONArray("askastro");
                        JSONArray paypalOneQuestion = paypalAskAstro.getJSONArray(0);
                        JSONArray paypalTwoQuestions = paypalAskAstro.getJSONArray(1);
                        JSONArray paypalThreeQuestions = paypalAskAstro.getJSONArray(2);
                        JSONArray paypalFourQuestions = paypalAskAstro.getJSONArray(3);
                        JSONArray paypalFiveQuestions = paypalAskAstro.getJSONArray(4);
                        // Question prices under paypal are cast to int, which truncates, so 2.99
                        // is stored as 2.
                        editor.putInt("oneq_paypal", (int) paypalOneQuestion.getDouble(0));
                        editor.putInt("oneqS_paypal", (int) paypalOneQuestion.getDouble(1));
                        editor.putInt("twoq_paypal", (int) paypalTwoQuestions.getDouble(0));
                        editor.putInt("twoqS_paypal", (int) paypalTwoQuestions.getDouble(1));
                        editor.putInt("threeq_paypal", (int) paypalThreeQuestions.getDouble(0));
                        editor.putInt("threeqS_paypal", (int) paypalThreeQuestions.getDouble(1));
                        editor.putInt("fourq_paypal", (int) paypalFourQuestions.getDouble(0));
                        editor.putInt("fourqS_paypal", (int) paypalFourQuestions.getDouble(1));
                        editor.putInt("fiveq_paypal", (int) paypalFiveQuestions.getDouble(0));
                        editor.putInt("fiveqS_paypal", (int) paypalFiveQuestions.getDouble(1));
                        // Writes the batched keys, storedTime included; apply() updates the
                        // in-memory preferences at once and saves to disk in the background.
                        editor.apply();
                        // The flag is cleared only after every lookup has succeeded, so a
                        // malformed first response leaves it true and the full copy is tried again
                        // on the next response.
                        sharedPreferences.edit().putBoolean("PRICE_VALUE_STATUS", false).apply();
                    } else if (storedTime != changedTime) {
                        editor.putLong("storedTime", changedTime);
                        JSONArray horoscope = json.getJSONArray("PremiumPDFHoroscope");
                        sharedPreferences.edit().putString("premiumpdfhoroscope", horoscope.getString(0)).apply();
                        editor.putString("premiumpdfhoroscopeS", horoscope.getString(1));
                        JSONArray varshphal = json.getJSONArray("VarshphalPDF");
                        editor.putString("varshphal", varshphal.getString(0));
                        editor.putString("varshphalS", varshphal.getString(1));
                        JSONArray matching = json.getJSONArray("MatchingPDF");
                        editor.putString("matchingprice", matching.getString(0));
                        editor.putString("matchingpriceS", matching.getString(1));
                        JSONArray askAstro = json.getJSONArray("askastro");
                        JSONArray oneQuestion = askAstro.getJSONArray(0);
                        JSONArray twoQuestions = askAstro.getJSONArray(1);
                        JSONArray threeQuestions = askAstro.getJSONArray(2);
                        JSONArray fourQuestions = askAstro.getJSONArray(3);
                        JSONArray fiveQuestions = askAstro.getJSONArray(4);
                        editor.putString("oneq", oneQuestion.getString(0));
                        editor.putString("oneqS", oneQuestion.getString(1));
                        editor.putString("twoq", twoQuestions.getString(0));
                        editor.putString("twoqS", twoQuestions.getString(1));
                        editor.putString("threeq", threeQuestions.getString(0));
                        editor.putString("threeqS", threeQuestions.getString(1));
                        editor.putString("fourq", fourQuestions.getString(0));
                        editor.putString("fourqS", fourQuestions.getString(1));
                        editor.putString("fiveq", fiveQuestions.getString(0));
                        editor.putString("fiveqS", fiveQuestions.getString(1));
                        JSONArray consultancy = json.getJSONArray("consultancy");
                        editor.putString("consultancyprice", consultancy.getJSONArray(0).getString(0));
                        editor.putString("consultancypriceS", consultancy.getJSONArray(0).getString(1));
                        JSONObject paypal = json.getJSONObject("paypal");
                        JSONArray paypalHoroscope = paypal.getJSONArray("PremiumPDFHoroscope");
                        editor.putFloat("premiumpdfhoroscope_paypal", (float) paypalHoroscope.getDouble(0));
                        editor.putFloat("premiumpdfhoroscopeS_paypal", (float) paypalHoroscope.getDouble(1));
                        JSONArray paypalVarshphal = paypal.getJSONArray("VarshphalPDF");
                        editor.putFloat("varshphal_paypal", (float) paypalVarshphal.getDouble(0));
                        editor.putFloat("varshphalS_paypal", (float) paypalVarshphal.getDouble(1));
                        JSONArray paypalMatching = paypal.getJSONArray("MatchingPDF");
                        editor.putFloat("matchingprice_paypal", (float) paypalMatching.getDouble(0));
                        editor.putFloat("matchingpriceS_paypal", (float) paypalMatching.getDouble(1));
                        JSONArray paypalAskAstro = paypal.getJSONArray("askastro");
                        JSONArray paypalOneQuestion = paypalAskAstro.getJSONArray(0);
                        JSONArray paypalTwoQuestions = paypalAskAstro.getJSONArray(1);
                        JSONArray paypalThreeQuestions = paypalAskAstro.getJSONArray(2);
                        JSONArray paypalFourQuestions = paypalAskAstro.getJSONArray(3);
                        JSONArray paypalFiveQuestions = paypalAskAstro.getJSONArray(4);
                        editor.putInt("oneq_paypal", (int) paypalOneQuestion.getDouble(0));
                        editor.putInt("oneqS_paypal", (int) paypalOneQuestion.getDouble(1));
                        editor.putInt("twoq_paypal", (int) paypalTwoQuestions.getDouble(0));
                        editor.putInt("twoqS_paypal", (int) paypalTwoQuestions.getDouble(1));
                        editor.putInt("threeq_paypal", (int) paypalThreeQuestions.getDouble(0));
                        editor.putInt("threeqS_paypal", (int) paypalThreeQuestions.getDouble(1));
                        editor.putInt("fourq_paypal", (int) paypalFourQuestions.getDouble(0));
                        editor.putInt("fourqS_paypal", (int) paypalFourQuestions.getDouble(1));
                        editor.putInt("fiveq_paypal", (int) paypalFiveQuestions.getDouble(0));
                        editor.putInt("fiveqS_paypal", (int) paypalFiveQuestions.getDouble(1));
                        // This branch leaves PRICE_VALUE_STATUS alone, since it is already false
                        // whenever this branch is reached.
                        editor.apply();
                    }
                    // Runs after either branch or neither, so pricing is reloaded for the current
                    // report type even when nothing changed; a JSONException above skips it.
                    landingPageOne.viewModel.updatePricing(landingPageOne.reportType);
                    return;
                } catch (JSONException e) {
                    // A malformed response is only logged and no pricing refresh happens.
                    e.printStackTrace();
                    return;
                }
            default:
                // Every mode other than 0 lands here, so the listener must be a
                // ProfileListFragment.
                ProfileListFragment profileListFragment = (ProfileListFragment) this.listener;
                try {
                    // The response must hold a profile array; each remote entry is compared
                    // against every local profile by matching app_profile_id with the local id.
                    JSONArray remoteProfiles = new JSONObject(response).getJSONArray("profile");
                    for (int i = 0; i < remoteProfiles.length(); i++) {
                        JSONObject remoteProfile = remoteProfiles.getJSONObject(i);
                        // A full scan of the local list for each remote entry, so n remote and m
                        // local profiles cost n×m comparisons, and each local profile with that id
                        // triggers its own update.
                        for (int i2 = 0; i2 < profileListFragment.profiles.size(); i2++) {
                            if (remoteProfile.getInt("app_profile_id") == ((ItemProfile) profileListFragment.profiles.get(i2)).id) {
                                // Each match opens its own writable connection and closes it after
                                // the update.
                                SyncDatabase syncDatabase = new SyncDatabase(AnalyticsApplication.appContext);
                                syncDatabase.openWritable();
                                ArrayList profileList = new ArrayList<>();
                                // The local row is rebuilt from remote fields for name, gender,
                                // birth date and time, place, coordinates and time zone, while
                                // dst, address, country code, email and mobile get fixed values.
                                ItemProfile itemProfile = new ItemProfile();
                                itemProfile.profileName = remoteProfile.getString("name");
                                itemProfile.gender = remoteProfile.getInt("gender");
                                itemProfile.day = remoteProfile.getInt("day");
                                itemProfile.month = remoteProfile.getInt("month");
                                itemProfile.year = remoteProfile.getInt("year");
                                itemProfile.hour = remoteProfile.getInt("hour");
                                itemProfile.minute = remoteProfile.getInt("min");
                                itemProfile.city = remoteProfile.getString("place");
                                itemProfile.latitude = remoteProfile.getDouble("lat");
                                itemProfile.longitude = remoteProfile.getDouble("lon");
                                itemProfile.dst = 0;
                                itemProfile.address = "";
                                itemProfile.countryCode = "IN";
                                itemProfile.email = "null";
                                itemProfile.mobile = "null";
                                // The remote row id is stored as serverId, and sync is set to 1
                                // for every profile written here.
                                itemProfile.serverId = remoteProfile.getInt("id");
                                itemProfile.sync = 1;
                                itemProfile.timezone = remoteProfile.getDouble("tzone");
                                profileList.add(itemProfile);
                                // Any result of 0 or more counts as success; a negative result
                                // shows a toast and leaves pendingProfiles unchanged.
                                if (syncDatabase.updateProfile(itemProfile, remoteProfile.getInt("app_profile_id")) > -1L) {
                                    // When the fragment has no pending list this step is skipped;
                                    // otherwise entries with the synced id are removed from it.
                                    if (profileListFragment.pendingProfiles != null) {
                                        for (int i3 = 0; i3 < profileListFragment.pendingProfiles.size(); i3++) {
                                            if (((ItemProfile) profileListFragment.pendingProfiles.get(i3)).id == remoteProfile.getInt("app_profile_id")) {
                                                profileListFragment.pendingProfiles.remove(i3);
                                            }
                                        }
                                    }
                                } else {
                                    // The application context supplies both the toast and its
                                    // error string, so the fragment is not needed here.
                                    Context context = AnalyticsApplication.appContext;
                                    Toast.makeText(context, context.getResources().getString(R.string.sp_error_save_login), Toast.LENGTH_LONG).show();
                                }
                                syncDatabase.close();
                            }
                        }
                    }
                    return;
                } catch (JSONException e) {
                    // A JSONException stops the loop, so entries after the bad one are not
                    // updated, while those already written stay written.
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onSortSelected(String sortKey) {
        // The listener must be an ActionClickListener whose target is a ProfileListFragment; the
        // key is stored under SORT_KEY in that fragment's preferences.
        Log.d("Sort", "Selected backend value: " + sortKey);
        ((ProfileListFragment) ((ActionClickListener) this.listener).target).preferences.edit().putString("SORT_KEY", sortKey).apply();
        // Runs after apply(), which updates the in-memory preferences at once, so the new key is
        // already in place when tab 1 is selected.
        CallbackRouter.getInstance().selectTab(1);
    }
}
