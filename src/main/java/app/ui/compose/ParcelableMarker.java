package app.ui.compose;

import android.os.Parcelable;

/// A marker interface for Parcelable types
public interface ParcelableMarker extends Parcelable {
}
