/*
 * A base event that holds the processing step it carries, fixed at construction.
 */
package app.payment.processing;

public abstract class ProcessingEvent {
    public final ProcessingStep state;

    public ProcessingEvent(ProcessingStep processingStep) {
        this.state = processingStep;
    }
}
