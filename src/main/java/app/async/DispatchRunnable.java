package app.async;

/**
 * Deferred call on owner's target. Owner and kind are fixed at construction, so every run makes
 * the same call.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final DispatchOwner owner;

    public DispatchRunnable(DispatchOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // kind 0 takes the primary path, every other kind the secondary one
        switch (kind) {
            case 0:
                owner.target.handlePrimary();
                break;
            default:
                owner.target.handleSecondary();
                break;
        }
    }
}
