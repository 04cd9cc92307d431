/*
 * Four process-wide state holders, each created through StateFlowFactory.create with a null
 * argument; every class that reads one of these fields shares that single holder.
 */
package app.style;

import app.state.StateFlowFactory;
import app.state.StateHolder;

public abstract class ShopPayColors {
    public static final StateHolder primaryColor = StateFlowFactory.create(null);
    public static final StateHolder secondaryColor = StateFlowFactory.create(null);
    public static final StateHolder surfaceColor = StateFlowFactory.create(null);
    public static final StateHolder errorColor = StateFlowFactory.create(null);

}
