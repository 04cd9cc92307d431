/*
 * Abstract Parcelable carrying a SessionState and a SessionInfo, exposed through two getters.
 */
package app.parcel9;

import android.os.Parcelable;

import app.session.SessionInfo;
import app.session.SessionState;

public abstract class ParcelableRecord implements Parcelable {
    public abstract SessionState getPrimaryData();

    public abstract SessionInfo getSecondaryData();
}
