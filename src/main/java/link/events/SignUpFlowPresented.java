/*
 * Parameterless analytics event for the sign-up flow being shown, named
 * link.signup.flow_presented, with an empty params map. It carries no state, so equals accepts any
 * instance of the class and hashCode returns one constant to stay consistent with it.
 */
package link.events;

import java.util.Collections;
import java.util.Map;

public final class SignUpFlowPresented extends LinkEvent {
    /**
     * Shared instance, so callers need not create new objects for this stateless event.
     */
    public static final SignUpFlowPresented INSTANCE = new SignUpFlowPresented();

    @Override
    public final String getEventName() {
        return "link.signup.flow_presented";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SignUpFlowPresented);
    }

    @Override
    public final int hashCode() {
        return -1731570403;
    }

    @Override
    public final String toString() {
        return "SignUpFlowPresented";
    }

    @Override // link.events.LinkEvent
    public Map params() {
        return Collections.emptyMap();
    }
}
