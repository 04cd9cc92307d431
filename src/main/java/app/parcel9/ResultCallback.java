/*
 * Callback receiving a SessionState and a SessionInfo together as one result.
 */
package app.parcel9;

import app.session.SessionInfo;
import app.session.SessionState;

public interface ResultCallback {
    void onResult(SessionState firstData, SessionInfo secondData);
}
