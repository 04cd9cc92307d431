/*
 * An event that carries a completion callback and is compared and hashed by that callback alone.
 */
package app.payment.processing;

import app.checkout.factories.TaskFunction;

public final class FinishProcessing extends ProcessingEvent {
    public final TaskFunction onComplete;

    public FinishProcessing(TaskFunction taskFunction) {
        // Passes no step, so state stays null for every finish event.
        super(null);
        this.onComplete = taskFunction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two finish events are equal when their callbacks are equal. hashCode uses the same
            // callback, so equal events hash alike, and both methods need a non-null callback.
            return (obj instanceof FinishProcessing) && this.onComplete.equals(((FinishProcessing) obj).onComplete);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.onComplete.hashCode();
    }

    @Override
    public final String toString() {
        return "FinishProcessing(onComplete=" + this.onComplete + ")";
    }
}
