/*
 * One class serves as many unrelated callback interfaces at once. The final int kind picks the
 * branch in the methods that several roles share, and the untyped target holds the object each
 * role acts on, which every method casts to the type it expects. Network callbacks pick between an
 * ApiClient (kind 17) and a web view. Payment-check and payment-error callbacks pick between a
 * service check, a profile-sharing screen and a confirmation screen. The only state is kind and
 * target, set per instance, and one static Method slot.
 */
package app.callback2;

// Roles of CallbackRouter that only library internals, or classes no file holds, create: the
// Google Pay wallet request, PayPal's payment confirmation, profile sharing and service check
// (kinds 19 and 21), Glide's asset fetchers, a Guava-style parameter joiner, Paytm's web view
// OkHttp callback, the OkHttp callback of app.dispatch2.ApiClient (kind 17; no file holds that
// class) and the StorageHelper and ModelCache holders (kinds 11 and 16). The served libraries keep
// their own; they stay out of the build (build/excluded.txt).

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import com.google.android.gms.internal.wallet.zzy;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paytm.pgsdk.PaytmWebView;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import loaders.AssetFetcherFactory;
import loaders.AssetLoader;
import loaders.HeaderItemContent;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.ModelCache;
import app.dispatch2.ApiClient;
import okhttp3.Callback;
import app.dispatch2.LocalizedMessages;
import app.dispatch2.MessageKey;
import app.dispatch2.CodecFault;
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
import app.stories.DelayedTask;
import results.AppRepository;
import session.PaymentSession;
import helpers.DialogHelper;
import storage.StorageHelper;
import wallet.WalletRequest;
import okhttp3.MediaType;

final class CallbackRouterLibraryRoles implements com.google.android.gms.common.api.internal.v,
		LoaderFactory, AssetFetcherFactory, Callback, FormatException, AspectsDialogListener {
	/**
	 * Fixed at construction; each shared callback switches on it, and any value not named in a
	 * case takes that switch's default branch.
	 */
	public final int kind;
	/**
	 * Cast to a different type by each method, so a target of the wrong type for the role being
	 * called fails with ClassCastException.
	 */
	public Object target;

	/**
	 * Static, so one value is shared by every instance.
	 */
	public static Method cachedMethod;

	@Override
	public void accept(Object object, Object object2) {
		// The client receives the wallet request held in target together with the completion
		// source it is meant to finish.
		zzy client = (zzy) object;
		TaskCompletionSource source = (TaskCompletionSource) object2;
		client.zzt((WalletRequest) target, source);
	}

	public PaymentDetails getPaymentInfo() {
		// Reads the payment details that the activity's launching intent carries under this extra
		// key.
		return (PaymentDetails) ((Intent) target).getParcelableExtra(
				"com.paypal.android.sdk.payment");
	}

	/**
	 * Writes each entry as encoded key, "=", encoded value, with the encoder's separator only
	 * between entries, so two entries give k1=v1<sep>k2=v2 and an empty iterator appends nothing.
	 */
	public void appendParams(StringBuilder builder, Iterator iterator) throws IOException {
		DashaDialogListener encoder = (DashaDialogListener) this.target;
		// The first pair is written outside the loop so that no separator comes before it.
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


	@Override
	public void runPaymentCheck() {
		switch (kind) {
			case 19:
				// The service check returns quietly only when the manifest passes it; every other
				// path throws.
				Context context = (ContextWrapper) target;
				try {
					PackageManager packageManager = context.getPackageManager();
					// Flag 4 asks for the declared services, so packageInfo.services below is
					// filled.
					PackageInfo packageInfo =
							packageManager.getPackageInfo(context.getPackageName(), 4);
					ApplicationInfo applicationInfo = packageManager
							.getApplicationInfo(context.getPackageName(), 128);
					ServiceInfo[] serviceInfoArr = packageInfo.services;
					if (serviceInfoArr != null) {
						for (ServiceInfo serviceInfo : serviceInfoArr) {
							if (serviceInfo.name.equals(PayPalService.class.getName())) {
								context.getPackageName();
								// An exported entry, or one running in a process other than the
								// app's, leaves the loop to continue; if no entry passes, the
								// exception below is thrown.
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
					// A missing own package is rethrown unchecked with the original message
					// appended.
					throw new RuntimeException("Exception loading manifest" + e.getMessage());
				}
			default:
				Date time = Calendar.getInstance().getTime();
				PayPalProfileSharingActivity payPalProfileSharingActivity =
						(PayPalProfileSharingActivity) target;
				// If the stored time a is still ahead of now, the call is deferred by the gap; for
				// example, a at now plus 1500 ms gives a 1500 ms delay.
				if (payPalProfileSharingActivity.a.compareTo(time) > 0) {
					long delay =
							payPalProfileSharingActivity.a.getTime() - time.getTime();
					int requestCode = PayPalProfileSharingActivity.e;
					// A fresh Timer per deferral, cancelled in finally after its single run, so
					// its thread ends even when the task throws.
					final Timer timer = new Timer();
					final DelayedTask task = new DelayedTask(this, 3);
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							try {
								task.run();
							} finally {
								timer.cancel();
							}
						}
					}, delay);
				} else {
					// When the stored time has already passed, the static step runs at once
					// instead of through the timer.
					PayPalProfileSharingActivity.a(payPalProfileSharingActivity);
				}
				return;
		}
	}


	@Override
	public void handlePaymentResult(Object obj) {
		PaymentConfirmActivity paymentConfirmActivity = (PaymentConfirmActivity) target;
		// index of the address that matches the payment's shipping address
		int matchedIndex = -1;
		// A Contact2 means the payment finished: a confirmation is built, returned in the launch
		// intent and the screen closes.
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
			// The session's chosen option and its data are cleared unless the option is marked
			// retained.
			if (option != null && !option.retained) {
				paymentSession.currentOption = null;
				paymentSession.currentOptionData = null;
			}
			// -1 is Activity.RESULT_OK.
			paymentConfirmActivity.setResult(-1, intent);
			paymentConfirmActivity.finish();
		} else if (obj instanceof RequestSerializer) {
			paymentConfirmActivity.e = false;
			RequestSerializer requestSerializer = (RequestSerializer) obj;
			Link link = paymentConfirmActivity.g.getPaymentInfo().shippingAddress;
			Response2 response2 = new Response2();
			response2.selectedAddressIndex = -1;
			response2.selectedOptionIndex = -1;
			JSONArray jSONArray = requestSerializer.addresses;
			response2.addresses = jSONArray;
			response2.details = requestSerializer.details;
			response2.options = requestSerializer.options;
			response2.payer = requestSerializer.payer;
			response2.contact = requestSerializer.contact;
			response2.shippingAddress = link;
			// With a known shipping address, the first entry is preselected and the list is
			// searched for an entry equal to it on all seven fields; matchedIndex keeps the first
			// match, or -1 when none matches or the list is null.
			if (link != null) {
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
				// Without a shipping address, the first entry flagged default_address is chosen.
				// With three entries and only the second flagged, the index is 1; with none
				// flagged it stays 0; a null list gives -1.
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
			// The built response is also stored in the intent under this extra key.
			paymentConfirmActivity.getIntent().putExtra(
					"com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO",
					paymentConfirmActivity.b);
			paymentConfirmActivity.f();
			try {
				// dismissDialog throws IllegalArgumentException when dialog 2 was never shown, so
				// that case is ignored.
				paymentConfirmActivity.dismissDialog(2);
			} catch (IllegalArgumentException unused) {
			}
		}
	}

	@Override
	public Loader createFetcher(HeaderItemContent flutterKeyHeaderItemContentFlutterKeyWriterContentHeaderItemContent) {
		// The header content argument is not read; the loader wraps the asset manager held in
		// target and receives this object as its fetcher factory.
		return new AssetLoader((AssetManager) target, this);
	}

	@Override
	public com.bumptech.glide.load.data.e createDataFetcher(AssetManager manager, String str) {
		return new com.bumptech.glide.load.data.k_2(manager, str, 1);
	}

	@Override
	public void onFailure(okhttp3.Call call, IOException iOException) {
			switch (kind){
				default:
					((Activity) ((PaytmWebView) target).getContext()).runOnUiThread(new ActionRunnable(this, 24));
					return;
				case 17:
					ApiClient apiClient = (ApiClient) target;
					// Kind 17 stores the failure message as the client's result and delivers it
					// the same way as a successful body.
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
					// A new random request id replaces the old one before the error is handled,
					// whichever path follows.
					paymentSession.requestId = UUID.randomUUID().toString();
					try {
						paymentConfirmActivity.dismissDialog(2);
					} catch (IllegalArgumentException unused) {
					}
					boolean retryable = result.isRetryable();
					String errorCode = (String) result.payload;
					// Retryable errors, other than UNAUTHORIZED_PAYMENT, lead to an expiry notice
					// or an automatic resend. All other errors are shown to the user, keyed by the
					// error code.
					if (retryable && !"UNAUTHORIZED_PAYMENT".equals(errorCode)) {
						switch (paymentConfirmActivity.i) {
							case PAYPAL:
								MessageKey messageKey = MessageKey.SESSION_EXPIRED_MESSAGE;
								DialogHelper.showError(paymentConfirmActivity, LocalizedMessages.instance.getString(messageKey), 4);
								break;
							case CREDIT_CARD:
							case CREDIT_CARD_TOKEN:
								// Card payments reopen progress dialog 2 and ask the service
								// again, with a result handler owned by this screen.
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
								bundle.putString("BUNDLE_ERROR_CODE", errorCode);
								// The error code travels to dialog 5 in a bundle.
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
				case 21:
					// Kind 21 hands the whole result to the sharing screen's handler.
					DialogHelper
							.handleSharingResult((PayPalProfileSharingActivity) target, result);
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
				// string() reads the whole body and closes it, so the body can be read only once;
				// a read failure propagates as IOException.
				apiClient.result = response.body().string();
				MediaType mediaType = CodecFault.MEDIA_TYPE;
				apiClient.deliverResult();
		}
	}


	/**
	 * Builds the kind 11 role, which holds a new StorageHelper made from the given context.
	 */
	public CallbackRouterLibraryRoles(Context context) {
		this.kind = 11;
		StorageHelper storageHelper = new StorageHelper(context, 1);
		this.target = storageHelper;
	}


	/**
	 * Builds the kind 16 role, which holds a new ModelCache created with 500.
	 */
	public CallbackRouterLibraryRoles() {
		this.kind = 16;
		this.target = new ModelCache(500L);
	}}
