/*
 * Acts as one lifecycle Observer for several screens. The id chooses the branch and how target is
 * cast. Id 0 fills the Panchang fragment's profile views, id 1 copies the value into a Compose
 * MutableState, id 2 updates settings after a primary-profile change, id 3 shows loaded blog
 * content, and any other id drives the birth-details save flow. A target of the wrong type for its
 * id fails with ClassCastException at the cast.
 */
package app.astrology.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import app.chatflow.FetchFailureState;
import app.chatflow.LoadingState;
import app.chatflow.Resource;
import app.chatflow.SuccessState;
import app.onboarding.BirthDetailsFragment;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.newFlow.new_sync_profile.model.AddUpdateProfileApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ChangePrimaryProfileResponse;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.AppSettings;
import com.sellara.calrolix.view.activity.BlogsItemDetails;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class ScreenObserver implements Observer {
    public final int id;
    public final Object target;

    public ScreenObserver(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        Object target = this.target;
        switch (i) {
            case 0:
                PanchangFragment panchangFragment = (PanchangFragment) target;
                Profile profile = (Profile) obj;
                String name = profile.getName();
                // Day and month are padded to two digits and the year is used as is, so 5, 3 and
                // 1990 give "05/03/1990".
                String birthDate = String.format("%02d", new Object[]{profile.getBirthDate()}) + "/" + String.format("%02d", new Object[]{profile.getBirthMonth()}) + "/" + profile.getBirthYear();
                String birthHour = String.format("%02d", new Object[]{profile.getBirthHour()});
                String birthMinute = String.format("%02d", new Object[]{profile.getBirthMin()});
                String birthPlace = profile.getBirthPlace();
                // Latitude, longitude and timezone arrive as strings; Double.parseDouble throws
                // NumberFormatException for text that is not a number.
                double latitude = Double.parseDouble(profile.getBirthLat());
                double longitude = Double.parseDouble(profile.getBirthLon());
                double timezoneOffset = Double.parseDouble(profile.getBirthTimezone());
                // Going through String.valueOf gives BigDecimal the short decimal text, such as
                // "5.5", instead of the exact binary value of the double, so the subtraction below
                // yields a short fraction.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(timezoneOffset));
                // intValue truncates toward zero, so the whole hours and the fraction always carry
                // the same sign.
                int hours = bigDecimal.intValue();
                int intValue = Integer.valueOf(String.valueOf(hours)).intValue();
                // Example: 5.5 gives hours 5 and fraction "0.5", so totalMinutes is 300 + 30 =
                // 330. For -5.5 the parts are -5 and "-0.5", so it is -330.
                String fraction = bigDecimal.subtract(new BigDecimal(hours)).toPlainString();
                // Offset in whole minutes: hours plus the fractional hour part
                int totalMinutes = (int) (((double) (intValue * 60)) + Double.parseDouble(fraction) * 60.0d);
                panchangFragment.nameText.setText(name);
                panchangFragment.birthDateText.setText(birthDate);
                panchangFragment.birthTimeText.setText(birthHour + ":" + birthMinute);
                panchangFragment.birthPlaceText.setText(birthPlace);
                panchangFragment.latitudeText.setText(PanchangFragment.formatCoordinate(latitude, true));
                panchangFragment.longitudeText.setText(PanchangFragment.formatCoordinate(longitude, false));
                // Java's % keeps the dividend's sign (-330 % 60 is -30), so the absolute value is
                // taken, and a single digit gets a leading "0".
                String num = Integer.toString(Math.abs(totalMinutes % 60));
                if (num.length() == 1) {
                    num = "0".concat(num);
                }
                // Integer division truncates toward zero: 330 gives "05:30" and -330 gives
                // "-05:30", with the minus coming from DecimalFormat.
                String timezone = new DecimalFormat("00").format(totalMinutes / 60) + ":" + num;
                // Only a strictly positive offset gets a "+"; an offset of zero shows "00:00".
                if (timezoneOffset > 0.0d) {
                    panchangFragment.timezoneText.setText("+" + timezone);
                } else {
                    panchangFragment.timezoneText.setText(timezone);
                }
                // The index chosen below must fall within this array. The seven named types map to
                // positions 1 to 7, and any other stored value uses position 0.
                String[] stringArray = panchangFragment.activity.getResources().getStringArray(2130903040);
                AvenirText ayanamshaTypeView = panchangFragment.ayanamshaTypeText;
                // Defaults to "KP", which is index 1, when the key is unset.
                String ayanamshaType = panchangFragment.preferences.getString("PREF_KP_AYANAMSHA_TYPE", "KP");
                int index;
                switch (ayanamshaType) {
                    case "KP New":
                        index = 6;
                        break;
                    case "Jn Bhasin":
                        index = 4;
                        break;
                    case "Fagan Bradley":
                        index = 5;
                        break;
                    case "Yukteshwar":
                        index = 2;
                        break;
                    case "KP":
                        index = 1;
                        break;
                    case "Raman":
                        index = 3;
                        break;
                    case "KP Khullar":
                        index = 7;
                        break;
                    default:
                        index = 0;
                        break;
                }
                ayanamshaTypeView.setText(stringArray[index]);
                return;
            case 1:
                ((MutableState) target).setValue(obj);
                return;
            case 2:
                Resource resource = (Resource) obj;
                AppSettings.SettingsFragment settingsFragment = (AppSettings.SettingsFragment) target;
                // Loading and failure only write to the log; only success changes the preference
                // summary and the stored name.
                if (resource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                } else if (resource instanceof SuccessState) {
                    // The same name is shown as the summary and saved under
                    // "PRIMARY_PROFILE_NAME". apply commits it in memory at once and writes to
                    // disk in the background.
                    settingsFragment.primaryProfilePreference.setSummary(((ChangePrimaryProfileResponse) resource.data).getData().getName());
                    settingsFragment.sharedPreferences.edit().putString("PRIMARY_PROFILE_NAME", ((ChangePrimaryProfileResponse) resource.data).getData().getName()).apply();
                    Toast.makeText(settingsFragment.getActivity(), "Primary Profile Changed", Toast.LENGTH_SHORT).show();
                    return;
                } else if (resource instanceof FetchFailureState) {
                    Log.d("NEW_PROFILE_SYNC", "Error: " + resource.message);
                    return;
                } else {
                    return;
                }
            case 3:
                BlogsItemDetails blogsItemDetails = (BlogsItemDetails) target;
                String content = (String) obj;
                // The activity keeps the string and the loaded mark before the content is
                // rendered.
                blogsItemDetails.contentLoaded = true;
                blogsItemDetails.content = content;
                blogsItemDetails.showContent(content);
                return;
            default:
                Resource profileResource = (Resource) obj;
                BirthDetailsFragment birthDetailsFragment = (BirthDetailsFragment) target;
                if (profileResource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    // While the request runs, rootLayout is shown and both next controls are
                    // disabled, so the next action cannot be triggered again. Success and failure
                    // both undo this.
                    birthDetailsFragment.rootLayout.setVisibility(View.VISIBLE);
                    birthDetailsFragment.nextText.setEnabled(false);
                    birthDetailsFragment.nextButton.setEnabled(false);
                    return;
                } else if (profileResource instanceof SuccessState) {
                    birthDetailsFragment.rootLayout.setVisibility(View.GONE);
                    birthDetailsFragment.nextText.setEnabled(true);
                    birthDetailsFragment.nextButton.setEnabled(true);
                    // The profile returned by the server is saved before any navigation starts.
                    CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, ((AddUpdateProfileApiResponse) profileResource.data).getProfile());
                    // Both branches start HomePage in a new task with the old task cleared. Only a
                    // save that is not primary adds the "gotToAllScreen" extra with value 1.
                    if (birthDetailsFragment.isSaveAsPrimary) {
                        birthDetailsFragment.startActivity(new Intent(birthDetailsFragment.getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        birthDetailsFragment.startActivity(new Intent(birthDetailsFragment.getActivity(), HomePage.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("gotToAllScreen", 1));
                    }
                    // This activity is finished after HomePage has been started.
                    birthDetailsFragment.hostActivity.finish();
                    return;
                } else if (profileResource instanceof FetchFailureState) {
                    // On failure the next controls are enabled again and rootLayout is hidden, so
                    // the user can retry; the message is only logged.
                    birthDetailsFragment.nextText.setEnabled(true);
                    birthDetailsFragment.nextButton.setEnabled(true);
                    birthDetailsFragment.rootLayout.setVisibility(View.GONE);
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(profileResource.message).toString());
                    return;
                } else {
                    return;
                }
        }
    }
}
