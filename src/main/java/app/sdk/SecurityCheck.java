/*
 * Base for device checks: each subclass keeps a CheckDescriptor rule and answers isDetected.
 */
package app.sdk;

public abstract class SecurityCheck {
    public final CheckDescriptor rule;

    public abstract boolean isDetected();

    public SecurityCheck(CheckDescriptor checkDescriptor) {
        this.rule = checkDescriptor;
    }
}
