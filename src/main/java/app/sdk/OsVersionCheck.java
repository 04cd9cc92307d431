/*
 * A check that reports no detection on any device; it holds whatever descriptor the caller passes,
 * while also declaring the SW05 rule as a constant.
 */
package app.sdk;

public final class OsVersionCheck extends SecurityCheck {
    public static final CheckDescriptor unsupportedOsRule = new CheckDescriptor("SW05", "The OS or the OS version is not supported.", RiskLevel.HIGH);

    @Override
    public final boolean isDetected() {
        return false;
    }

    public OsVersionCheck(CheckDescriptor checkDescriptor) {
        super(checkDescriptor);
    }
}
