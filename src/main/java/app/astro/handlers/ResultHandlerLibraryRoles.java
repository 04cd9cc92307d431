/*
 * Dispatches Android Handler messages for a payment flow, choosing the path by kind. With kind 20
 * the weakly held target is a PaymentCallback: message what 12 hands its PaymentResponse to the
 * callback, what 2 only checks a response string's ack value, and the other codes end without
 * touching the callback. With any other kind the target is read as a PaymentEventQueue, and a
 * what-2 message carries a finished ServerRequest that goes to each listener of the queue's
 * ListenerRegistry, newest first. For each listener, the request's class and its isSuccess result
 * choose a branch. That branch writes results into the listener's PayPalService (its
 * PaymentSession in field b, its ComponentHolders in e and f), then flushes pending work or hands
 * a failure on through setDelegate.
 */
package app.astro.handlers;

// Roles of ResultHandler that only library internals create: PayPal's payment callback (kind 20)
// and the payment event queue that delivers server responses to PayPal's listeners (every kind
// above 20). The served PayPal SDK keeps its own, so they stay out of the build
// (build/excluded.txt).

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import com.paypal.android.sdk.payments.PayPalService;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;
import app.auth.AuthCallback;
import app.callback2.CallbackRouter;
import app.crypto.StringEncryptor;
import app.dispatch2.PaymentCallback;
import com.google.common.util.concurrent.K_2;
import app.dispatch2.ActionHandler;
import app.dispatch2.ApprovalRequest;
import app.dispatch2.AuthorizationRequest;
import app.dispatch2.Blob;
import app.dispatch2.CardPaymentRequest;
import app.dispatch2.ComposeDialogs;
import app.dispatch2.ConsentRequest;
import app.dispatch2.DataSerializer;
import app.dispatch2.ListenerEntry;
import app.dispatch2.Option;
import app.dispatch2.PaymentDetailsRequest;
import app.dispatch2.PaymentEventQueue;
import app.dispatch2.PaymentResponse;
import app.dispatch2.RangeException;
import app.dispatch2.RequestSerializer;
import app.dispatch2.ResultLauncher;
import app.dispatch2.Scope2;
import app.dispatch2.SdkFlags;
import app.dispatch2.ServerRequest;
import app.dispatch2.SheetStateAction;
import app.dispatch2.StatusRequest;
import app.dispatch2.TokenRequest;
import app.dispatch2.TrackingRequest;
import app.dispatch2.UserIdentity;
import app.dispatch2.VaultCardRequest;
import app.component.ComponentHolder;
import app.mapper.ResultMapper;
import app.payment.PaymentSession;
import app.registry.ListenerRegistry;
import app.session.MultiTypeHolder;

/**
 * Because the no-argument super() constructor binds the Handler to the Looper of the constructing
 * thread, handleMessage and every listener call below run on that thread.
 */
final class ResultHandlerLibraryRoles extends android.os.Handler {
    /**
     * Read through get() on each message: a null referent means the object was collected, and the
     * message is then dropped without effect; the referent is cast to PaymentCallback for kind 20
     * and to PaymentEventQueue for other kinds.
     */
    public java.lang.ref.WeakReference target;
    /**
     * Chooses the branch in handleMessage; it is final and this constructor sets it to 20.
     */
    public final int kind;

    /**
     * Holds the callback only weakly, so a pending message does not keep it reachable after its
     * owner is gone.
     */
    public ResultHandlerLibraryRoles(PaymentCallback paymentCallback) {
        super();
        this.kind = 20;
        target = new WeakReference<>(paymentCallback);
    }


    /**
     * Only message what 12 reaches the callback, with a non-null PaymentResponse; codes 0, 10, 20,
     * 22, 1, 21 and 11 end the switch without touching the callback, and unknown codes return at
     * once.
     */
    private final void handlePaymentMessage(Message message) {
        PaymentCallback paymentCallback = (PaymentCallback) this.target.get();
        if (paymentCallback != null) {
            try {
                int what = message.what;
                switch (what) {
                    case 0:
                    case 10:
                    case 20:
                    case 22:
                        Objects.toString(message.obj);
                        break;
                    // obj is cast to Exception here, so any other object type throws
                    // ClassCastException, which the catch below absorbs.
                    case 1:
                    case 21:
                        ((Exception) message.obj).getMessage();
                        break;
                    // obj is a reply in query-string form; prefixing "?" makes Uri.parse read the
                    // whole text as a query, so "responseEnvelope.ack=Success&x=1" gives ack
                    // "Success".
                    case 2: {
                        String response = (String) message.obj;
                        boolean debugBeforeParse = SdkFlags.enabled;
                        Uri uri = Uri.parse("?" + response);
                        String ack = null;
                        try {
                            // The catch leaves ack null, and the equals check below then returns
                            // as it does for any ack other than exactly "Success".
                            ack = uri.getQueryParameter("responseEnvelope.ack");
                        } catch (UnsupportedOperationException e) {
                        }
                        // Calling equals on the literal keeps a missing parameter (null ack) from
                        // throwing and simply takes the early return.
                        if (!"Success".equals(ack)) {
                            return;
                        }
                        break;
                    }
                    case 11:
                        break;
                    // The one case that forwards data: a null obj is skipped, so deliver never
                    // receives null.
                    case 12: {
                        PaymentResponse paymentResponse = (PaymentResponse) message.obj;
                        if (paymentResponse != null) {
                            paymentCallback.deliver(paymentResponse);
                        }
                        return;
                    }
                    default:
                        return;
                }
                boolean debugEnabled = SdkFlags.enabled;
            } catch (Exception e) {
                boolean debugEnabled = SdkFlags.enabled;
            }
        }
    }


    @Override
    public final void handleMessage(Message message) {
        // Kind 20 has its own method; every other kind falls to the event-queue dispatch, which
        // handles only what 2 and ignores other codes.
        switch (this.kind) {
            case 20:
                this.handlePaymentMessage(message);
                return;
            default:
                // server responses of the payment flow, delivered to every registered listener, newest first
                if (message.what == 2) {
                    // A collected queue drops the message before the request is read.
                    PaymentEventQueue eventQueue = (PaymentEventQueue) this.target.get();
                    if (eventQueue != null) {
                        ServerRequest request = (ServerRequest) message.obj;
                        ListenerRegistry registry = eventQueue.registry;
                        // getClass() on the registry throws NullPointerException when registry is
                        // null, before any listener is touched.
                        registry.getClass();
                        request.checkResponse();
                        // A negative statusCode ends handling after a second checkResponse call,
                        // so no listener sees such a request.
                        if (request.statusCode < 0L) {
                            request.checkResponse();
                        } else {
                            // The snapshot is taken under the registry's own lock, and that lock
                            // is released before any callback below runs.
                            ArrayList list = new ArrayList<>();
                            synchronized (registry.listeners) {
                                ArrayList listeners = registry.listeners;
                                int listenerCount = listeners.size();
                                int listenerIndex = 0;
                                while (listenerIndex < listenerCount) {
                                    Object listener = listeners.get(listenerIndex);
                                    listenerIndex++;
                                    // Inserting each entry at index 0 reverses the order:
                                    // listeners [A, B, C] become [C, B, A], so the newest
                                    // registration is served first.
                                    list.add(0, (ListenerEntry) listener);
                                }
                            }
                            int count = list.size();
                            int index = 0;
                            while (index < count) {
                                Object entry = list.get(index);
                                index++;
                                // Every entry's listener delegate must be a CallbackRouter; its
                                // service field is the PayPalService that each branch updates, and
                                // each branch ends in continue, so a listener gets exactly one
                                // branch per request.
                                CallbackRouter router = (CallbackRouter) ((ListenerEntry) entry).listener.delegate;
                                // Successful token reply: the access token's expiry is stored as
                                // an absolute time, the pending AuthCallback is told of success,
                                // and its field is cleared so it fires at most once.
                                if (request instanceof TokenRequest) {
                                    if (request.isSuccess()) {
                                        TokenRequest tokenRequest = (TokenRequest) request;
                                        Intent intent = PayPalService.F;
                                        PayPalService service = (PayPalService) router.service;
                                        service.d(2, null, tokenRequest.trackingId, null, false);
                                        PaymentSession session = service.b;
                                        String token = tokenRequest.token;
                                        String tokenType = tokenRequest.tokenType;
                                        // expiresIn is in seconds; for expiresIn 3600 the token
                                        // expires 3,600,000 ms after the current time.
                                        long lifetimeMillis = tokenRequest.expiresIn * 1000L;
                                        long expiresAt = System.currentTimeMillis() + lifetimeMillis;
                                        session.accessToken = new Option(token, tokenType, expiresAt, true);
                                        service.b.tokenScope = tokenRequest.scope;
                                        service.d = false;
                                        AuthCallback callback = service.v;
                                        if (callback != null) {
                                            callback.onSuccess();
                                            service.v = null;
                                        }
                                        continue;
                                    }
                                    // On failure the stored access token is cleared before the
                                    // AuthCallback gets the result of PayPalService.i, and that
                                    // callback is then cleared as on success.
                                    ServerRequest failedRequest = (TokenRequest) request;
                                    PayPalService service = (PayPalService) router.service;
                                    service.b.accessToken = null;
                                    failedRequest.checkResponse();
                                    String error = failedRequest.error.message;
                                    Log.e("paypal.sdk", error);
                                    service.d(2, error, failedRequest.trackingId, null, false);
                                    AuthCallback callback = service.v;
                                    if (callback != null) {
                                        callback.onFailure(PayPalService.i(failedRequest));
                                        service.v = null;
                                    }
                                    service.d = false;
                                    continue;
                                }
                                // Login reply: success stores either a user token or a saved login
                                // in the session, records whether the identity is an email or a
                                // phone, and flushes service.e; failure hands the error to
                                // service.e.
                                if (request instanceof DataSerializer) {
                                    if (request.isSuccess()) {
                                        DataSerializer loginRequest = (DataSerializer) request;
                                        PayPalService service = (PayPalService) router.service;
                                        Intent intent = PayPalService.F;
                                        long expiresIn = loginRequest.expiresIn;
                                        UserIdentity identity = loginRequest.identity;
                                        // the token lifetime is capped at 840 seconds
                                        if (expiresIn > 840L) {
                                            expiresIn = 840L;
                                        }
                                        String savedLoginId = loginRequest.savedLoginId;
                                        // With no savedLoginId the reply carries a user token with
                                        // an expiry; otherwise its authorization and a
                                        // SheetStateAction built from savedLoginId and tokenType
                                        // are kept instead of a token.
                                        if (savedLoginId == null) {
                                            PaymentSession session = service.b;
                                            String token = loginRequest.token;
                                            String tokenType = loginRequest.tokenType;
                                            // After the cap a reply with expiresIn 3600 yields a
                                            // user token that expires 840,000 ms after now.
                                            long expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
                                            session.userToken = new Option(token, tokenType, expiresAt, true);
                                        } else {
                                            PaymentSession session = service.b;
                                            session.authorization = loginRequest.authorization;
                                            String tokenType = loginRequest.tokenType;
                                            session.savedLogin = new SheetStateAction(savedLoginId, tokenType);
                                        }
                                        PaymentSession session = service.b;
                                        // A successful login clears any challenge left by an
                                        // earlier failed attempt.
                                        session.challenge = null;
                                        Blob loginIdentity = new Blob();
                                        String email = identity.email;
                                        // Email takes priority: only when email is null is the
                                        // phone stored and the type set to PHONE.
                                        int hasEmail = email != null ? 1 : 0;
                                        ResultLauncher phone = identity.phone;
                                        RangeException identityType;
                                        if (hasEmail != 0) {
                                            loginIdentity.email = email;
                                            identityType = RangeException.EMAIL;
                                        } else {
                                            loginIdentity.phone = phone;
                                            identityType = RangeException.PHONE;
                                        }
                                        loginIdentity.type = identityType;
                                        session.loginIdentity = loginIdentity;
                                        // The session label is the email, or the phone formatted
                                        // with the ComposeDialogs instance; code 12 goes to
                                        // service.d for an email login and 13 for a phone login,
                                        // with the reply's silent flag.
                                        if (email != null) {
                                            session.userLabel = email;
                                            boolean silent = loginRequest.silent;
                                            service.d(12, null, loginRequest.trackingId, null, silent);
                                        } else {
                                            session.userLabel = phone.format(ComposeDialogs.getInstance());
                                            boolean silent = loginRequest.silent;
                                            service.d(13, null, loginRequest.trackingId, null, silent);
                                        }
                                        // Pending work on service.e is flushed only after the
                                        // session holds the new login state.
                                        service.e.flushPending();
                                        continue;
                                    }
                                    // Failed login: the error is logged and reported with code 12
                                    // or 13 by whether the identity has an email, and a new empty
                                    // Blob is passed to storeIdentity.
                                    DataSerializer loginRequest = (DataSerializer) request;
                                    String error = loginRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    PayPalService service = (PayPalService) router.service;
                                    service.k();
                                    UserIdentity identity = loginRequest.identity;
                                    boolean silent = loginRequest.silent;
                                    if (identity.email != null) {
                                        ((PayPalService) router.service).d(12, error, loginRequest.trackingId, null, silent);
                                    } else {
                                        ((PayPalService) router.service).d(13, error, loginRequest.trackingId, null, silent);
                                    }
                                    service.y.storeIdentity(new Blob());
                                    // A reply with a challenge keeps its authorization and wraps
                                    // challengeData in a kind-18 CallbackRouter as the session's
                                    // challenge, which a later successful login clears.
                                    if (loginRequest.hasChallenge) {
                                        PaymentSession session = service.b;
                                        session.authorization = loginRequest.authorization;
                                        LinkedHashMap challengeData = loginRequest.challengeData;
                                        session.challenge = new CallbackRouter(challengeData, 18);
                                    }
                                    // The failure result built by PayPalService.i is handed to
                                    // service.e, the holder that success would have flushed.
                                    service.e.setDelegate(PayPalService.i(loginRequest));
                                    continue;
                                }
                                // Card payment reply: the mapped result is stored in service.f
                                // before deciding whether the card must also be vaulted.
                                if (request instanceof CardPaymentRequest) {
                                    if (request.isSuccess()) {
                                        CardPaymentRequest paymentRequest = (CardPaymentRequest) request;
                                        Intent intent = PayPalService.F;
                                        PayPalService service = (PayPalService) router.service;
                                        String trackingId = paymentRequest.trackingId;
                                        boolean storeInVault = paymentRequest.storeInVault;
                                        // Code 10 is reported with the reply's transactionId, as
                                        // the approval branch also does.
                                        service.d(10, null, trackingId, paymentRequest.transactionId, false);
                                        ComponentHolder holder = service.f;
                                        holder.secondary = ResultMapper.map(paymentRequest);
                                        // When the card has a type and must be stored, a
                                        // VaultCardRequest is queued with a fresh UUID request id
                                        // and the session's access token, and the holder is not
                                        // flushed here; the vault branch below flushes service.f
                                        // on both success and failure.
                                        if (paymentRequest.cardType != null && storeInVault) {
                                            String requestId = UUID.randomUUID().toString();
                                            PaymentEventQueue queue = service.r;
                                            PaymentEventQueue requestQueue = service.r;
                                            service.b();
                                            String accessToken = ((Option) service.b.accessToken).token;
                                            String cardNumber = paymentRequest.cardNumber;
                                            String cardType = paymentRequest.cardType;
                                            String securityCode = paymentRequest.securityCode;
                                            int expiryMonth = paymentRequest.expiryMonth;
                                            int expiryYear = paymentRequest.expiryYear;
                                            queue.enqueue(new VaultCardRequest(requestQueue, accessToken, requestId, cardNumber, cardType, securityCode, expiryMonth, expiryYear));
                                            continue;
                                        }
                                        // service.o() runs only when vaulting was not asked for; a
                                        // reply with storeInVault set but a null cardType skips
                                        // both o() and the vault request and just flushes.
                                        if (!storeInVault) {
                                            service.o();
                                        }
                                        holder.flushPending();
                                        continue;
                                    }
                                    // Failed card payment: code 8 and the error go to service.d,
                                    // and the failure result goes to service.f instead of a flush.
                                    ServerRequest failedRequest = (CardPaymentRequest) request;
                                    String error = failedRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    PayPalService service = (PayPalService) router.service;
                                    Log.e("paypal.sdk", error);
                                    service.d(8, error, failedRequest.trackingId, null, false);
                                    service.f.setDelegate(PayPalService.i(failedRequest));
                                    continue;
                                }
                                // Vault reply: the card is stored through service.y and the card
                                // payment held in service.f is then released.
                                if (request instanceof VaultCardRequest) {
                                    if (request.isSuccess()) {
                                        VaultCardRequest vaultRequest = (VaultCardRequest) request;
                                        Intent intent = PayPalService.F;
                                        PayPalService service = (PayPalService) router.service;
                                        MultiTypeHolder holder = service.x_2;
                                        String cardId = vaultRequest.cardId;
                                        String token = vaultRequest.token;
                                        Date validUntil = vaultRequest.validUntil;
                                        String cardNumber = vaultRequest.cardNumber;
                                        String cardType = vaultRequest.cardType;
                                        int expiryMonth = vaultRequest.expiryMonth;
                                        int expiryYear = vaultRequest.expiryYear;
                                        Scope2 storedCard = new Scope2();
                                        // The token is stored only in the form returned by the
                                        // holder's StringEncryptor.
                                        storedCard.encryptedToken = ((StringEncryptor) holder.encryptor).encrypt(token);
                                        storedCard.cardId = cardId;
                                        storedCard.validUntil = validUntil;
                                        // Only the last four characters are kept:
                                        // "4111111111111111" gives "1111"; a null number leaves
                                        // lastFour null.
                                        if (cardNumber != null) {
                                            storedCard.lastFour = cardNumber.substring(cardNumber.length() - 4);
                                        } else {
                                            storedCard.lastFour = null;
                                        }
                                        storedCard.setCardType(cardType);
                                        storedCard.expiryMonth = expiryMonth;
                                        storedCard.expiryYear = expiryYear;
                                        // The stored card is filed under service.c_2.customerId
                                        // before the holder is flushed.
                                        service.y.storeCard(storedCard, service.c_2.customerId);
                                        service.f.flushPending();
                                        continue;
                                    }
                                    // A vault failure is only logged; service.f is still flushed,
                                    // so the payment result already stored there is delivered
                                    // although the card was not stored.
                                    String error = ((VaultCardRequest) request).error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    ((PayPalService) router.service).f.flushPending();
                                    continue;
                                }
                                // Tracking replies change no state; a failure is logged and
                                // nothing else.
                                if (request instanceof TrackingRequest) {
                                    if (request.isSuccess()) {
                                        Intent intent = PayPalService.F;
                                        continue;
                                    }
                                    String error = ((TrackingRequest) request).error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    continue;
                                }
                                // Payment details: success reports code 22, stores the details in
                                // service.f and flushes it; failure hands the result of
                                // PayPalService.i to service.f.
                                if (request instanceof PaymentDetailsRequest) {
                                    if (request.isSuccess()) {
                                        PaymentDetailsRequest detailsRequest = (PaymentDetailsRequest) request;
                                        Intent intent = PayPalService.F;
                                        PayPalService service = (PayPalService) router.service;
                                        service.d(22, null, detailsRequest.trackingId, null, false);
                                        ComponentHolder holder = service.f;
                                        holder.secondary = detailsRequest.details;
                                        holder.flushPending();
                                        continue;
                                    }
                                    ServerRequest failedRequest = (PaymentDetailsRequest) request;
                                    String error = failedRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    ((PayPalService) router.service).f.setDelegate(PayPalService.i(failedRequest));
                                    continue;
                                }
                                // The request object itself becomes the holder's result, unlike
                                // the payment branches, which store a mapped value.
                                if (request instanceof RequestSerializer) {
                                    if (request.isSuccess()) {
                                        RequestSerializer serializerRequest = (RequestSerializer) request;
                                        Intent intent = PayPalService.F;
                                        ComponentHolder holder = ((PayPalService) router.service).f;
                                        holder.secondary = serializerRequest;
                                        holder.flushPending();
                                        continue;
                                    }
                                    ServerRequest failedRequest = (RequestSerializer) request;
                                    String error = failedRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    ((PayPalService) router.service).f.setDelegate(PayPalService.i(failedRequest));
                                    continue;
                                }
                                // Approval reply: after code 10 is reported, whether the user is
                                // remembered decides between caching the login and calling
                                // service.k(), and either way the mapped result is stored and
                                // flushed.
                                if (request instanceof ApprovalRequest) {
                                    if (request.isSuccess()) {
                                        ApprovalRequest approvalRequest = (ApprovalRequest) request;
                                        Intent intent = PayPalService.F;
                                        PayPalService service = (PayPalService) router.service;
                                        service.d(10, null, approvalRequest.trackingId, approvalRequest.transactionId, false);
                                        ComponentHolder holder = service.f;
                                        if (approvalRequest.rememberUser) {
                                            Option userToken = (Option) service.b.userToken;
                                            // A null user token also takes this path, so a null
                                            // value can be put in ActionHandler.cache under the
                                            // environment name, and loginIdentity is stored only
                                            // when present.
                                            if (userToken == null || userToken.reusable) {
                                                String cacheKey = service.c_2.environmentName();
                                                ActionHandler.cache.put(cacheKey, userToken);
                                                Objects.toString(userToken);
                                                Blob loginIdentity = (Blob) service.b.loginIdentity;
                                                if (loginIdentity != null) {
                                                    service.y.storeIdentity(loginIdentity);
                                                }
                                            } else {
                                                service.k();
                                            }
                                        } else {
                                            service.k();
                                        }
                                        // The mapped approval is stored only after the token
                                        // decision, and the flush delivers it.
                                        holder.secondary = ResultMapper.map(approvalRequest);
                                        holder.flushPending();
                                        continue;
                                    }
                                    // Failed approval is reported like a failed card payment: code
                                    // 8, then the failure result to service.f.
                                    ServerRequest failedRequest = (ApprovalRequest) request;
                                    String error = failedRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    PayPalService service = (PayPalService) router.service;
                                    Log.e("paypal.sdk", error);
                                    service.d(8, error, failedRequest.trackingId, null, false);
                                    service.f.setDelegate(PayPalService.i(failedRequest));
                                    continue;
                                }
                                // Status reply: handled like RequestSerializer, with the request
                                // itself stored in service.f and flushed.
                                if (request instanceof StatusRequest) {
                                    if (request.isSuccess()) {
                                        StatusRequest statusRequest = (StatusRequest) request;
                                        Intent intent = PayPalService.F;
                                        ComponentHolder holder = ((PayPalService) router.service).f;
                                        holder.secondary = statusRequest;
                                        holder.flushPending();
                                        continue;
                                    }
                                    ServerRequest failedRequest = (StatusRequest) request;
                                    String error = failedRequest.error.message;
                                    Intent intent = PayPalService.F;
                                    Log.e("paypal.sdk", error);
                                    ((PayPalService) router.service).f.setDelegate(PayPalService.i(failedRequest));
                                    continue;
                                }
                                // Any request class without a branch throws here; the exception
                                // leaves handleMessage on the looper thread and the remaining
                                // listeners in the snapshot are skipped.
                                if (!(request instanceof ConsentRequest)) {
                                    throw new RuntimeException("not handled");
                                }
                                // Consent reply: the cast to AuthorizationRequest means
                                // ConsentRequest is a subtype of it; success copies its
                                // authorization into the session and then flushes service.e.
                                if (request.isSuccess()) {
                                    AuthorizationRequest authorizationRequest = (ConsentRequest) request;
                                    Intent intent = PayPalService.F;
                                    PayPalService service = (PayPalService) router.service;
                                    service.b.authorization = authorizationRequest.authorization;
                                    service.e.flushPending();
                                    continue;
                                }
                                // Failed consent hands the result of PayPalService.i to service.e,
                                // the holder success would have flushed.
                                ServerRequest failedRequest = (ConsentRequest) request;
                                String error = failedRequest.error.message;
                                Intent intent = PayPalService.F;
                                Log.e("paypal.sdk", error);
                                ((PayPalService) router.service).e.setDelegate(PayPalService.i(failedRequest));
                            }
                        }
                    }
                }
        }
    }

}
