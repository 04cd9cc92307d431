/*
 * Shared singleton result that is never enabled and keeps every other BaseResult default.
 */
package app.ui.compose;

public final class NoneResult extends BaseResult {
    public static final NoneResult INSTANCE = new NoneResult();

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
