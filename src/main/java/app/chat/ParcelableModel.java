/*
 * Abstract Parcelable base with no members; concrete subclasses supply every Parcelable method.
 */
package app.chat;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
