/*
 * An empty Parcelable base type with no members of its own.
 */
package app.payment.processing;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {}
