/*
 * Wraps one ViewState, set once at construction and read through state.
 */
package app.compose;

import app.screen.ViewState;

public final class StateHolder {
    public final ViewState state;

    public StateHolder(ViewState composable) {
        this.state = composable;
    }
}
