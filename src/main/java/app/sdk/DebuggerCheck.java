/*
 * Reports rule SW04 as detected when a debugger was attached at the moment this check was
 * constructed.
 */
package app.sdk;

import android.os.Debug;

public final class DebuggerCheck extends SecurityCheck {
    public static final CheckDescriptor debuggerRule = new CheckDescriptor("SW04", "A debugger is attached to the App.", RiskLevel.MEDIUM);
    public final boolean debuggerConnected;

    public DebuggerCheck() {
        super(debuggerRule);
        // Read only once, here, so a debugger that attaches later is not seen by isDetected.
        this.debuggerConnected = Debug.isDebuggerConnected();
    }

    @Override
    public final boolean isDetected() {
        return this.debuggerConnected;
    }
}
