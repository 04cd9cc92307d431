/*
 * Logger with two shared instances chosen by level: NO_OP, at level 0, drops every message, while
 * STRIPE_SDK, at level 1, writes errors and one fixed info line to Android's log under the tag
 * StripeSdk.
 */
package app.parcel10;

import android.util.Log;

import app.handlers.ErrorUtils;

public final class StripeSdkLogger extends ErrorUtils {
    public static final StripeSdkLogger NO_OP;
    public static final StripeSdkLogger STRIPE_SDK;
    public final int level;

    static {
        StripeSdkLogger stripeSdkLogger = new StripeSdkLogger(0);
        NO_OP = stripeSdkLogger;
        StripeSdkLogger stripeSdkLogger2 = new StripeSdkLogger(1);
        STRIPE_SDK = stripeSdkLogger2;
    }

    /**
     * Any level other than 0 turns logging on; the parent constructor always receives 0, whatever
     * level is given.
     */
    public StripeSdkLogger(int i) {
        super(0);
        this.level = i;
    }

    private final void logDebugStub() {
    }

    private final void logException(String str, Throwable th) {
    }

    @Override // app.handlers.ErrorUtils
    public final void logError(String str, Throwable th) {
        switch (this.level) {
            case 0:
                return;
            default:
                Log.e("StripeSdk", str, th);
                return;
        }
    }

    @Override // app.handlers.ErrorUtils
    public final void logInfo() {
        switch (this.level) {
            case 0:
                return;
            default:
                Log.i("StripeSdk", "Make initial challenge request.");
                return;
        }
    }
}
