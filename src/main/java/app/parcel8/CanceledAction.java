/*
 * Result value that wraps a ProfileSelectionAction; two instances are equal only when they wrap
 * the same action object, and the hash follows that action.
 */
package app.parcel8;

public final class CanceledAction implements NavigationResult {

    public final ProfileSelectionAction action;

    public CanceledAction(ProfileSelectionAction profileSelectionAction) {
        this.action = profileSelectionAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanceledAction)) {
            return false;
        }
        // Compares the wrapped actions by identity, not by equals.
        return this.action == ((CanceledAction) obj).action;
    }

    @Override
    public final int hashCode() {
        // A null action makes this throw NullPointerException.
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "Canceled(action=" + this.action + ")";
    }
}
