/*
 * Mutable trio of flags with a readiness test. The no-argument constructor leaves all three false.
 */
package app.model;

public final class FlagState {
    public boolean enabled;
    public boolean loading;
    public boolean pending;

    public FlagState(boolean enabled, boolean loading, boolean pending) {
        this.enabled = enabled;
        this.loading = loading;
        this.pending = pending;
    }

    /**
     * True only if enabled and at least one of pending or loading. For example, (true, false,
     * true) gives true and (false, true, true) gives false.
     */
    public final boolean isReady() {
        return (this.pending || this.loading) && this.enabled;
    }

    public FlagState() {
    }
}
