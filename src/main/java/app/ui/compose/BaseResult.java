/*
 * Base result with fixed defaults: never empty and always valid (both final), hidden by shouldShow
 * and with a null source; isEnabled is left undefined here.
 */
package app.ui.compose;

public abstract class BaseResult implements ResultContract {
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public boolean shouldShow(boolean disabled, boolean isSelected) {
        return false;
    }

    @Override
    public ResultSource getSource() {
        return null;
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
