package app.parcel8;

import android.os.Parcelable;

import androidx.activity.result.ActivityResultCaller;

import androidx.compose.foundation.text.selection.x;

import app.cardform.CardFormState;
import app.launch.LaunchOptions;

/**
 * Declares what a payment handler must provide: nine abstract methods, several of which take a
 * PaymentResultParcel with a NavigationContext. createAction returns a NavigationResult, prepare
 * maps one PaymentResultParcel to another, and launch takes an ActivityResultCaller. No order of
 * calls is fixed here; implementations supply all behavior.
 */
public interface PaymentHandler2 {
    boolean canHandle(PaymentResultParcel paymentResultParcel, NavigationContext navigationContext);

    NavigationResult createAction(PaymentResultParcel paymentResultParcel, NavigationContext navigationContext, LaunchOptions launchOptions, Parcelable parcelable);

    String getKey();

    Object handleResult(PaymentResultParcel paymentResultParcel, NavigationContext navigationContext, PendingResult pendingResult);

    Object launch(ActivityResultCaller activityResultCaller, x selectionCallback);

    void onError(CardFormState cardFormState);

    void onSuccess(Object obj);

    PaymentResultParcel prepare(PaymentResultParcel paymentResultParcel);

    void storeState(Object obj, Object obj2, PaymentResultParcel paymentResultParcel, NavigationContext navigationContext);
}
