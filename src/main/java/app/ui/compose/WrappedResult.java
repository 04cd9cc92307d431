/*
 * Result bound to the ResultSource given at construction, which getSource returns; isValid is
 * always false, and isEnabled returns false unless a subclass overrides it.
 */
package app.ui.compose;

public abstract class WrappedResult implements ResultContract {
    public final ResultSource source;

    public WrappedResult(ResultSource resultSource) {
        this.source = resultSource;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public final ResultSource getSource() {
        return this.source;
    }

    @Override
    public final boolean isValid() {
        return false;
    }
}
