/*
 * Implements PlacesApi with no lookup at all: both methods ignore their arguments and
 * Continuation, never suspend and never throw, and differ only in which ErrorEvent they report.
 */
package app.places;

import app.contract.ChallengeRetryPolicy;
import reporting.ErrorEvent;

import support.HttpMethods;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

// Used when the Google Places SDK is absent: each call reports the gap and returns a failed result.
public final class PlacesFallback implements PlacesApi {
    /**
     * Only passed to HttpMethods.report; nothing else here reads it.
     */
    public final app.contract.ChallengeRetryPolicy client;

    public PlacesFallback(ChallengeRetryPolicy challengeRetryPolicy) {
        this.client = challengeRetryPolicy;
    }

    @Override
    public final Object fetchPlace(String str, Continuation continuation) {
        IllegalStateException exception = new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle");
        HttpMethods.report(this.client, ErrorEvent.FETCH_PLACE_WITHOUT_DEPENDENCY, null, null, 6);
        // The exception is wrapped as a Kotlin Result failure instead of being thrown, so the
        // caller receives it as a returned value.
        return ResultKt.createFailure(exception);
    }

    @Override
    public final Object findAutocompletePredictions(String str, String str2, int i, Continuation continuation) {
        IllegalStateException exception = new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle");
        HttpMethods.report(this.client, ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY, null, null, 6);
        return ResultKt.createFailure(exception);
    }

}
