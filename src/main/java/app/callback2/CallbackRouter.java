/*
 * Takes replies from network calls made for several screens and services and applies each reply to
 * the object held in target, with kind choosing which handler runs. String replies arrive through
 * onResponse(String), which parses JSON and then saves settings and prices to SharedPreferences,
 * updates dialogs, starts activities or stops a service. ApiResponse replies arrive through
 * onSuccess and onFailure, which post runnables on the host activity's UI thread. Retrofit replies
 * drive the feedback form. target must be set, through a constructor or setTarget, before any
 * callback fires, and the callbacks cast it with no type check.
 */
package app.callback2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.VersionService;
import com.sellara.calrolix.utils.InternetConnectionLost;





import app.support3.ResponseCallback;
import app.astro.api.ApiResponse;
import app.astro.api.ApiCallback;
import app.astro.api.ActionRunnable;
import listeners.UiUpdateRunnable;
import app.onboarding.BirthDetailsFragment;
import app.calrolix.ui2.PlanetDetailFragment;
import app.rating.RatingDialogFragment;
import app.drawer.NavigationFragment;
import com.sellara.calrolix.view.activity.ProfileListFragment;

import tasks.RatingPromptTask;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Routes many callback interfaces through one class. The kind value picks the branch that runs,
 * and target must hold the object that branch casts it to. For example, kind 14 expects a
 * ProfileSync, 13 an InternetConnectionLost, 3 a VersionService, 2 an
 * AnalyticsApplication and 9 a BirthDetailsFragment. An unlisted kind falls to each method's
 * default branch, which casts target to yet another type.
 */
public final class CallbackRouter
		implements ResponseCallback, ApiCallback, retrofit2.Callback {
	/**
	 * Created lazily by getInstance and shared by all of its callers with kind 1, which matches no
	 * case label and so reaches every method's default branch.
	 */
	public static CallbackRouter instance;
	/**
	 * Fixed at construction, it alone selects the branch in onFailure(ApiResponse),
	 * onResponse(String) and onSuccess; the retrofit callbacks and selectTab ignore it.
	 */
	public final int kind;
	/**
	 * Public and mutable, so it can be swapped after construction; getInstance leaves it null
	 * until setTarget is called.
	 */
	public Object target;

	public CallbackRouter(int kind) {
		this.kind = kind;
	}

	public static CallbackRouter getInstance() {
		// Only the first call creates the router; later calls return that same object with
		// whatever target was last set on it.
		if (instance == null) {
			instance = new CallbackRouter(1);
		}
		return instance;
	}

	private final void ignoreResponse(ApiResponse response) {
	}

	/**
	 * Outcomes: status and data both true hand the whole reply to ProfileSync.importProfiles and
	 * return without touching the dialog here; status true with data false closes the dialog,
	 * opens HomePage when a local profile exists or NewSliderActivity otherwise, then toasts;
	 * status false or any parse error closes the dialog and shows a different toast.
	 */
	private final void handleProfileSyncResponse(String responseText) {
		ProfileSync profileSync = (ProfileSync) target;
		try {
			JSONObject jSONObject = new JSONObject(responseText);
			// getBoolean throws when the key is missing or not a boolean, so a reply without
			// "status", or with status true but no "data", ends in the catch block's failure
			// toast.
			if (jSONObject.getBoolean("status")) {
				if (jSONObject.getBoolean("data")) {
					ProfileSync.importProfiles(profileSync, jSONObject);
					return;
				}
				// The null and isShowing checks let this run whether or not the dialog was ever
				// created or is already closed.
				Dialog progressDialog = profileSync.progressDialog;
				if (progressDialog != null && progressDialog.isShowing()) {
					profileSync.progressDialog.dismiss();
				}
				if (profileSync.hasLocalProfile()) {
					profileSync.startActivity(
							new Intent(profileSync.getApplicationContext(), HomePage.class));
				} else {
					profileSync.startActivity(new Intent(profileSync.getApplicationContext(),
							NewSliderActivity.class));
				}
				Toast.makeText(profileSync, 2132019674, Toast.LENGTH_LONG).show();
				return;
			}
			Dialog progressDialog2 = profileSync.progressDialog;
			if (progressDialog2 != null && progressDialog2.isShowing()) {
				profileSync.progressDialog.dismiss();
			}
			Toast.makeText(profileSync, 2132018864, Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
			Dialog progressDialog3 = profileSync.progressDialog;
			if (progressDialog3 != null && progressDialog3.isShowing()) {
				profileSync.progressDialog.dismiss();
			}
			Toast.makeText(profileSync, 2132018864, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Passes the outcome to the fragment's resultListener: a resource string when status is true,
	 * the literal "Server Error" when it is false. A reply that fails to parse returns before the
	 * listener is called, so the listener hears nothing in that case.
	 */
	private final void handleRatingResponse(String responseText) {
		RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) target;
		boolean status;
		try {
			status = new JSONObject(responseText).getBoolean("status");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (status) {
			// Failures from the listener or the resource lookup are caught and printed, so they do
			// not escape into the caller of onResponse.
			try {
				ratingDialogFragment.resultListener.updateResult(
						ratingDialogFragment.activity.getResources().getString(2132019401));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		try {
			ratingDialogFragment.resultListener.updateResult("Server Error");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ERROR", "onResponse: ERROR");
		}
	}

	/**
	 * Replaces the object later callbacks cast; the type needed depends on kind, as the class
	 * comment lists.
	 */
	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * Positions 0, 2 and 3 select HomePage's home, chat and account tabs; 1 and 4 name items its
	 * bottom navigation does not have (1 reloads the account tab's profile list). Any other
	 * position, or a null target, changes nothing.
	 */
	public void selectTab(int position) {
		HomePage homePage = (HomePage) target;
		if (homePage != null) {
			if (position == 0) {
				homePage.binding.footerView.setSelectedItemId(R.id.navigation_home);
			} else if (position == 1) {
				homePage.binding.footerView.setSelectedItemId(2131429563);
				// This bottom bar has no profiles tab: the profile list the account tab shows
				// loads its profiles again instead.
				androidx.fragment.app.Fragment shown = homePage.getSupportFragmentManager().findFragmentById(R.id.main_container);
				// The list refreshes only when main_container holds a NavigationFragment whose
				// currentFragment is a ProfileListFragment; otherwise only the selected item
				// changes.
				if (shown instanceof NavigationFragment && ((NavigationFragment) shown).currentFragment instanceof ProfileListFragment) {
					((ProfileListFragment) ((NavigationFragment) shown).currentFragment).syncViewModel.refresh();
				}
			} else if (position == 2) {
				homePage.binding.footerView.setSelectedItemId(R.id.navigation_chat);
			} else if (position == 3) {
				homePage.binding.footerView.setSelectedItemId(R.id.navigation_account);
			} else if (position == 4) {
				homePage.binding.footerView.setSelectedItemId(2131429185);
			}
		}
	}

	/**
	 * Re-enables the feedback submit button after a network failure, as onResponse does on every
	 * reply, so the form can be sent again.
	 */
	@Override
	public void onFailure(Call call, Throwable th) {
		Log.d("FEEDBACK_LOG", "FAILED");
		((Feedback) target).submitButton1.setEnabled(true);
	}

	@Override
	public void onFailure(ApiResponse response) {
			// Kind 9 has an empty case, so its failures do nothing; every other kind treats target
			// as a PlanetDetailFragment.
			switch (kind){
				default:
					PlanetDetailFragment planetDetailFragment = (PlanetDetailFragment) target;
					// A fragment with no activity or one already detached gets nothing posted.
					if (planetDetailFragment.getActivity() == null || planetDetailFragment.isDetached()) {
						break;
					}
					planetDetailFragment.hostActivity.runOnUiThread(new ActionRunnable(this, 23));
					break;
				case 9:
			}
	}

	@Override
	public void onResponse(String responseText) {
		switch (kind) {
			default:
				SharedPreferences.Editor editor;
				AskAstro activity = (AskAstro) target;
				// Prices are cached here; PRICE_VALUE_STATUS defaults to true to mark the first
				// fetch, and storedTime defaults to 0.
				SharedPreferences sharedPreferences = activity.getSharedPreferences("APP_PREFERENCES", ContextWrapper.MODE_PRIVATE);
				SharedPreferences.Editor editor2 = sharedPreferences.edit();
				long storedTime = sharedPreferences.getLong("storedTime", 0);
				try {
					JSONObject jSONObject = new JSONObject(responseText);
					long parseLong = Long.parseLong(jSONObject.getString("changed"));
					// This first branch runs while PRICE_VALUE_STATUS is still true and clears it
					// at the end; after that, prices are rewritten only when the reply's "changed"
					// stamp differs from storedTime. For example, with storedTime 100 a reply with
					// changed 100 writes nothing, while changed 120 rewrites every price and
					// stores 120.
					if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
						// storedTime is queued on editor2 and saved only by the apply at the end,
						// so a JSONException partway keeps the old stamp and the flag, and the
						// next reply tries again.
						editor2.putLong("storedTime", parseLong);
						JSONArray premiumPrices = jSONObject.getJSONArray("PremiumPDFHoroscope");
						// This key uses its own editor and is applied at once, so it is saved even
						// if a later key in the reply is missing.
						sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0))
								.apply();
						// Each price array holds two entries: index 0 goes to the plain key and
						// index 1 to the same key with an "S" suffix.
						editor2.putString("premiumpdfhoroscopeS", premiumPrices.getString(1));
						JSONArray varshphalPrices = jSONObject.getJSONArray("VarshphalPDF");
						editor2.putString("varshphal", varshphalPrices.getString(0));
						editor2.putString("varshphalS", varshphalPrices.getString(1));
						JSONArray matchingPrices = jSONObject.getJSONArray("MatchingPDF");
						editor2.putString("matchingprice", matchingPrices.getString(0));
						editor2.putString("matchingpriceS", matchingPrices.getString(1));
						JSONArray askAstroPrices = jSONObject.getJSONArray("askastro");
						// "askastro" must hold at least five inner arrays, for one to five
						// questions; with fewer, getJSONArray throws and nothing queued on editor2
						// is applied.
						JSONArray oneQuestion = askAstroPrices.getJSONArray(0);
						JSONArray twoQuestions = askAstroPrices.getJSONArray(1);
						JSONArray threeQuestions = askAstroPrices.getJSONArray(2);
						JSONArray fourQuestions = askAstroPrices.getJSONArray(3);
						JSONArray fiveQuestions = askAstroPrices.getJSONArray(4);
						editor2.putString("oneq", oneQuestion.getString(0));
						editor2.putString("oneqS", oneQuestion.getString(1));
						editor2.putString("twoq", twoQuestions.getString(0));
						editor2.putString("twoqS", twoQuestions.getString(1));
						editor2.putString("threeq", threeQuestions.getString(0));
						editor2.putString("threeqS", threeQuestions.getString(1));
						editor2.putString("fourq", fourQuestions.getString(0));
						editor2.putString("fourqS", fourQuestions.getString(1));
						editor2.putString("fiveq", fiveQuestions.getString(0));
						editor2.putString("fiveqS", fiveQuestions.getString(1));
						JSONArray consultancyPrices = jSONObject.getJSONArray("consultancy");
						// Only the first inner array of "consultancy" is read.
						editor2.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0));
						editor2.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1));
						JSONObject paypalPrices = jSONObject.getJSONObject("paypal");
						JSONArray paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope");
						// PayPal PDF prices are stored as floats narrowed from the parsed doubles.
						editor2.putFloat("premiumpdfhoroscope_paypal", (float) paypalPremium.getDouble(0));
						editor2.putFloat("premiumpdfhoroscopeS_paypal", (float) paypalPremium.getDouble(1));
						JSONArray paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF");
						editor2.putFloat("varshphal_paypal", (float) paypalVarshphal.getDouble(0));
						editor2.putFloat("varshphalS_paypal", (float) paypalVarshphal.getDouble(1));
						JSONArray paypalMatching = paypalPrices.getJSONArray("MatchingPDF");
						editor2.putFloat("matchingprice_paypal", (float) paypalMatching.getDouble(0));
						editor2.putFloat("matchingpriceS_paypal", (float) paypalMatching.getDouble(1));
						JSONArray paypalAskAstro = paypalPrices.getJSONArray("askastro");
						JSONArray paypalOneQuestion = paypalAskAstro.getJSONArray(0);
						JSONArray paypalTwoQuestions = paypalAskAstro.getJSONArray(1);
						JSONArray paypalThreeQuestions = paypalAskAstro.getJSONArray(2);
						JSONArray paypalFourQuestions = paypalAskAstro.getJSONArray(3);
						JSONArray paypalFiveQuestions = paypalAskAstro.getJSONArray(4);
						editor = editor2;
						// PayPal question prices are truncated by the int cast, so a value of 4.99
						// is stored as 4.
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
						// This single apply saves everything queued on editor2, storedTime
						// included.
						editor.apply();
						// Cleared only after the whole reply parsed, so later replies go through
						// the storedTime comparison instead.
						sharedPreferences.edit().putBoolean("PRICE_VALUE_STATUS", false).apply();
					} else if (storedTime != parseLong) {
						editor2.putLong("storedTime", parseLong);
						JSONArray premiumPrices = jSONObject.getJSONArray("PremiumPDFHoroscope");
						sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0))
								.apply();
						editor2.putString("premiumpdfhoroscopeS", premiumPrices.getString(1));
						JSONArray varshphalPrices = jSONObject.getJSONArray("VarshphalPDF");
						editor2.putString("varshphal", varshphalPrices.getString(0));
						editor2.putString("varshphalS", varshphalPrices.getString(1));
						JSONArray matchingPrices = jSONObject.getJSONArray("MatchingPDF");
						editor2.putString("matchingprice", matchingPrices.getString(0));
						editor2.putString("matchingpriceS", matchingPrices.getString(1));
						JSONArray askAstroPrices = jSONObject.getJSONArray("askastro");
						editor = editor2;
						JSONArray oneQuestion = askAstroPrices.getJSONArray(0);
						JSONArray twoQuestions = askAstroPrices.getJSONArray(1);
						JSONArray threeQuestions = askAstroPrices.getJSONArray(2);
						JSONArray fourQuestions = askAstroPrices.getJSONArray(3);
						JSONArray fiveQuestions = askAstroPrices.getJSONArray(4);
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
						JSONArray consultancyPrices = jSONObject.getJSONArray("consultancy");
						editor.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0));
						editor.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1));
						JSONObject paypalPrices = jSONObject.getJSONObject("paypal");
						JSONArray paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope");
						editor.putFloat("premiumpdfhoroscope_paypal", (float) paypalPremium.getDouble(0));
						editor.putFloat("premiumpdfhoroscopeS_paypal", (float) paypalPremium.getDouble(1));
						JSONArray paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF");
						editor.putFloat("varshphal_paypal", (float) paypalVarshphal.getDouble(0));
						editor.putFloat("varshphalS_paypal", (float) paypalVarshphal.getDouble(1));
						JSONArray paypalMatching = paypalPrices.getJSONArray("MatchingPDF");
						editor.putFloat("matchingprice_paypal", (float) paypalMatching.getDouble(0));
						editor.putFloat("matchingpriceS_paypal", (float) paypalMatching.getDouble(1));
						JSONArray paypalAskAstro = paypalPrices.getJSONArray("askastro");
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
						editor.apply();
					}
					// Runs after either branch and also when no prices changed, but is skipped
					// when parsing throws.
					AskAstro.initViews(activity);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			case 20:
				handleRatingResponse(responseText);
				return;
			case 14:
				handleProfileSyncResponse(responseText);
				return;
			case 13:
				InternetConnectionLost internetConnectionLost = (InternetConnectionLost) target;
				try {
					JSONObject json = new JSONObject(responseText);
					// Each setting uses its own editor applied at once, so if a later key is
					// missing the earlier settings stay saved and the rest are skipped.
					internetConnectionLost.preferences.edit().putString("google_key", json.getString("google_key")).apply();
					internetConnectionLost.preferences.edit().putString("user_id", json.getString("user_id")).apply();
					internetConnectionLost.preferences.edit().putString("api_key", json.getString("api_key")).apply();
					internetConnectionLost.preferences.edit().putBoolean("android_calrolix_db_cache_clear", json.getBoolean("android_calrolix_db_cache_clear")).apply();
					// apply updates the in-memory values at once, so this reads back the flag
					// written just above and clears the stored astro rows when the server sent
					// true.
					if (internetConnectionLost.preferences.getBoolean("android_calrolix_db_cache_clear", true)) {
						internetConnectionLost.themeApplier.clearAstroRows();
					}
					internetConnectionLost.preferences.edit().putString("android_calrolix_pricing_landing_page", json.getString("android_calrolix_pricing_landing_page")).apply();
					internetConnectionLost.preferences.edit().putBoolean("android_calrolix_use_google_place", json.getBoolean("android_calrolix_use_google_place")).apply();
					internetConnectionLost.preferences.edit().putBoolean("android_calrolix_glide_img_cache_clear", json.getBoolean("android_calrolix_glide_img_cache_clear")).apply();
					internetConnectionLost.preferences.edit().putBoolean("android_calrolix_display_country", json.getBoolean("android_calrolix_display_country")).apply();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			case 3:
				VersionService versionService = (VersionService) target;
				try {
					JSONObject json = new JSONObject(responseText);
					String string = json.getString("status");
					// A true status stores the whole reply text as RESULT_DATA; a false one stores
					// "NOT AVAILABLE" under DATA_STATUS instead.
					if (json.getBoolean("status")) {
						versionService.preferences.edit().putString("RESULT_DATA", "" + responseText).apply();
						// The service stops itself after saving either outcome, and also when the
						// reply fails to parse.
						versionService.stopService(new Intent(versionService, VersionService.class));
					} else {
						versionService.preferences.edit().putString("DATA_STATUS", "NOT AVAILABLE").apply();
						versionService.stopService(new Intent(versionService, VersionService.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					versionService.stopService(new Intent(versionService, VersionService.class));
				}
				return;
			case 2:
				AnalyticsApplication analyticsApplication = (AnalyticsApplication) target;
				try {
					// the response carries API keys, so its body is not logged
					Log.d("RESPONSE_DATA", "onResponse: services_key");
					JSONObject json = new JSONObject(responseText);
					// Keys guarded by has() are simply skipped when the reply lacks them.
					if (json.has("astrologer_message")) {
						analyticsApplication.preferences.edit().putString("astrologer_message", json.getJSONArray("astrologer_message").toString()).apply();
					}
					if (json.has("astrologer_available")) {
						analyticsApplication.preferences.edit().putBoolean("astrologer_available", json.getBoolean("astrologer_available")).apply();
					}
					// The keys from google_key to android_calrolix_display_country are required: a
					// missing one jumps to the outer catch and skips every key after it, the
					// optional ones included.
					analyticsApplication.preferences.edit().putString("google_key", json.getString("google_key")).apply();
					analyticsApplication.preferences.edit().putString("user_id", json.getString("user_id")).apply();
					analyticsApplication.preferences.edit().putString("api_key", json.getString("api_key")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_db_cache_clear", json.getBoolean("android_calrolix_db_cache_clear")).apply();
					if (analyticsApplication.preferences.getBoolean("android_calrolix_db_cache_clear", true)) {
						analyticsApplication.appHelper.clearAstroRows();
					}
					analyticsApplication.preferences.edit().putString("android_calrolix_pricing_landing_page", json.getString("android_calrolix_pricing_landing_page")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_use_google_place", json.getBoolean("android_calrolix_use_google_place")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_glide_img_cache_clear", json.getBoolean("android_calrolix_glide_img_cache_clear")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_display_country", json.getBoolean("android_calrolix_display_country")).apply();
					// Each optional group below has its own try, so a missing key loses only its
					// group and later keys are still read.
					try {
						analyticsApplication.preferences.edit().putBoolean("in_app_update", json.getBoolean("in_app_update")).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						analyticsApplication.preferences.edit().putBoolean("showcalculator", json.getBoolean("showcalculator")).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						// live_stream is saved before liveStreamDetails is read, so a reply with
						// the flag but no details object still keeps the flag.
						analyticsApplication.preferences.edit().putBoolean("live_stream", json.getBoolean("live_stream")).apply();
						Log.d("LiveStreamValue", "onResponse: " + analyticsApplication.preferences.getBoolean("live_stream", false));
						analyticsApplication.preferences.edit().putString("liveStreamDetails", json.getJSONObject("liveStreamDetails").toString()).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						// Stored names differ from the reply's here: showBlock is saved as
						// show_block and blockDetails as block_details.
						analyticsApplication.preferences.edit().putBoolean("show_block", json.getBoolean("showBlock")).apply();
						analyticsApplication.preferences.edit().putString("block_details", json.getJSONObject("blockDetails").toString()).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						// The enable flag comes from inside the ads object, and the whole object
						// is also saved as text in ads_details.
						analyticsApplication.preferences.edit().putBoolean("ads_enable", json.getJSONObject("ads").getBoolean("enable")).apply();
						analyticsApplication.preferences.edit().putString("ads_details", json.getJSONObject("ads").toString()).apply();
						Log.d("RESPONSE_ADS", json.getJSONObject("ads").toString());
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("JSON Error", "Error parsing JSON", e);
					}
					if (json.has("blog_list")) {
						analyticsApplication.preferences.edit().putString("blog_list", json.getJSONArray("blog_list").toString()).apply();
					}
					if (json.has("is_blog_active")) {
						analyticsApplication.preferences.edit().putBoolean("is_blog_active", json.getBoolean("is_blog_active")).apply();
					}
					if (json.has("data_dialog")) {
						// The reply's data_dialog value is stored under dialog_data.
						analyticsApplication.preferences.edit().putString("dialog_data", json.getString("data_dialog")).apply();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	public void onSuccess(ApiResponse response) {
		switch (kind) {
			case 9:
				try {
					// response.message must be JSON with a numeric timezone, such as 5.5; a parse
					// failure prints the trace and posts nothing.
					double timezone = new JSONObject(response.message).getDouble("timezone");
					((BirthDetailsFragment) target).hostActivity.runOnUiThread(new UiUpdateRunnable(this, timezone, 4));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			default:
				try {
					// A message that does not parse, or a null hostActivity, means no
					// RatingPromptTask is posted.
					JSONObject jSONObject = new JSONObject(response.message);
					Activity activity = ((PlanetDetailFragment) target).hostActivity;
					if (activity != null) {
						activity.runOnUiThread(new RatingPromptTask(12, this, jSONObject));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
		}
	}

	/**
	 * target must match the type the chosen kind's branches cast it to.
	 */
	public CallbackRouter(Object target, int kind) {
		// Unlike the one-argument constructor, this sets target at once, so no setTarget call is
		// needed before callbacks fire.
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onResponse(Call call, Response response) {
		Log.d("FEEDBACK_LOG", "SUCCESS");
		// The body is cast to String, so the retrofit call must deliver a String body; any other
		// body type throws ClassCastException here.
		Log.d("FEEDBACK_LOG", "onResponse try: " + (String) response.body());
		Feedback feedback = (Feedback) target;
		// Re-enabled before any check, so every outcome below leaves the button usable.
		feedback.submitButton1.setEnabled(true);
		// Retrofit gives a null body for unsuccessful HTTP responses, which shows the generic
		// toast here.
		if (response.body() == null) {
			Toast.makeText(feedback, "Something went wrong", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// A true status closes the feedback screen and toasts a resource string; false shows
			// the generic message; a parse error only prints the stack trace, with no toast.
			if (new JSONObject((String) response.body()).getBoolean("status")) {
				feedback.finish();
				Toast.makeText(feedback, 2132019401, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(feedback, "Something went wrong", Toast.LENGTH_LONG).show();
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
	}


}
