/*
 * Holds an integer resource id and the format arguments given with it.
 */
package app.ui.compose;

public final class StringResourceRef {
    public final int resourceId;
    public final Object[] formatArgs;

    public StringResourceRef(int resourceId, Object... formatArgs) {
        this.resourceId = resourceId;
        this.formatArgs = formatArgs;
    }
}
