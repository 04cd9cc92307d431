/*
 * Holds a MutableEventFlow built by StateFlowFactory.create(1, 5, null) and a ResultLauncher that
 * wraps that same flow instance.
 */
package app.state;

import app.flow.MutableEventFlow;
import app.flow.ResultLauncher;
import app.flow.StateFlowFactory;

public final class EventChannel implements UiEffect {
    public final ResultLauncher readOnlyFlow;
    public final MutableEventFlow sharedFlow;

    public EventChannel() {
        MutableEventFlow flow = StateFlowFactory.create(1, 5, null);
        this.sharedFlow = flow;
        this.readOnlyFlow = new ResultLauncher(this.sharedFlow);
    }
}
