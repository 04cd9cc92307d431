/*
 * A stateless start event. Every instance equals every other, so one shared INSTANCE is enough.
 */
package app.payment.processing;

public final class StartProcessing extends ProcessingEvent {
    /**
     * The shared instance carries a null step.
     */
    public static final StartProcessing INSTANCE = new StartProcessing(null);

    public StartProcessing(ProcessingStep processingStep) {
        super(processingStep);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality checks only the type, so the constant hashCode keeps equal instances hashing
        // alike.
        return this == obj || (obj instanceof StartProcessing);
    }

    @Override
    public final int hashCode() {
        return -1787228877;
    }

    @Override
    public final String toString() {
        return "StartProcessing";
    }
}
