/*
 * Abstract Parcelable model exposing a ChallengeType payload and a SessionInfo source.
 */
package app.parcel10;

import android.os.Parcelable;

import models.ChallengeType;

public abstract class StripeModelBase implements Parcelable {
    public abstract ChallengeType getPayload();

    public abstract SessionInfo getSource();
}
