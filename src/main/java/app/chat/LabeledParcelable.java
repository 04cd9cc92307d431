/*
 * Parcelable contract that adds a single text label getter.
 */
package app.chat;

import android.os.Parcelable;

public interface LabeledParcelable extends Parcelable {
    String getLabel();
}
