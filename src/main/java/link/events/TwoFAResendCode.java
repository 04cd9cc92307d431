/*
 * Analytics event for a request to resend a two-factor code, named link.2fa.resend_code, whose
 * params always hold the single entry verification_type set to SMS. It has no fields, so equals
 * treats all instances as equal and hashCode is one constant. toString names the SMS type carried
 * in params.
 */
package link.events;

import java.util.Collections;
import java.util.Map;

public final class TwoFAResendCode extends LinkEvent {

    @Override
    public final String getEventName() {
        return "link.2fa.resend_code";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TwoFAResendCode;
    }

    @Override
    public final int hashCode() {
        return 82233;
    }

    @Override
    public final String toString() {
        return "TwoFAResendCode(verificationType=SMS)";
    }

    @Override // link.events.LinkEvent
    public Map params() {
        return Collections.singletonMap("verification_type", "SMS");
    }
}
