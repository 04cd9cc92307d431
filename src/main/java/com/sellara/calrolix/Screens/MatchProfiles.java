/*
 * Lets the user choose two stored profiles, one for the male slot and one for the female slot, and
 * then start a match. Tapping a slot records the active slot in selectedSlot and opens
 * ProfileSyncDialog. The dialog's onProfileSelected callback shows the chosen name, keeps the
 * Profile in a field and writes both people's birth data into the shared BirthDataHolder
 * singleton. The Match button goes on only with a network connection and both slots filled; it
 * builds analytics parameter maps from BirthDataHolder, then opens MatchingMain and closes this
 * screen. When a network check fails, here or in onCreate, the screen opens InternetConnectionLost
 * with action "matchProfile" and finishes.
 */
package com.sellara.calrolix.Screens;

import app.profile.BirthDataHolder;

import profile.dialogs.ProfileSelectionCallback;
import profile.dialogs.ProfileSyncDialog;

import android.accounts.Account;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newmatching.MatchingMain;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class MatchProfiles extends AbstractActivity implements View.OnClickListener, ProfileSelectionCallback {
    // UI
    public ImageView pulseImageView;

    public AvenirText maleNameText, femaleNameText;

    /**
     * Set by the slot click handlers just before the dialog is shown, and read by
     * onProfileSelected to decide which half of BirthDataHolder to overwrite; it starts at 0, so a
     * selection that arrives before any slot tap fills the male slot.
     */
    public int selectedSlot; // 0 = male, 1 = female
    /**
     * Both start null on every new instance and are assigned only in onProfileSelected, so the
     * Match button needs fresh selections on this screen even if BirthDataHolder already holds
     * data from an earlier visit.
     */
    public Profile maleProfile = null, femaleProfile = null;

    /**
     * Read once in onCreate from GoogleSignIn's last signed-in account; it stays null when nobody
     * is signed in or when onCreate took the offline branch.
     */
    public GoogleSignInAccount googleAccount;

    /**
     * Pulse animator for pulseImageView, created only in the online branch of onCreate, so it can
     * still be null when onDestroy runs.
     */
    private ObjectAnimator scaleDown;

    @Override
    public void onClick(View v) {
        // All four clickable views share this one listener; each case redirects, starts another
        // screen, or opens the profile dialog for one slot.
        switch (v.getId()) {
            case R.id.btnMatch:

                // The connection is checked again at click time because it may have dropped since
                // onCreate; when offline, control goes to the redirect in the else branch below.
                if (AnalyticsApplication.isNetworkConnected(MatchProfiles.this) == true) {
                    // Checks the Profile fields rather than BirthDataHolder, so only selections
                    // made on this instance count.
                    if (!(femaleProfile != null && maleProfile != null)) {
                        Toast.makeText(AnalyticsApplication.appContext, "Select Profile to Start match", Toast.LENGTH_SHORT).show();
                    } else {
                        // Get BirthDataHolder instance once to avoid multiple calls
                        BirthDataHolder birthData = BirthDataHolder.getInstance();

                        Log.d("MALE_FEMALE_DATA", "onClick: mpc.getFemaleProfileName(): " + birthData.femaleName + " " + birthData.maleName
                                + " " + birthData.femaleMonth + " " + birthData.femaleYear + " " + birthData.femaleHour + " " + birthData.femaleMinute
                                + " " + birthData.femaleLatitude + " " + birthData.femaleLongitude + " " + birthData.femaleTimezone);

                        // Initialize maps for analytics data
                        Map<String, String> articleParams = new HashMap<String, String>();
                        Map<String, String> categoryParams = new HashMap<String, String>();
                        // paramsMap collects both people's values, articleParams the male ones and
                        // categoryParams the female ones; the female block runs later, so keys
                        // used by both people end up holding the female values in paramsMap.
                        Map<String, String> paramsMap = new HashMap<String, String>();

                        // Add language
                        String currentLanguage = Locale.getDefault().getLanguage();
                        // getLanguage gives the bare language code, for example "en" for an
                        // English locale, and the same code goes into all three maps.
                        paramsMap.put("language", currentLanguage);
                        articleParams.put("language", currentLanguage);
                        categoryParams.put("language", currentLanguage);

                        // Male data for analytics parameters
                        String maleName = birthData.maleName;

                        // Null names and places are skipped, so the key is left out of the maps
                        // instead of being stored with a null value.
                        if (maleName != null) {
                            paramsMap.put("male_name", maleName);
                            articleParams.put("male_name", birthData.maleName);
                        }

                        String maleBirthPlace = birthData.malePlace;

                        if (maleBirthPlace != null) {
                            paramsMap.put("birth_place", maleBirthPlace);
                            paramsMap.put("birth_city", birthData.malePlace);
                            articleParams.put("birth_place", birthData.malePlace);
                            articleParams.put("birth_city", birthData.malePlace);
                        }
                        // When no account was found at onCreate, or the account has no email, the
                        // email key is left out and only a log line is written.
                        GoogleSignInAccount googleSignInAccount = googleAccount;
                        if (googleSignInAccount != null) {
                            String accountEmail = googleSignInAccount.getEmail();
                            if (accountEmail != null) {
                                String personEmail = googleSignInAccount.getEmail();

                                Log.d("EMAIL_MYACCOUNT", "Email: " + new Account(personEmail, "com.google") + " " + personEmail + " " + googleSignInAccount.getDisplayName());
                                paramsMap.put("email", accountEmail);
                                articleParams.put("email", accountEmail);
                            } else {
                                Log.d("EMAIL_MYACCOUNT", "Email is null");
                            }
                        } else {
                            Log.d("MYACCOUNT", "No signed-in Google account found");
                        }

                        try {
                            String malePaddedMonth = "", malePaddedDay = "";
                            // %02d pads to two digits, so month 3 and day 7 become "03" and "07";
                            // with year 1990 the date reads "1990-03-07".
                            malePaddedMonth = String.format("%02d", birthData.maleMonth);
                            malePaddedDay = String.format("%02d", birthData.maleDay);
                            String maleDateOfBirth = birthData.maleYear + "-" + malePaddedMonth + "-" + malePaddedDay;
                            // Hour and minute are joined without padding, so hour 9 and minute 5
                            // give "9:5:00".
                            String maleTimeOfBirth = birthData.maleHour + ":" + birthData.maleMinute + ":00";
                            paramsMap.put("birth_hour", String.valueOf(birthData.maleHour));
                            paramsMap.put("birth_minute", String.valueOf(birthData.maleMinute));
                            articleParams.put("birth_hour", String.valueOf(birthData.maleHour));
                            articleParams.put("birth_minute", String.valueOf(birthData.maleMinute));
                            // The stored value joins date and time with a space, for example
                            // "1990-03-07 9:5:00".
                            paramsMap.put("male_birth_date", maleDateOfBirth + " " + maleTimeOfBirth);
                            paramsMap.put("phone_number", "0");
                            articleParams.put("male_birth_date", maleDateOfBirth + " " + maleTimeOfBirth);
                            articleParams.put("phone_number", "0");
                            paramsMap.put("page_url", "");

                            categoryParams.put("platform", "android");
                            categoryParams.put("category", "DIGITAL_REPORT");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Female name and place go into paramsMap and categoryParams only, never
                        // into articleParams.
                        String femaleName = birthData.femaleName;
                        if (femaleName != null) {
                            paramsMap.put("female_name", femaleName);
                            categoryParams.put("female_name", birthData.femaleName);
                        }
                        String femaleBirthPlace = birthData.femalePlace;

                        if (femaleBirthPlace != null) {
                            // birth_place and birth_city were already set from the male place, so
                            // after this point paramsMap holds the female place under them while
                            // articleParams keeps the male one.
                            paramsMap.put("birth_place", femaleBirthPlace);
                            paramsMap.put("birth_city", birthData.femalePlace);
                            categoryParams.put("birth_place", birthData.femalePlace);
                            categoryParams.put("birth_city", birthData.femalePlace);
                        }

                        try {
                            String femalePaddedMonth = "", femalePaddedDay = "";

                            femalePaddedMonth = String.format("%02d", birthData.femaleMonth);
                            femalePaddedDay = String.format("%02d", birthData.femaleDay);

                            String femaleDateOfBirth = birthData.femaleYear + "-" + femalePaddedMonth + "-" + femalePaddedDay;
                            String femaleTimeOfBirth = birthData.femaleHour + ":" + birthData.femaleMinute + ":00";
                            // female_birth_date is first stored as the date alone and a few lines
                            // below replaced by date plus time, for example "2001-11-23" and then
                            // "2001-11-23 14:30:00" for 14 h 30 min.
                            paramsMap.put("female_birth_date", femaleDateOfBirth);
                            paramsMap.put("birth_time", femaleTimeOfBirth);
                            categoryParams.put("female_birth_date", femaleDateOfBirth);
                            categoryParams.put("birth_time", femaleTimeOfBirth);
                            // These replace the male birth_hour and birth_minute written earlier
                            // into paramsMap; articleParams still holds the male values.
                            paramsMap.put("birth_hour", String.valueOf(birthData.femaleHour));
                            paramsMap.put("birth_minute", String.valueOf(birthData.femaleMinute));
                            categoryParams.put("birth_hour", String.valueOf(birthData.femaleHour));
                            paramsMap.put("birth_minute", String.valueOf(birthData.femaleMinute));
                            paramsMap.put("female_birth_date", femaleDateOfBirth + " " + femaleTimeOfBirth);
                            categoryParams.put("female_birth_date", femaleDateOfBirth + " " + femaleTimeOfBirth);
                            paramsMap.put("page_url", "");
                            categoryParams.put("platform", "android");
                            categoryParams.put("category", "DIGITAL_REPORT");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        paramsMap.put("screen_name", "Match calrolix page");

                        // screenParamsMap and eventMap hold only fixed values, independent of
                        // either profile.
                        Map<String, String> screenParamsMap = new HashMap<String, String>();
                        screenParamsMap.put("screen_name", "Match calrolix page");
                        Map<String, String> eventMap = new HashMap<String, String>();
                        eventMap.put("report_name", "MATCH_MAKING");
                        eventMap.put("platform", "ANDROID");
                        eventMap.put("page_url", "");
                        eventMap.put("screen_url", "");


                        // The intent carries no extras, so the selected birth data is held only in
                        // BirthDataHolder; finishing removes this screen from the back stack.
                        Intent intent = new Intent(MatchProfiles.this, MatchingMain.class);
                        startActivity(intent);
                        MatchProfiles.this.finish();
                    }
                } else {
                    // Same offline redirect as in onCreate; finishing keeps this screen from
                    // staying under the error screen.
                    Intent intent = new Intent(MatchProfiles.this, InternetConnectionLost.class);
                    intent.setAction("matchProfile");
                    startActivity(intent);
                    MatchProfiles.this.finish();
                }

                break;
            case R.id.mImgPandit:

                // Opening the add-profile form is also gated on the network check.
                if (AnalyticsApplication.isNetworkConnected(MatchProfiles.this) == true) {
                    Intent intent = new Intent(MatchProfiles.this, AddProfileForm.class);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses an AddProfileForm already at the top of the
                    // task instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    // AddProfileForm receives this COMMAND_KEY value in its extras and
                    // MATCH_PROFILE as the intent action.
                    bundle.putString("COMMAND_KEY", "ADD_NEW_PROFILE_PROFILE_LIST");
                    intent.setAction("MATCH_PROFILE");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    MatchProfiles.this.finish();
                } else {
                    Intent intent = new Intent(MatchProfiles.this, InternetConnectionLost.class);
                    intent.setAction("matchProfile");
                    startActivity(intent);
                    MatchProfiles.this.finish();
                }

                break;
            case R.id.llSelectMale:
                // selectedSlot must be set before show() so the later onProfileSelected callback
                // fills the male side; both slots create the dialog the same way.
                selectedSlot = 0;
                ProfileSyncDialog dialog = ProfileSyncDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "SELECT_PROFILE");
                break;
            case R.id.llSelectFemale:
                // Same dialog with slot 1, so the callback fills the female side.
                selectedSlot = 1;
                ProfileSyncDialog dialog1 = ProfileSyncDialog.newInstance();
                dialog1.show(getSupportFragmentManager(), "SELECT_PROFILE");
                break;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no item with this id, so this relies on the menu
        // already containing R.id.excelgen; returning true lets the menu be shown.
        MenuItem item = menu.findItem(R.id.excelgen);
        item.setVisible(false);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into contentFrame, inherited from AbstractActivity, before the network
        // check, so the screen has content even on the offline path.
        LayoutInflater inflater = getLayoutInflater();

        // Inflate your layout
        inflater.inflate(R.layout.match_profile_page, contentFrame);

        // Check internet connection
        boolean isConnected = AnalyticsApplication.isNetworkConnected(MatchProfiles.this);
        // When offline, no views are wired and no animator is created; the screen hands over to
        // InternetConnectionLost and finishes.
        if (isConnected) {

            // Set title
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar returns null when the theme provides no action bar, hence the
            // check.
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.match_makin));
            }

            // Database
            SyncDatabase db = new SyncDatabase(MatchProfiles.this);

            // Views
            Spinner firstSpinner = findViewById(R.id.firstSpinner);
            Spinner secondSpinner = findViewById(R.id.secondSpinner);
            FancyButton btnMatch = findViewById(R.id.btnMatch);
            FancyButton mImgPandit = findViewById(R.id.mImgPandit);
            pulseImageView = findViewById(R.id.matchImgView);

            LinearLayout llSelectMale = findViewById(R.id.llSelectMale);
            LinearLayout llSelectFemale = findViewById(R.id.llSelectFemale);

            maleNameText = findViewById(R.id.txtSelectMale);
            femaleNameText = findViewById(R.id.txtSelectFemale);

            // Init account
            googleAccount = GoogleSignIn.getLastSignedInAccount(MatchProfiles.this);

            // Listeners
            llSelectMale.setOnClickListener(this);
            // The slot layouts, btnMatch and mImgPandit all route to this activity's onClick,
            // which dispatches on the view id.
            llSelectFemale.setOnClickListener(this);

            ArrayList<String> maleSpinnerData = new ArrayList<>();
            ArrayList<String> femaleSpinnerData = new ArrayList<>();

            // Each property gets a single value, so it animates from its current value to 1.2,
            // growing the image by 20%.
            scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulseImageView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            scaleDown.setDuration(410);

            scaleDown.setInterpolator(new FastOutSlowInInterpolator());

            // INFINITE with REVERSE swings the scale up and back without end, 410 ms each way and
            // 820 ms per full pulse, until onDestroy cancels it.
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

            scaleDown.start();

            db.openReadable();
            db.close();

            // Clicks
            btnMatch.setOnClickListener(this);

            mImgPandit.setOnClickListener(this);

            // Set initial text
            try {
                // maleProfile is still null at this point on a fresh instance, so getName throws
                // and the catch shows the placeholder; the female slot below behaves the same way.
                maleNameText.setText(maleProfile.getName());
            } catch (Exception e) {
                maleNameText.setText("Select Male Profile");
            }

            try {
                femaleNameText.setText(femaleProfile.getName());
            } catch (Exception e) {
                femaleNameText.setText("Select Female Profile");
            }

        } else {
            Intent intent = new Intent(MatchProfiles.this, InternetConnectionLost.class);
            intent.setAction("matchProfile");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the offline path, where scaleDown was never created; cancel stops
        // the endless repeat so the animator no longer drives the view once the activity is gone.
        if (scaleDown != null) {
            scaleDown.cancel();
            scaleDown = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // setProfiles takes both people's values in one call, so each branch parses its own slot's
        // profile and reads the other slot's current values back from the holder to pass them on
        // unchanged.
        if (selectedSlot == 0) {
            maleNameText.setText(profile.getName());

            // The text and the field are updated before the strings are parsed; if a parse throws,
            // the slot shows the name and counts as filled for the Match button, but the holder
            // keeps its old male values.
            maleProfile = profile;

            int id = profile.getId();
            String name = profile.getName();
            int date = profile.getBirthDate();
            int month = profile.getBirthMonth();
            int year = profile.getBirthYear();
            // Latitude, longitude and timezone are held as strings on Profile; parseDouble turns
            // "5.5" into 5.5, throws NumberFormatException on non-numeric text and
            // NullPointerException on null.
            double latitude = Double.parseDouble(profile.getBirthLat());

            double longitude = Double.parseDouble(profile.getBirthLon());
            double timeZone = Double.parseDouble(profile.getBirthTimezone());
            int hour = profile.getBirthHour();
            int minute = profile.getBirthMin();
            String place = profile.getBirthPlace();

            int fId = BirthDataHolder.getInstance().femaleId;
            String fName = BirthDataHolder.getInstance().femaleName;
            int fDay = BirthDataHolder.getInstance().femaleDay;
            int fMonth = BirthDataHolder.getInstance().femaleMonth;
            int fYear = BirthDataHolder.getInstance().femaleYear;
            double fLatitude = BirthDataHolder.getInstance().femaleLatitude;
            double fLongitude = BirthDataHolder.getInstance().femaleLongitude;
            double fTimeZone = BirthDataHolder.getInstance().femaleTimezone;
            int fHour = BirthDataHolder.getInstance().femaleHour;
            int fMinute = BirthDataHolder.getInstance().femaleMinute;
            String fPlace = BirthDataHolder.getInstance().femalePlace;

            // The argument order is the male block (id, day, month, year, hour, minute, latitude,
            // longitude, timezone, name), then the same for the female, then the two places with
            // the male one first.
            BirthDataHolder.getInstance().setProfiles(id, date, month, year, hour, minute, latitude, longitude, timeZone, name, fId, fDay, fMonth, fYear, fHour, fMinute, fLatitude, fLongitude, fTimeZone, fName, place, fPlace);


        } else {
            femaleNameText.setText(profile.getName());

            femaleProfile = profile;

            int fid = profile.getId();
            String fname = profile.getName();
            int fdate = profile.getBirthDate();
            int fmonth = profile.getBirthMonth();
            int fyear = profile.getBirthYear();

            // Parsing and failure behave as in the male branch.
            double fLatitude = Double.parseDouble(profile.getBirthLat());
            double fLongitude = Double.parseDouble(profile.getBirthLon());
            double fTimeZone = Double.parseDouble(profile.getBirthTimezone());
            int fhour = profile.getBirthHour();
            int fminute = profile.getBirthMin();
            String fPlace = profile.getBirthPlace();

            //get male data
            int mid = BirthDataHolder.getInstance().maleId;
            // The male values come from the holder, so an earlier male selection survives when
            // only the female slot changes.
            String mName = BirthDataHolder.getInstance().maleName;
            int mDate = BirthDataHolder.getInstance().maleDay;
            int mMonth = BirthDataHolder.getInstance().maleMonth;
            int mYear = BirthDataHolder.getInstance().maleYear;
            double mLatitude = BirthDataHolder.getInstance().maleLatitude;
            double mLongitude = BirthDataHolder.getInstance().maleLongitude;
            double mTimeZone = BirthDataHolder.getInstance().maleTimezone;
            int mhour = BirthDataHolder.getInstance().maleHour;
            int mminute = BirthDataHolder.getInstance().maleMinute;
            String mPlace = BirthDataHolder.getInstance().malePlace;

            //store both data in birthDataHolder

            BirthDataHolder.getInstance().setProfiles(mid, mDate, mMonth, mYear, mhour, mminute, mLatitude, mLongitude, mTimeZone, mName, fid, fdate, fmonth, fyear, fhour, fminute, fLatitude, fLongitude, fTimeZone, fname, mPlace, fPlace);

        }
    }
}
