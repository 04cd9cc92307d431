/*
 * A Parcelable action that reports whether it is ready and builds a ContentModel from an email and
 * a save-for-future-payments flag.
 */
package app.payment.processing;

import android.os.Parcelable;

import content.ContentModel;

public abstract class ParcelableAction implements Parcelable {
    public abstract boolean isReady();

    public abstract ContentModel createSession(String email, boolean saveFuturePayments);
}
