package app.callback2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.internal.wallet.zzy;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paytm.pgsdk.PaytmWebView;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.VersionService;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

import loaders.AssetFetcherFactory;
import loaders.AssetLoader;
import loaders.HeaderItemContent;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.ModelCache;

import app.dispatch2.LocalizedMessages;
import app.dispatch2.MessageKey;
import app.dispatch2.CodecFault;
import app.dispatch2.ApiClient;
import app.dispatch2.Option;
import app.dispatch2.RequestSerializer;

import app.dispatch3.AspectsDialogListener;
import app.dispatch3.FormatException;
import app.dispatch3.PaymentDetails;
import app.dispatch3.Response2;
import app.dispatch3.PayPalConfirmation;
import app.dispatch3.Contact2;
import app.dispatch3.Link;
import app.dispatch3.ResultHandler;

import app.support3.ResponseCallback;
import app.astro.api.ApiResponse;
import app.astro.api.ApiCallback;
import app.astro.api.ActionRunnable;
import listeners.UiUpdateRunnable;
import app.onboarding.BirthDetailsFragment;
import app.calrolix.ui2.PlanetDetailFragment;
import app.rating.RatingDialogFragment;
import app.stories.DelayedTask;

import results.AppRepository;
import session.PaymentSession;
import helpers.DialogHelper;
import storage.StorageHelper;
import wallet.WalletRequest;
import tasks.RatingPromptTask;

import okhttp3.Callback;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Routes many callback interfaces through one class. The kind value picks the branch that runs,
 * and target must hold the object that branch casts it to. For example, kind 17 expects an
 * ApiClient, 14 a ProfileSync, 13 an InternetConnectionLost, 3 a VersionService, 2 an
 * AnalyticsApplication and 9 a BirthDetailsFragment. An unlisted kind falls to each method's
 * default branch, which casts target to yet another type.
 */
public final class CallbackRouter
		implements ResponseCallback, com.google.android.gms.common.api.internal.v, ApiCallback, LoaderFactory,
		AssetFetcherFactory, Callback, FormatException, AspectsDialogListener, retrofit2.Callback {
	/**
	 * Shared instance created lazily by getInstance with kind 1 and no target.
	 */
	public static CallbackRouter instance;
	public static Method cachedMethod;
	/**
	 * Fixed at construction; every switch in this class reads it, so a router never changes role
	 * after creation.
	 */
	public final int kind;
	/**
	 * Left null by the kind-only constructors, so only methods that do not read it are usable on
	 * such routers.
	 */
	public Object target;

	public CallbackRouter(int kind) {
		this.kind = kind;
	}

	/**
	 * The first call creates the router; every later call returns that same object.
	 */
	public static CallbackRouter getInstance() {
		if (instance == null) {
			instance = new CallbackRouter(1);
		}
		return instance;
	}

	@Override
	public void accept(Object object, Object object2) {
		// Requires target to be a WalletRequest; any other type fails the cast inside the call.
		zzy client = (zzy) object;
		TaskCompletionSource source = (TaskCompletionSource) object2;
		client.zzt((WalletRequest) target, source);
	}

	/**
	 * Requires target to be an Intent; yields null when the payment extra was never put on it.
	 */
	public PaymentDetails getPaymentInfo() {
		return (PaymentDetails) ((Intent) target).getParcelableExtra(
				"com.paypal.android.sdk.payment");
	}

	/**
	 * Writes entries as key=value with the encoder's separator only between pairs, never leading
	 * or trailing. Two entries give "k1=v1", separator, "k2=v2"; an empty iterator appends
	 * nothing.
	 */
	public void appendParams(StringBuilder builder, Iterator iterator) throws IOException {
		DashaDialogListener encoder = (DashaDialogListener) this.target;
		if (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			builder.append(encoder.encode(entry.getKey()));
			builder.append("=");
			builder.append(encoder.encode(entry.getValue()));

			while (iterator.hasNext()) {
				builder.append(encoder.separator);
				Map.Entry entry2 = (Map.Entry) iterator.next();
				builder.append(encoder.encode(entry2.getKey()));
				builder.append("=");
				builder.append(encoder.encode(entry2.getValue()));
			}
		}
	}

	private final void ignoreResponse(ApiResponse response) {
	}

	/**
	 * A status-false reply and a reply with status true but data false both dismiss the progress
	 * dialog and show a toast, each with its own message. Only status and data both true hand off
	 * to importProfiles and skip this screen's own dismissal.
	 */
	private final void handleProfileSyncResponse(String responseText) {
		ProfileSync profileSync = (ProfileSync) target;
		try {
			JSONObject jSONObject = new JSONObject(responseText);
			if (jSONObject.getBoolean("status")) {
				if (jSONObject.getBoolean("data")) {
					ProfileSync.importProfiles(profileSync, jSONObject);
					return;
				}
				Dialog progressDialog = profileSync.progressDialog;
				if (progressDialog != null && progressDialog.isShowing()) {
					profileSync.progressDialog.dismiss();
				}
				// With no active profiles the user goes to the slider screen instead of the home
				// page.
				if (profileSync.hasActiveProfiles()) {
					profileSync.startActivity(
							new Intent(profileSync.getApplicationContext(), HomePage.class));
				} else {
					profileSync.startActivity(new Intent(profileSync.getApplicationContext(),
							NewSliderActivity.class));
				}
				Toast.makeText(profileSync, 2132019674, 1).show();
				return;
			}
			Dialog progressDialog2 = profileSync.progressDialog;
			if (progressDialog2 != null && progressDialog2.isShowing()) {
				profileSync.progressDialog.dismiss();
			}
			Toast.makeText(profileSync, 2132018864, 1).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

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
			try {
				ratingDialogFragment.resultListener.updateResult(
						ratingDialogFragment.activity.getResources().getString(2132019401));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		try {
			// Any status other than true reports this fixed text rather than a message from the
			// server.
			ratingDialogFragment.resultListener.updateResult("Server Error");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ERROR", "onResponse: ERROR");
		}
	}

	@Override
	public void runPaymentCheck() {
		switch (kind) {
			// Passes only when PayPalService is declared in the manifest, not exported, and in the
			// same process as the application. Every other outcome, including an app with no
			// services, throws.
			case 19:
				Context context = (ContextWrapper) target;
				try {
					PackageManager packageManager = context.getPackageManager();
					// Flag 4 asks for the services list read below; without it
					// packageInfo.services stays null and the check always throws.
					PackageInfo packageInfo =
							packageManager.getPackageInfo(context.getPackageName(), 4);
					ApplicationInfo applicationInfo = packageManager
							.getApplicationInfo(context.getPackageName(), 128);
					ServiceInfo[] serviceInfoArr = packageInfo.services;
					if (serviceInfoArr != null) {
						for (ServiceInfo serviceInfo : serviceInfoArr) {
							if (serviceInfo.name.equals(PayPalService.class.getName())) {
								context.getPackageName();
								// An exported or separately-running PayPalService does not return,
								// so the loop ends and the exception below is thrown.
								if (serviceInfo.exported || !applicationInfo.processName
										.equals(serviceInfo.processName) ) {
								} else {
									return;
								}
							}
						}
					}
					throw new RuntimeException(
							"Please declare the following in your manifest, and ensure it runs in the same process as your application:"
									+
							"<service android:name=\"com.paypal.android.sdk.payments.PayPalService\" android:exported=\"false\" />");
				} catch (PackageManager.NameNotFoundException e) {
					throw new RuntimeException("Exception loading manifest" + e.getMessage());
				}
			default:
				Date time = Calendar.getInstance().getTime();
				PayPalProfileSharingActivity payPalProfileSharingActivity =
						(PayPalProfileSharingActivity) target;
				// compareTo > 0 means that Date is still ahead of now. The remaining gap becomes
				// the delay: a date 1500 ms ahead schedules DelayedTask in 1500 ms. Otherwise the
				// static call runs at once.
				if (payPalProfileSharingActivity.a.compareTo(time) > 0) {
					long delay =
							payPalProfileSharingActivity.a.getTime() - time.getTime();
					int requestCode = PayPalProfileSharingActivity.e;
					new Timer().schedule(new DelayedTask(this, 3), delay);
				} else {
					PayPalProfileSharingActivity.a(payPalProfileSharingActivity);
				}
				return;
		}
	}

	/**
	 * Positions 0 to 4 map to fixed bottom-navigation item ids. Any other position, or a null
	 * target, changes nothing.
	 */
	public void selectTab(int position) {
		HomePage homePage = (HomePage) target;
		if (homePage != null) {
			if (position == 0) {
				((BottomNavigationView) homePage.binding.bottomNavigationView).setSelectedItemId(2131428621);
			} else if (position == 1) {
				((BottomNavigationView) homePage.binding.bottomNavigationView).setSelectedItemId(2131429563);
			} else if (position == 2) {
				((BottomNavigationView) homePage.binding.bottomNavigationView).setSelectedItemId(2131427810);
			} else if (position == 3) {
				((BottomNavigationView) homePage.binding.bottomNavigationView).setSelectedItemId(2131429814);
			} else if (position == 4) {
				((BottomNavigationView) homePage.binding.bottomNavigationView).setSelectedItemId(2131429185);
			}
		}
	}

	@Override
	public void handlePaymentResult(Object obj) {
		PaymentConfirmActivity paymentConfirmActivity = (PaymentConfirmActivity) target;
		// index of the address that matches the payment's shipping address
		int matchedIndex = -1;
		// A confirmed contact finishes the activity with RESULT_OK (-1) and attaches the
		// confirmation built from service id, payment and contact.
		if (obj instanceof Contact2) {
			Contact2 contact2 = (Contact2) obj;
			String serviceId = paymentConfirmActivity.v.c_2.h();
			PaymentDetails payment = paymentConfirmActivity.g.getPaymentInfo();
			PayPalConfirmation payPalConfirmation = new PayPalConfirmation();
			payPalConfirmation.serviceId = serviceId;
			payPalConfirmation.payment = payment;
			payPalConfirmation.result = contact2;
			Intent intent = paymentConfirmActivity.getIntent();
			intent.putExtra("com.paypal.android.sdk.paymentConfirmation", payPalConfirmation);
			PaymentSession paymentSession = paymentConfirmActivity.v.b;
			Option option = (Option) paymentSession.currentOption;
			// The current option and its data are cleared unless the option is marked retained.
			if (option != null && !option.retained) {
				paymentSession.currentOption = null;
				paymentSession.currentOptionData = null;
			}
			paymentConfirmActivity.setResult(-1, intent);
			paymentConfirmActivity.finish();
		} else if (obj instanceof RequestSerializer) {
			paymentConfirmActivity.e = false;
			RequestSerializer requestSerializer = (RequestSerializer) obj;
			Link link = paymentConfirmActivity.g.getPaymentInfo().shippingAddress;
			Response2 response2 = new Response2();
			// Both indexes start at -1 so a branch that finds nothing leaves "no selection".
			response2.selectedAddressIndex = -1;
			response2.selectedOptionIndex = -1;
			JSONArray jSONArray = requestSerializer.addresses;
			response2.addresses = jSONArray;
			response2.details = requestSerializer.details;
			response2.options = requestSerializer.options;
			response2.payer = requestSerializer.payer;
			response2.contact = requestSerializer.contact;
			response2.shippingAddress = link;
			if (link != null) {
				// With a shipping address the selection defaults to 0. matchedIndex becomes the
				// first entry whose seven address fields all match, and stays -1 when none does.
				response2.selectedAddressIndex = 0;
				if (jSONArray != null) {
					for (int index = 0; index < jSONArray.length(); index++) {
						JSONObject optJSONObject = jSONArray.optJSONObject(index);
						if (Link.matches(optJSONObject.optString("recipient_name"), link.recipientName) &&
								Link.matches(optJSONObject.optString("line1"), link.line1) &&
								Link.matches(optJSONObject.optString("line2"), link.line2) && Link
								.matches(optJSONObject.optString("city"), link.city) &&
								Link.matches(optJSONObject.optString("state"), link.state) && Link
								.matches(optJSONObject.optString("country_code"), link.countryCode) && Link
								.matches(optJSONObject.optString("postal_code"), link.postalCode)) {
							matchedIndex = index;
							break;
						}
					}
				}
			} else {
				// Without a shipping address the first entry flagged default_address is selected,
				// or 0 if none is flagged. A null address list gives -1, and matchedIndex stays -1
				// in this branch.
				int defaultIndex = 0;
				if (jSONArray != null) {
					for (int index = 0; index < jSONArray.length(); index++) {
						if (jSONArray.optJSONObject(index)
								.optBoolean("default_address", false)) {
							defaultIndex = index;
							break;
						}
					}
				} else {
					defaultIndex = -1;
				}
				response2.selectedAddressIndex = defaultIndex;
			}
			response2.matchedAddressIndex = matchedIndex;
			paymentConfirmActivity.b = response2;
			paymentConfirmActivity.getIntent().putExtra(
					"com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO",
					paymentConfirmActivity.b);
			paymentConfirmActivity.f();
			try {
				// dismissDialog throws IllegalArgumentException when dialog 2 was never shown;
				// that case is ignored on purpose.
				paymentConfirmActivity.dismissDialog(2);
			} catch (IllegalArgumentException unused) {
			}
		}
	}

	@Override
	public Loader createFetcher(HeaderItemContent flutterKeyHeaderItemContentFlutterKeyWriterContentHeaderItemContent) {
		return new AssetLoader((AssetManager) target, this);
	}

	@Override
	public com.bumptech.glide.load.data.e createDataFetcher(AssetManager manager, String str) {
		return new com.bumptech.glide.load.data.k_2(manager, str, 1);
	}

	@Override
	public void onFailure(okhttp3.Call call, IOException iOException) {
			// Only kind 17 is handled specially; every other kind treats target as a PaytmWebView
			// and posts work to the activity's UI thread.
			switch (kind){
				default:
					((Activity) ((PaytmWebView) target).getContext()).runOnUiThread(new ActionRunnable(this, 24));
					return;
				case 17:
					ApiClient apiClient = (ApiClient) target;
					// On failure, result holds the exception message instead of a body, and
					// deliverResult runs on the OkHttp callback thread.
					apiClient.result = iOException.getMessage();
					MediaType mediaType = CodecFault.MEDIA_TYPE;
					apiClient.deliverResult();
					iOException.getMessage();
			}
	}

	@Override
	public void handlePaymentError(AppRepository result) {
			switch (kind){
				default:
					PaymentConfirmActivity paymentConfirmActivity = (PaymentConfirmActivity) target;
					PaymentSession paymentSession = paymentConfirmActivity.v.b;
					// Every failure gets a fresh random request id, whichever branch follows.
					paymentSession.requestId = UUID.randomUUID().toString();
					try {
						paymentConfirmActivity.dismissDialog(2);
					} catch (IllegalArgumentException unused) {
					}
					boolean retryable = result.isRetryable();
					String errorCode = (String) result.payload;
					// UNAUTHORIZED_PAYMENT is never retried even when the result is marked
					// retryable. The equals call also accepts a null payload.
					if (retryable && !"UNAUTHORIZED_PAYMENT".equals(errorCode)) {
						switch (paymentConfirmActivity.i) {
							case PAYPAL:
								MessageKey messageKey = MessageKey.SESSION_EXPIRED_MESSAGE;
								DialogHelper.showError(paymentConfirmActivity, LocalizedMessages.instance.getString(messageKey), 4);
								break;
							case CREDIT_CARD:
							case CREDIT_CARD_TOKEN:
								// Card payments re-show dialog 2 and resubmit through a new
								// ResultHandler, while PAYPAL only shows the session-expired
								// error.
								paymentConfirmActivity.showDialog(2);
								int dialogId = PaymentConfirmActivity.y;
								Objects.toString((Option) paymentConfirmActivity.v.b.pendingOption);
								PayPalService payPalService = paymentConfirmActivity.v;
								ResultHandler resultHandler = new ResultHandler(3);
								resultHandler.owner = paymentConfirmActivity;
								payPalService.f(resultHandler, true);
								break;
							default:
								break;
						}
					} else {
						switch (paymentConfirmActivity.i) {
							case PAYPAL:
								paymentConfirmActivity.e = false;
								Bundle bundle = new Bundle();
								// The error code is passed to dialog 5 through the bundle so that
								// dialog can word its message.
								bundle.putString("BUNDLE_ERROR_CODE", errorCode);
								paymentConfirmActivity.showDialog(5, bundle);
								break;
							case CREDIT_CARD:
							case CREDIT_CARD_TOKEN:
								paymentConfirmActivity.f.b(true);
								DialogHelper.showError(paymentConfirmActivity, LocalizedMessages.forErrorCode(errorCode), 1);
								break;
							default:
								break;
						}
					}
					return;
				// Kind 21 hands the whole result to the profile-sharing handler and skips the
				// payment-error logic above.
				case 21:
					DialogHelper
							.handleSharingResult((PayPalProfileSharingActivity) target, result);
			}
	}

	@Override
	public void onFailure(Call call, Throwable th) {
		Log.d("FEEDBACK_LOG", "FAILED");
		((Feedback) target).submitButton.setEnabled(true);
	}

	@Override
	public void onFailure(ApiResponse response) {
			// Kind 9 ignores failures.
			switch (kind){
				default:
					PlanetDetailFragment planetDetailFragment = (PlanetDetailFragment) target;
					// Skips UI work once the fragment has lost its activity or been detached.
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
				SharedPreferences sharedPreferences = activity.getSharedPreferences("APP_PREFERENCES", ContextWrapper.MODE_PRIVATE);
				SharedPreferences.Editor editor2 = sharedPreferences.edit();
				// 0 when prices were never stored, so the first "changed" value always differs.
				long storedTime = sharedPreferences.getLong("storedTime", 0);
				try {
					JSONObject jSONObject = new JSONObject(responseText);
					// The "changed" stamp decides whether stored prices are refreshed; it must be
					// a numeric string.
					long parseLong = Long.parseLong(jSONObject.getString("changed"));
					// PRICE_VALUE_STATUS defaults to true, so the first response always writes
					// every price. It turns false only after the whole batch is applied, and later
					// responses rewrite prices only when "changed" differs from storedTime.
					if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
						editor2.putLong("storedTime", parseLong);
						JSONArray premiumPrices = jSONObject.getJSONArray("PremiumPDFHoroscope");
						// This first price goes through its own editor and is applied at once. The
						// remaining values wait in editor2, so a JSONException partway leaves this
						// price saved and the rest unchanged.
						sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0))
								.apply();
						// Each price array holds two values: index 0 is stored under the plain key
						// and index 1 under the key ending in "S".
						editor2.putString("premiumpdfhoroscopeS", premiumPrices.getString(1));
						JSONArray varshphalPrices = jSONObject.getJSONArray("VarshphalPDF");
						editor2.putString("varshphal", varshphalPrices.getString(0));
						editor2.putString("varshphalS", varshphalPrices.getString(1));
						JSONArray matchingPrices = jSONObject.getJSONArray("MatchingPDF");
						editor2.putString("matchingprice", matchingPrices.getString(0));
						editor2.putString("matchingpriceS", matchingPrices.getString(1));
						JSONArray askAstroPrices = jSONObject.getJSONArray("askastro");
						// askastro is an array of five two-value arrays, one per question count
						// from one to five; fewer than five throws JSONException.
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
						editor2.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0));
						editor2.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1));
						// The paypal object repeats the same layout, but its values are stored as
						// floats for the PDF products and as ints for question counts.
						JSONObject paypalPrices = jSONObject.getJSONObject("paypal");
						JSONArray paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope");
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
					// Views are rebuilt whether or not prices changed, but not when parsing
					// failed.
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
					// A missing required key throws JSONException and stops later writes. Values
					// already applied stay saved.
					internetConnectionLost.preferences.edit().putString("google_key", json.getString("google_key")).apply();
					internetConnectionLost.preferences.edit().putString("user_id", json.getString("user_id")).apply();
					internetConnectionLost.preferences.edit().putString("api_key", json.getString("api_key")).apply();
					internetConnectionLost.preferences.edit().putBoolean("android_calrolix_db_cache_clear", json.getBoolean("android_calrolix_db_cache_clear")).apply();
					// The flag is read back right after being written. apply() updates the
					// in-memory preferences at once, so this sees the server's value; the default
					// true is used only if the write did not happen.
					if (internetConnectionLost.preferences.getBoolean("android_calrolix_db_cache_clear", true)) {
						internetConnectionLost.themeApplier.apply();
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
					// getBoolean also accepts the strings "true" and "false", so either form of
					// status works here.
					if (json.getBoolean("status")) {
						versionService.preferences.edit().putString("RESULT_DATA", "" + responseText).apply();
						// The service stops itself after saving either outcome, but not when the
						// reply fails to parse.
						versionService.stopService(new Intent(versionService, VersionService.class));
					} else {
						versionService.preferences.edit().putString("DATA_STATUS", "NOT AVAILABLE").apply();
						versionService.stopService(new Intent(versionService, VersionService.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			case 2:
				AnalyticsApplication analyticsApplication = (AnalyticsApplication) target;
				try {
					// the response carries API keys, so its body is not logged
					Log.d("RESPONSE_DATA", "onResponse: services_key");
					JSONObject json = new JSONObject(responseText);
					// Optional keys are guarded by has(), and the later optional groups by their
					// own try blocks, so a missing one never stops the others.
					if (json.has("astrologer_message")) {
						analyticsApplication.preferences.edit().putString("astrologer_message", json.getJSONArray("astrologer_message").toString()).apply();
					}
					if (json.has("astrologer_available")) {
						analyticsApplication.preferences.edit().putBoolean("astrologer_available", json.getBoolean("astrologer_available")).apply();
					}
					// These keys are required; a missing one aborts every write after it.
					analyticsApplication.preferences.edit().putString("google_key", json.getString("google_key")).apply();
					analyticsApplication.preferences.edit().putString("user_id", json.getString("user_id")).apply();
					analyticsApplication.preferences.edit().putString("api_key", json.getString("api_key")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_db_cache_clear", json.getBoolean("android_calrolix_db_cache_clear")).apply();
					// Reads back the value just applied, as in the InternetConnectionLost branch.
					if (analyticsApplication.preferences.getBoolean("android_calrolix_db_cache_clear", true)) {
						analyticsApplication.appHelper.markFirstStart();
					}
					analyticsApplication.preferences.edit().putString("android_calrolix_pricing_landing_page", json.getString("android_calrolix_pricing_landing_page")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_use_google_place", json.getBoolean("android_calrolix_use_google_place")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_glide_img_cache_clear", json.getBoolean("android_calrolix_glide_img_cache_clear")).apply();
					analyticsApplication.preferences.edit().putBoolean("android_calrolix_display_country", json.getBoolean("android_calrolix_display_country")).apply();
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
						analyticsApplication.preferences.edit().putBoolean("live_stream", json.getBoolean("live_stream")).apply();
						Log.d("LiveStreamValue", "onResponse: " + analyticsApplication.preferences.getBoolean("live_stream", false));
						// If liveStreamDetails is missing, the live_stream flag above is already
						// saved.
						analyticsApplication.preferences.edit().putString("liveStreamDetails", json.getJSONObject("liveStreamDetails").toString()).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						analyticsApplication.preferences.edit().putBoolean("show_block", json.getBoolean("showBlock")).apply();
						analyticsApplication.preferences.edit().putString("block_details", json.getJSONObject("blockDetails").toString()).apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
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
					// The timezone must be numeric; anything else only prints the stack trace and
					// nothing reaches the UI.
					double timezone = new JSONObject(response.message).getDouble("timezone");
					((BirthDetailsFragment) target).hostActivity.runOnUiThread(new UiUpdateRunnable(this, timezone, 4));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			default:
				try {
					JSONObject jSONObject = new JSONObject(response.message);
					Activity activity = ((PlanetDetailFragment) target).hostActivity;
					// A null host activity drops the parsed reply silently.
					if (activity != null) {
						activity.runOnUiThread(new RatingPromptTask(12, this, jSONObject));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
		}
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		switch (kind) {
			default:
				((Activity) ((PaytmWebView) target).getContext()).runOnUiThread(new RatingPromptTask(14, this, response));
				return;
			case 17:
				ApiClient apiClient = (ApiClient) target;
				// The body can be read only once; string() consumes it here.
				apiClient.result = response.body().string();
				MediaType mediaType = CodecFault.MEDIA_TYPE;
				apiClient.deliverResult();
		}
	}

	/**
	 * obj must match the type the chosen kind's branches cast target to.
	 */
	public CallbackRouter(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	/**
	 * Always builds kind 11 around a new StorageHelper for the given context.
	 */
	public CallbackRouter(Context context) {
		this.kind = 11;
		StorageHelper storageHelper = new StorageHelper(context, 1);
		this.target = storageHelper;
	}

	@Override
	public void onResponse(Call call, Response response) {
		Log.d("FEEDBACK_LOG", "SUCCESS");
		androidx.datastore.preferences.protobuf.a_2.v(new StringBuilder("onResponse try: "), (String) response.body(),
				"FEEDBACK_LOG");
		Feedback feedback = (Feedback) target;
		// Re-enabled before parsing, so the button comes back on every outcome, including a parse
		// failure.
		feedback.submitButton.setEnabled(true);
		try {
			// The body is cast to String, so this call must be typed to return plain text.
			if (new JSONObject((String) response.body()).getBoolean("status")) {
				feedback.finish();
				Toast.makeText(feedback, 2132019401, 1).show();
			} else {
				Toast.makeText(feedback, "Something went wrong", 1).show();
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Always builds kind 16 holding a ModelCache created with 500L.
	 */
	public CallbackRouter() {
		this.kind = 16;
		this.target = new ModelCache(500L);
	}
}
