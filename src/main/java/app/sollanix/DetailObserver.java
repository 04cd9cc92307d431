/*
 * Applies the detail fragment's LiveData updates to its binding. A profile update checks the
 * profile, starts both remote fetches and fills the birth fields, converting the coordinates and
 * the timezone with the fragment's static helpers. The two fetches later come back as panchang and
 * birth-details results that fill the remaining fields. A failed fetch opens the fragment's retry
 * dialog, whose negative button re-runs the matching fetch; JSON or parse failures are only
 * printed and leave fields unset.
 */
package app.sollanix;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.callback2.CallbackRouter;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import app.bitmap.CalrolixAppHelper;
import app.api.ApiResult;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One observer class serves four LiveData streams; kind is fixed at construction and
 * picks the branch: 0 takes the profile, 1 the loading flag, 2 the panchang result, and any other
 * value the birth-details result.
 */
public final class DetailObserver implements Observer {
    public final int kind;
    /**
     * The binding, preferences, activity and view model are all reached through this fragment;
     * each is set before onViewCreated registers the observers.
     */
    public final CalrolixDetailFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                CalrolixDetailFragment calrolixDetailFragment = this.fragment;
                Profile profile = (Profile) obj;
                // Without a profile nothing can be shown: a short toast appears, the callback
                // router is told to select tab 0, and the activity is finished.
                if (profile == null) {
                    Toast.makeText(calrolixDetailFragment.activity, 2132018864, Toast.LENGTH_SHORT).show();
                    CallbackRouter.getInstance().selectTab(0);
                    calrolixDetailFragment.activity.finish();
                    return;
                }
                // The fetches start before the fields are filled, so a parse failure later in this
                // branch does not stop their results from arriving.
                calrolixDetailFragment.viewModel.fetchPanchang();
                calrolixDetailFragment.viewModel.fetchBirthDetails();
                try {
                    String name = profile.getName();
                    // Formatting with %02d and parsing back yields the same number; the padding is
                    // applied again when building dateText, so day 7, month 3, year 1990 give
                    // 07/03/1990.
                    int birthDay = Integer.parseInt(String.format("%02d", profile.getBirthDate()));
                    int birthMonth = Integer.parseInt(String.format("%02d", profile.getBirthMonth()));
                    int birthYear = profile.getBirthYear();
                    String dateText = String.format("%02d", Integer.valueOf(birthDay)).concat("/").concat(String.format("%02d", Integer.valueOf(birthMonth))).concat("/" + birthYear);
                    String timeText = String.format("%02d", profile.getBirthHour()) + ":" + String.format("%02d", profile.getBirthMin());
                    String birthPlace = profile.getBirthPlace();
                    // The coordinates and timezone are parsed before any text is set, so a
                    // non-numeric value throws into the catch below and leaves every field of this
                    // branch unchanged.
                    double birthLat = Double.parseDouble(profile.getBirthLat());
                    double birthLon = Double.parseDouble(profile.getBirthLon());
                    double birthTimezone = Double.parseDouble(profile.getBirthTimezone());
                    // Timezone offset in minutes: whole hours plus the fractional hour part
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(birthTimezone));
                    // intValue truncates toward zero and the remainder keeps the sign. 5.5 splits
                    // into 5 and 0.5, giving 300 + 30 = 330 minutes; -3.5 splits into -3 and -0.5,
                    // giving -180 - 30 = -210.
                    Integer offsetHours = Integer.valueOf(bigDecimal.intValue());
                    int offsetMinutes = (int) ((offsetHours.intValue() * 60) + (Double.parseDouble(bigDecimal.subtract(new BigDecimal(offsetHours.intValue())).toPlainString()) * 60.0d));
                    calrolixDetailFragment.binding.nameText.setText(name);
                    calrolixDetailFragment.binding.dateText.setText(dateText);
                    calrolixDetailFragment.binding.timeText.setText(timeText);
                    calrolixDetailFragment.binding.placeText.setText(birthPlace);
                    calrolixDetailFragment.binding.latitudeText.setText(CalrolixDetailFragment.formatCoordinate(calrolixDetailFragment, birthLat, true));
                    calrolixDetailFragment.binding.longitudeText.setText(CalrolixDetailFragment.formatCoordinate(calrolixDetailFragment, birthLon, false));
                    String offsetText = CalrolixDetailFragment.formatTime(calrolixDetailFragment, offsetMinutes);
                    // formatTime already puts a minus on negative offsets, so only positive ones
                    // need a plus: 330 shows +05:30, -210 shows -03:30, and zero shows 00:00.
                    if (birthTimezone > 0.0d) {
                        calrolixDetailFragment.binding.timezoneText.setText("+" + offsetText);
                    } else {
                        calrolixDetailFragment.binding.timezoneText.setText(offsetText);
                    }
                    // Indexes an array of ayanamsha names. Each known preference value maps to a
                    // fixed slot, and the default "Lahiri" or any unknown value maps to slot 0, so
                    // the array needs at least eight entries.
                    String[] stringArray = calrolixDetailFragment.activity.getResources().getStringArray(2130903040);
                    TextView textView2 = calrolixDetailFragment.binding.ayanamshaTypeText;
                    String string = calrolixDetailFragment.prefs.getString("PREF_ASTRO_AYANAMSHA_TYPE", "Lahiri");
                    Log.d("CLICK_DATA", "Ayanmsha: 0");
                    Log.d("CLICK_DATA", "Ayanmsha: " + string);
                    switch (string) {
                        case "KP New":
                            i = 6;
                            break;
                        case "Jn Bhasin":
                            i = 4;
                            break;
                        case "Fagan Bradley":
                            i = 5;
                            break;
                        case "Yukteshwar":
                            i = 2;
                            break;
                        case "KP":
                            i = 1;
                            break;
                        case "Raman":
                            i = 3;
                            break;
                        case "KP Khullar":
                            i = 7;
                            break;
                        default:
                            i = 0;
                            break;
                    }
                    textView2.setText(stringArray[i]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                CalrolixDetailFragment calrolixDetailFragment2 = this.fragment;
                // True hides the progress bar and shows the content; false reverses both.
                if (((Boolean) obj).booleanValue()) {
                    calrolixDetailFragment2.binding.progressBar.setVisibility(View.GONE);
                    calrolixDetailFragment2.binding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
                calrolixDetailFragment2.binding.progressBar.setVisibility(View.VISIBLE);
                calrolixDetailFragment2.binding.contentLayout.setVisibility(View.GONE);
                return;
            case 2:
                CalrolixDetailFragment calrolixDetailFragment3 = this.fragment;
                ApiResult apiResult = (ApiResult) obj;
                Log.d("val_check", new StringBuilder("onChanged: ").append(apiResult.data).toString());
                // On error, the retry dialog is opened with mode 0, so its negative button re-runs
                // fetchPanchang.
                if (apiResult.error == null) {
                    String str = apiResult.data;
                    try {
                        JSONObject panchang = new JSONObject(str);
                        // All nested objects are read before any text is set, so a missing one
                        // throws JSONException and nothing is updated; a missing string key
                        // further down leaves the fields already set filled.
                        JSONObject tithi = panchang.getJSONObject("tithi").getJSONObject("details");
                        JSONObject nakshatra = panchang.getJSONObject("nakshatra").getJSONObject("details");
                        JSONObject yog = panchang.getJSONObject("yog").getJSONObject("details");
                        JSONObject karan = panchang.getJSONObject("karan").getJSONObject("details");
                        JSONObject hinduMaah = panchang.getJSONObject("hindu_maah");
                        calrolixDetailFragment3.binding.dayText.setText(panchang.getString("day"));
                        calrolixDetailFragment3.binding.sunriseText.setText(panchang.getString("sunrise"));
                        calrolixDetailFragment3.binding.sunsetText.setText(panchang.getString("sunset"));
                        calrolixDetailFragment3.binding.tithiText.setText(tithi.getString("tithi_name"));
                        calrolixDetailFragment3.binding.nakshatraText.setText(nakshatra.getString("nak_name"));
                        calrolixDetailFragment3.binding.karanText.setText(karan.getString("karan_name"));
                        calrolixDetailFragment3.binding.yogText.setText(yog.getString("yog_name"));
                        calrolixDetailFragment3.binding.amantaText.setText(hinduMaah.getString("amanta"));
                        calrolixDetailFragment3.binding.purnimantaText.setText(hinduMaah.getString("purnimanta"));
                        calrolixDetailFragment3.binding.vikramSamvatText.setText(panchang.getString("vkram_samvat_name"));
                        calrolixDetailFragment3.binding.shakaSamvatText.setText(panchang.getString("shaka_samvat_name"));
                        Log.d("val_check", "setPanchnagDetailsInLayout: " + panchang);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    CalrolixDetailFragment.showRetryDialog(calrolixDetailFragment3, 0);
                }
                return;
            default:
                CalrolixDetailFragment calrolixDetailFragment4 = this.fragment;
                ApiResult apiResult2 = (ApiResult) obj;
                Log.d("val_check", new StringBuilder("onChanged:Birth ").append(apiResult2.data).toString());
                if (apiResult2.error == null) {
                    String str2 = apiResult2.data;
                    try {
                        JSONObject birthDetails = new JSONObject(str2);
                        // The "ayanamsha" value arrives as a string, is parsed to a double and
                        // formatted by the helper before being shown.
                        String formatDegrees = CalrolixAppHelper.formatDegrees(Double.parseDouble(birthDetails.getString("ayanamsha")));
                        Log.d("CLICK_DATA", "Ayanamsha Degree: ".concat(formatDegrees));
                        calrolixDetailFragment4.binding.ayanamshaDegreeText.setText(formatDegrees);
                        Log.d("CLICK_DATA", "setBirthDetailsInLayout: " + birthDetails.toString());
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // Mode 1 makes the dialog's negative button re-run fetchBirthDetails.
                    CalrolixDetailFragment.showRetryDialog(calrolixDetailFragment4, 1);
                }
                return;
        }
    }

    public DetailObserver(CalrolixDetailFragment calrolixDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = calrolixDetailFragment;
    }
}
