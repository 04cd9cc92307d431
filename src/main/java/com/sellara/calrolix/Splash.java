/*
 * Works as the launch screen. On each create it checks connectivity and records device and version
 * details in preferences. Once per preferences lifetime it copies stored profiles and asked
 * questions from the SQLiteDBManager store into SyncDatabase, then chooses one destination
 * activity and finishes. A first run goes to SelectLanguage. Otherwise a data URI wins over a
 * notification "type" extra, and with neither the login state decides. When a network request is
 * made instead of a launch, the activity stays open and the LiveData observers registered earlier
 * in onCreate receive the result.
 */
package com.sellara.calrolix;

import app.profile.AskedQuestion;

import app.profile.ItemProfile;

import app.chatflow.FetchFailureState;
import app.chatflow.SuccessState;
import app.astro.util.DispatchListener;
import app.home.SplashObserver;
import app.sync.store.ResponseHandler;

import app.util.PaymentUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.SelectLanguage;
import com.sellara.calrolix.database.SQLiteDBManager;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity;
import com.sellara.calrolix.newFlow.Utils;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify;
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.SharedPreferencUtils;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.BlogsForYou;
import com.sellara.calrolix.view.activity.BlogsItemDetails;
import com.sellara.calrolix.view.activity.DashBoardOfferWebView;
import com.sellara.calrolix.view.activity.LandingPageOne;
import com.sellara.calrolix.view.activity.NotificationWebViewOpen;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;
import com.sellara.calrolix.view.mantraPage.MantraModify;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class Splash extends AppCompatActivity {
    /**
     * Built in onCreate with a factory that takes the shared RetroApiClient and its chat base URL.
     * Its LiveData is observed before any request on it is fired, so replies reach this activity.
     */
    public ProfileSyncViewModel profileSyncViewModel;
    /**
     * In the code shown here it is used only to delete the active profile's row when the
     * versionUpdate flag is still unset.
     */
    public ResponseHandler profileHelper;
    /**
     * Legacy profile and question store: the source of the one-time copy, and of the
     * version-update check.
     */
    public SQLiteDBManager dbManager;
    /**
     * New profile and question store: the target of the copy. It is opened readable, and
     * insertProfiles and insertQuestion are called on it.
     */
    public SyncDatabase syncDatabase;
    /**
     * Raw lists whose elements are cast to ItemProfile and AskedQuestion during the copy. profiles
     * is reassigned several times, last from syncDatabase.getNewProfiles().
     */
    public ArrayList profiles, legacyQuestions;
    /**
     * Preferences file holding first-run flags, the generated person id, the FCM token and the OS
     * and version strings.
     */
    public SharedPreferences appPreferences;
    public static final int DEFAULT_VALUE = 0;
    /**
     * defaultPreferences holds pref_language and primary_profile. The second named file holds
     * ACTIVE_PROFILE_ID and the CHANGE_TO_NEW_DB migration flag.
     */
    public SharedPreferences defaultPreferences, calrolixPreferences;
    /**
     * Destination chosen by the notification switch and the login branch; each path that sets it
     * starts it and then finishes this activity.
     */
    public Intent launchIntent;
    /**
     * Set when the launching intent carries a "type" extra. It is consulted only when isDeepLink
     * is false.
     */
    public boolean isNotification = false;
    /**
     * Set when the launching intent carries a data URI. It takes precedence over isNotification
     * when routing.
     */
    public boolean isDeepLink = false;
    /**
     * Filled from Build and PackageInfo on each launch. versionCode is the string form of the
     * integer PackageInfo.versionCode.
     */
    public String versionName, versionCode, osVersion;
    public PackageInfo packageInfo;


    /**
     * Passes the incoming context through PaymentUtils.applySavedLocale before attaching, so the
     * context it returns becomes this activity's base.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes this screen to portrait before any routing decision is made.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // All setup, migration and routing happen only when a network is reported. Otherwise the
        // else branch at the end hands off to InternetConnectionLost.
        if (AnalyticsApplication.isNetworkConnected(this)) {

            // hasExtra tests only for the key, so a "type" extra present with a null value still
            // marks a notification launch.
            if (getIntent() != null && getIntent().hasExtra("type")) {
                isNotification = true;
                Log.d("NOTIFY_TYPE", "onCreate: isNotification");
            }
            if (getIntent() != null) {
                Log.d("DATASTRING", "onCreate: " + getIntent().getDataString());
            }
            // Any data URI on the intent, whatever its scheme or host, marks a deep link.
            if (getIntent().getData() != null) {
                isDeepLink = true;
            }
            // ViewModelProvider scopes the view model to this activity, so the same instance
            // serves the observers and the requests made later in onCreate.
            profileSyncViewModel = new ViewModelProvider(this, new ProfileSyncViewModelFactory(RetroApiClient.INSTANCE, RetroApiClient.INSTANCE.getChatBaseUrl())).get(ProfileSyncViewModel.class);
            profileHelper = new ResponseHandler(this);


            // Placeholder list; it is replaced by dbManager.getProfiles() before it is first read.
            profiles = new ArrayList();
            /*getting profiles*/
            dbManager = new SQLiteDBManager(this);
            // The legacy store must be open before getProfiles and getQuestions are called below.
            dbManager.open();
            syncDatabase = new SyncDatabase(this);
            // Opens the new store, which the migration writes into with insertProfiles and
            // insertQuestion.
            syncDatabase.openReadable();

            /*getting questions*/
            legacyQuestions = new ArrayList();

            //getting app preferences
            appPreferences = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
            //getting profiles preferences
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            calrolixPreferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);


            osVersion = Build.VERSION.RELEASE;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            try {
                // versionName and versionCode both come from the package's own PackageInfo. If the
                // lookup throws, they keep their earlier values, which are null on a fresh
                // activity.
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                versionCode = String.valueOf(packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            /*
             * Set Version Update
             * */
            profiles = dbManager.getProfiles();
            // Runs only while versionUpdate is unset or true. It deletes via profileHelper the
            // profile whose id is stored as active (-1 when none is stored), then clears the flag
            // so later launches skip it.
            if (profiles != null) {
                if (appPreferences.getBoolean("versionUpdate", true)) {
                    int activeProfileId = calrolixPreferences.getInt("ACTIVE_PROFILE_ID", -1);
                    profileHelper.deleteByPid(activeProfileId);
                    appPreferences.edit().putBoolean("versionUpdate", false).apply();
                }
            }

            // These three strings are rewritten on every connected launch, replacing whatever the
            // previous launch stored.
            appPreferences.edit().putString("ANDROID_OS_VERSION", osVersion).apply();
            appPreferences.edit().putString("APP_VERSION_CODE", versionName).apply();
            appPreferences.edit().putString("APP_VERSION_NAME", versionCode).apply();


            // Migration guard: the block runs until CHANGE_TO_NEW_DB is written as true at its
            // end.
            if (!calrolixPreferences.getBoolean("CHANGE_TO_NEW_DB", false)) {
                profiles = dbManager.getProfiles();
                if (profiles != null) {
                    profiles = dbManager.getProfiles();
                    int activeProfileId = calrolixPreferences.getInt("ACTIVE_PROFILE_ID", -1);
                    String primaryProfileId = defaultPreferences.getString("primary_profile", "1");
                    // activeProfileId and primaryProfileId are read once before the loop.
                    // Rewriting the preferences inside the loop therefore never changes what later
                    // iterations compare against.
                    for (int index = 0; index < profiles.size(); index++) {
                        // The stored active id is replaced by the matching profile's 1-based
                        // position. Example: legacy ids [7, 12] with active id 12 give index 1, so
                        // ACTIVE_PROFILE_ID becomes 2.
                        if (activeProfileId == ((ItemProfile) profiles.get(index)).id) {
                            calrolixPreferences.edit().putInt("ACTIVE_PROFILE_ID", (index + 1)).apply();
                        }
                        // The primary profile is stored as a string (default "1") and compared
                        // with the id's decimal text. Example: primary "12" matching index 1 is
                        // rewritten as "2".
                        if (primaryProfileId.equalsIgnoreCase(String.valueOf(((ItemProfile) profiles.get(index)).id))) {
                            defaultPreferences.edit().putString("primary_profile", String.valueOf((index + 1))).apply();
                        }

                        // A fresh one-element list per profile, so insertProfiles is called once
                        // for each legacy row.
                        ArrayList profilesInsert = new ArrayList();
                        ItemProfile newProfile = new ItemProfile();
                        newProfile.id = ((ItemProfile) profiles.get(index)).id;
                        newProfile.profileName = ((ItemProfile) profiles.get(index)).profileName;
                        newProfile.gender = ((ItemProfile) profiles.get(index)).gender;
                        newProfile.day = ((ItemProfile) profiles.get(index)).day;
                        newProfile.month = ((ItemProfile) profiles.get(index)).month;
                        newProfile.year = ((ItemProfile) profiles.get(index)).year;
                        newProfile.hour = ((ItemProfile) profiles.get(index)).hour;
                        newProfile.minute = ((ItemProfile) profiles.get(index)).minute;
                        newProfile.city = ((ItemProfile) profiles.get(index)).city;
                        newProfile.latitude = ((ItemProfile) profiles.get(index)).latitude;
                        newProfile.longitude = ((ItemProfile) profiles.get(index)).longitude;
                        // Every field is copied from the legacy row except dst, which is forced to
                        // 0, and countryCode, which is forced to "IN".
                        newProfile.dst = 0;
                        newProfile.address = ((ItemProfile) profiles.get(index)).address;
                        newProfile.countryCode = "IN";
                        newProfile.timezone = ((ItemProfile) profiles.get(index)).timezone;
                        newProfile.serverId = ((ItemProfile) profiles.get(index)).serverId;
                        newProfile.sync = ((ItemProfile) profiles.get(index)).sync;
                        newProfile.relationship = ((ItemProfile) profiles.get(index)).relationship;
                        profilesInsert.add(newProfile);
                        long rowId = syncDatabase.insertProfiles(profilesInsert);
                        // A non-positive row id is only left unlogged; the loop still continues
                        // with the next profile.
                        if (rowId > 0) {
                            Log.d("SYNCDATA", "changeData: COMPLETE ");
                        }
                    }
                }
                boolean questionsFound = false;
                // getQuestions may throw when the legacy question table is absent. In that case
                // questionsFound stays false and no questions are copied on this run.
                try {
                    legacyQuestions = dbManager.getQuestions();
                    questionsFound = legacyQuestions != null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a message mentioning "no such table" creates the question table. The
                    // manager is reopened in every catch case before continuing.
                    if (e.getMessage().contains("no such table")) {
                        dbManager.createAskAstroTable();
                    }
                    dbManager.open();
                }
                if (questionsFound) {
                    // The list is queried again before copying; each legacy question is rebuilt
                    // field by field and inserted into the new store one at a time.
                    legacyQuestions = dbManager.getQuestions();
                    for (int index = 0; index < legacyQuestions.size(); index++) {
                        AskedQuestion askedQuestion = new AskedQuestion();
                        askedQuestion.qid = ((AskedQuestion) legacyQuestions.get(index)).qid;
                        askedQuestion.profileJson = ((AskedQuestion) legacyQuestions.get(index)).profileJson;
                        askedQuestion.categoryJson = ((AskedQuestion) legacyQuestions.get(index)).categoryJson;
                        askedQuestion.email = ((AskedQuestion) legacyQuestions.get(index)).email;
                        askedQuestion.mobile = ((AskedQuestion) legacyQuestions.get(index)).mobile;
                        askedQuestion.nQuestion = ((AskedQuestion) legacyQuestions.get(index)).nQuestion;
                        askedQuestion.amount = ((AskedQuestion) legacyQuestions.get(index)).amount;
                        askedQuestion.status = ((AskedQuestion) legacyQuestions.get(index)).status;
                        askedQuestion.language = ((AskedQuestion) legacyQuestions.get(index)).language;
                        askedQuestion.couponAdded = ((AskedQuestion) legacyQuestions.get(index)).couponAdded;
                        askedQuestion.coupon = ((AskedQuestion) legacyQuestions.get(index)).coupon;
                        askedQuestion.discount = ((AskedQuestion) legacyQuestions.get(index)).discount;
                        askedQuestion.afterDiscountAmount = ((AskedQuestion) legacyQuestions.get(index)).afterDiscountAmount;
                        askedQuestion.answerJson = ((AskedQuestion) legacyQuestions.get(index)).answerJson;
                        askedQuestion.serverId = ((AskedQuestion) legacyQuestions.get(index)).serverId;
                        askedQuestion.payment = ((AskedQuestion) legacyQuestions.get(index)).payment;
                        syncDatabase.insertQuestion(askedQuestion);
                    }
                }
                // The flag is written whatever the insert results were. A run where question
                // reading threw is therefore not retried later.
                calrolixPreferences.edit().putBoolean("CHANGE_TO_NEW_DB", true).apply();
            }


            // On the first launch a random UUID is generated and kept as ANDROID_PERSON_ID. Later
            // launches reuse the stored value.
            if (appPreferences.getBoolean("FIRST_TIME_GET_ANDROID_ID", true)) {
                appPreferences.edit().putBoolean("FIRST_TIME_GET_ANDROID_ID", false).apply();
                appPreferences.edit().putString("ANDROID_PERSON_ID", UUID.randomUUID().toString()).apply();
            }

            // The token request completes asynchronously through DispatchListener. The flag is
            // cleared right away, so later launches skip this request even if it failed.
            if (appPreferences.getBoolean("FIRST_TIME_FCM_TOCKEN", true)) {
                ((com.google.android.gms.tasks.Task) FirebaseMessaging.getInstance().getToken()).addOnCompleteListener(new DispatchListener(this, 0));
                appPreferences.edit().putBoolean("FIRST_TIME_FCM_TOCKEN", false).apply();
            }

            // Observe the login response: the token is saved and the first profile list fetched
            profileSyncViewModel.getDataLoginWithGoogle().observe(this, new SplashObserver(this, 0));

            // A SuccessState stores the returned data as JSON under the USER_DATA key, then syncs
            // from the server using the saved primary profile UUID ("" when none). A
            // FetchFailureState clears the login and first-sync flags, and any other state is
            // ignored.
            profileSyncViewModel.getGetProfileData().observe(this, getProfileData -> {
                if (!(getProfileData instanceof FetchFailureState)) {
                    if (getProfileData instanceof SuccessState) {
                        SharedPreferencUtils.INSTANCE.persistValue(Splash.this, SharedPreferencUtils.INSTANCE.getUSER_DATA(), new Gson().toJson(getProfileData.data));
                        String primaryUUID = SharedPreferencUtils.INSTANCE.getString(Splash.this, SharedPreferencUtils.PRIMARY_PROFILE_UUID, "");
                        CommonFunction.Companion.syncFromServerToOurDB(Splash.this, primaryUUID);
                    }
                } else {

                    SharedPreferencUtils.INSTANCE.putBoolean(Splash.this, SharedPreferencUtils.IS_USER_LOGIN, false);
                    SharedPreferencUtils.INSTANCE.putBoolean(Splash.this, SharedPreferencUtils.IS_FIRST_SYNC_DONE, false);
                }
            });
            // The profile list then decides where the app opens
            profileSyncViewModel.getGetProfileData().observe(this, new SplashObserver(this, 1));


            // A first run goes to SelectLanguage even when opened from a deep link or
            // notification. finish() only schedules closing, so the flag write after it still
            // runs.
            if (appPreferences.getBoolean("FIRST_TIME_USER", true)) {
                launchIntent = new Intent(Splash.this, SelectLanguage.class);
                startActivity(launchIntent);
                finish();
                appPreferences.edit().putBoolean("FIRST_TIME_USER", false).apply();
            } else {
                // Applies the saved language, default "en", to the process default locale and to
                // this activity's resources. Example: "hi" becomes Locale("hi").
                String langPref = defaultPreferences.getString("pref_language", "en");
                PaymentUtils.setLocale(this, langPref + "");
                Locale myLocale = new Locale(langPref);
                Locale.setDefault(myLocale);
                android.content.res.Configuration config = getResources().getConfiguration();
                config.locale = myLocale;
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                config.setLocale(myLocale);
                getBaseContext().createConfigurationContext(config);

                // Login state is read once here and used only in the final branch, when neither a
                // deep link nor a notification applies.
                boolean isUserLogin = CommonFunction.Companion.isUserLogin();

                if (isDeepLink) {
                    // The URI is read again and null-checked, so a deep link without data starts
                    // nothing here.
                    Uri data = getIntent().getData();

                    if (data != null) {
                        // Extract the URL components
                        isDeepLink = true;
                        String scheme = data.getScheme();
                        String host = data.getHost();
                        String type = data.getQueryParameter("type");
                        String tab = data.getQueryParameter("tab");
                        String id = data.getQueryParameter("id");
                        String url = data.getQueryParameter("url");
                        String title = data.getQueryParameter("title");

                        // tab falls back to 0. Example: "tab=3" gives 3, "tab=abc" gives 0 after
                        // the caught NumberFormatException, and a missing tab gives 0.
                        int tabIndex = 0;
                        // Convert tab to integer safely
                        if (tab != null && !tab.isEmpty()) {
                            try {
                                tabIndex = Integer.parseInt(tab);
                            } catch (NumberFormatException e) {
                                tabIndex = 0; // Set to 0 if parsing fails
                            }
                        }

                        Intent intent = null;
                        if (type != null) {
                            // handleClick is consulted only when a type parameter exists. Missing
                            // id, url or title values are passed as "" rather than null.
                            intent = Utils.Companion.handleClick(this, type, tabIndex, (id != null) ? id : "", (url != null) ? url : "", (title != null) ? title : "");
                        }
                        // HomePage is the fallback both when there is no type and when handleClick
                        // returns null.
                        if (intent == null) {
                            intent = new Intent(Splash.this, HomePage.class);
                        }
                        Log.d("DATASTRING_NOTI", "onCreate: 10 " + intent);
                        startActivity(intent);
                        finish();
                    }
                } else if (isNotification) {
                    Log.d("NOTIFY_TYPE", "onCreate: isNotification: TRUE");
                    // The "type" extra selects the destination. Each case copies only the extras
                    // its target reads, and extras absent from the intent are copied as null.
                    String redirect = getIntent().getExtras().getString("type");
                    Log.d("NOTIFY_TYPE", "handleNotification: " + redirect);
                    Log.d("NOTIFY_TYPE", "handleNotification: " + getIntent().getExtras().getString("LANDING_FOR"));
                    switch (redirect) {
                        case "STORY":
                            launchIntent = new Intent(Splash.this, FireBaseStoryActivity.class);
                            launchIntent.putExtra("imgUrl", getIntent().getExtras().getString("imgUrl"));
                            launchIntent.putExtra("title", getIntent().getExtras().getString("title"));
                            launchIntent.putExtra("desc1", getIntent().getExtras().getString("desc1"));
                            launchIntent.putExtra("desc2", getIntent().getExtras().getString("desc2"));
                            launchIntent.putExtra("desc3", getIntent().getExtras().getString("desc3"));
                            launchIntent.putExtra("desc4", getIntent().getExtras().getString("desc4"));
                            launchIntent.putExtra("desc5", getIntent().getExtras().getString("desc5"));
                            launchIntent.putExtra("desc6", getIntent().getExtras().getString("desc6"));
                            launchIntent.putExtra("desc7", getIntent().getExtras().getString("desc7"));
                            launchIntent.putExtra("desc8", getIntent().getExtras().getString("desc8"));
                            launchIntent.putExtra("desc9", getIntent().getExtras().getString("desc9"));
                            launchIntent.putExtra("desc10", getIntent().getExtras().getString("desc10"));
                            launchIntent.putExtra("LANDING_FOR", getIntent().getExtras().getString("LANDING_FOR"));
                            break;
                        case "WEB_VIEW":
                            launchIntent = new Intent(Splash.this, NotificationWebViewOpen.class);
                            launchIntent.putExtra("url", getIntent().getExtras().getString("url"));
                            launchIntent.putExtra("title", getIntent().getExtras().getString("title"));
                            break;
                        case "REPORTS":
                            launchIntent = new Intent(Splash.this, LandingPageOne.class);
                            launchIntent.putExtra("LANDING_FOR", getIntent().getExtras().getString("LANDING_FOR"));
                            break;
                        case "VARSHPHAL":
                            // When a "page" extra is present it is converted with Integer.parseInt
                            // and sent as an int "page" extra; otherwise the screen opens with no
                            // page extra.
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, VarshphalActivityModify.class);
                                launchIntent.putExtra("page", Integer.parseInt(getIntent().getExtras().getString("page")));
                            } else {
                                launchIntent = new Intent(Splash.this, VarshphalActivityModify.class);
                            }
                            break;
                        case "PANCHANG":
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, NewPanchang.class);
                                launchIntent.putExtra("page", Integer.parseInt(getIntent().getExtras().getString("page")));
                            } else {
                                launchIntent = new Intent(Splash.this, NewPanchang.class);
                            }
                            break;
                        case "DAILY_PRE":
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, DailyPredictionMainModify.class);
                                // Unlike the other paged cases, the page value is forwarded as a
                                // string under the "dataPresent" key.
                                launchIntent.putExtra("dataPresent", getIntent().getExtras().getString("page"));
                            } else {
                                launchIntent = new Intent(Splash.this, DailyPredictionMainModify.class);
                            }
                            break;
                        case "LIVE_STREAM":
                            launchIntent = new Intent(Splash.this, YoutubeStream.class);
                            launchIntent.putExtra("url", getIntent().getExtras().getString("url"));
                            break;
                        case "DASH_URL":
                            launchIntent = new Intent(Splash.this, DashBoardOfferWebView.class);
                            break;
                        case "BLOG_PAGE":
                            launchIntent = new Intent(Splash.this, BlogsForYou.class);
                            break;
                        case "BLOG_DETAIL":
                            launchIntent = new Intent(Splash.this, BlogsItemDetails.class);
                            launchIntent.putExtra("id", getIntent().getExtras().getString("id"));
                            break;
                        case "MANTRA":
                            launchIntent = new Intent(Splash.this, MantraModify.class);
                            break;
                        case "NUMERO":
                            launchIntent = new Intent(Splash.this, NumerologyMainModify.class);
                            break;
                        case "KP":
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, KpMainModify.class);
                                launchIntent.putExtra("page", Integer.parseInt(getIntent().getExtras().getString("page")));
                            } else {
                                launchIntent = new Intent(Splash.this, KpMainModify.class);
                            }
                            break;
                        case "LALKITAB":
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, LalKitabMainModify.class);
                                launchIntent.putExtra("page", Integer.parseInt(getIntent().getExtras().getString("page")));
                            } else {
                                launchIntent = new Intent(Splash.this, LalKitabMainModify.class);
                            }


                            break;
                        case "HOME":
                            launchIntent = new Intent(Splash.this, HomePage.class);
                            break;
                        case "VEDIC_ASTRO":
                            if (getIntent().getExtras().getString("page") != null) {
                                launchIntent = new Intent(Splash.this, AllScreenModify.class);
                                launchIntent.putExtra("page", Integer.parseInt(getIntent().getExtras().getString("page")));
                            } else {
                                launchIntent = new Intent(Splash.this, AllScreenModify.class);
                            }
                            break;
                        case "CALCULATOR":
                            launchIntent = new Intent(Splash.this, Calculators.class);
                            break;
                        case "ABOUT":
                            launchIntent = new Intent(Splash.this, About.class);
                            break;
                        case "CHAT":
                            // Chat notifications open HomePage with tab 2 preselected rather than
                            // a dedicated screen.
                            launchIntent = new Intent(Splash.this, HomePage.class).putExtra("tab", 2);
                            break;
                        case "SHOP":
                            launchIntent = new Intent(Splash.this, ShopActivity.class);
                            break;
                        case "CALROLIX_PDF_REPORT":
                            launchIntent = new Intent(Splash.this, PremiumPdfDetails.class);
                            // The report id is taken from the LANDING_FOR extra and forwarded as
                            // report_id.
                            launchIntent.putExtra("report_id", getIntent().getExtras().getString("LANDING_FOR"));
                            break;
                        case "CALROLIX_REPORT":
                            launchIntent = new Intent(Splash.this, ReportsActivityModify.class);
                            break;
                        case "ASK_REPORT":
                            launchIntent = new Intent(Splash.this, AskAstro.class);
                            break;
                        case "CHAKRAS":
                            launchIntent = new Intent(Splash.this, PersonalizedActivity.class);
                            break;
                        case "ELEMENT":
                            launchIntent = new Intent(Splash.this, ElementActivity.class);
                            break;
                        case "TEST_URL":
                            // Hands a fixed web address to whichever app handles ACTION_VIEW,
                            // instead of opening a screen of this app.
                            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.astro-portal.example"));

                            break;
                        case "ISHT_DEV":
                            launchIntent = new Intent(Splash.this, IshtDevActivity.class);

                            break;
                        case "CONSTITUTION":
                            launchIntent = new Intent(Splash.this, VataPittaKaphaActivity.class);
                            break;
                        default:
                            // Any unrecognized type opens HomePage.
                            launchIntent = new Intent(Splash.this, HomePage.class);
                    }
                    // One shared start and finish serve every case of the switch above.
                    startActivity(launchIntent);
                    finish();

                } else {
                    profiles = syncDatabase.getNewProfiles();

                    // A logged-in user with a profile saved in preferences goes straight to
                    // HomePage.
                    if (isUserLogin) {
                        // already logged  condition check
                        Profile profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);


                        if (profile != null) {
                            launchIntent = new Intent(Splash.this, HomePage.class);
                            startActivity(launchIntent);
                            finish();
                        } else {

                            // Without a saved profile, nothing is launched here. The activity
                            // stays open until the profile-data observers act on the reply.
                            profileSyncViewModel.getFirstProfileList();
                        }


                    } else {
                        // A device with a previously signed-in Google account logs in with it. The
                        // reply arrives through the login observer registered above, so this
                        // activity stays open meanwhile.
                        if (GoogleSignIn.getLastSignedInAccount(Splash.this) != null) {
                            try {
                                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Splash.this);
                                String name = account.getDisplayName();
                                String email = account.getEmail().toString();
                                // FCM_TOKEN may not be stored yet, for example while the token
                                // request from this launch is still pending; an empty token is
                                // then sent.
                                String token = appPreferences.getString("FCM_TOKEN", "");
                                GoogleLoginRequestBody googleLoginRequestBody = new GoogleLoginRequestBody(name, email, token);
                                profileSyncViewModel.loginWithGoogle(googleLoginRequestBody);
                            } catch (Exception e) {
                                launchIntent = new Intent(Splash.this, NewSliderActivity.class);
                                startActivity(launchIntent);
                                finish();
                            }
                        } else {
                            // With neither a login nor a Google account, the user is sent to the
                            // onboarding slider.
                            launchIntent = new Intent(Splash.this, NewSliderActivity.class);
                            startActivity(launchIntent);
                            finish();
                        }
                    }
                }


            }
        } else {
            // Offline launches skip all setup and open InternetConnectionLost, tagged with the
            // action "splash".
            Intent intent = new Intent(Splash.this, InternetConnectionLost.class).setAction("splash");
            startActivity(intent);
            finish();
        }
    }

}
