package app.dispatch;

import Pb.L_2;

public final class j_2 extends Task {
    public final Runnable c_2;

    /**
     * Wraps a plain Runnable and keeps its time and blocking flag in Task.
     */
    public j_2(Runnable runnable, long time, boolean blocking) {
        super(time, blocking);
        this.c_2 = runnable;
    }

    @Override
    public final void run() {
        this.c_2.run();
    }

    @Override
    public final String toString() {
        // The output has the form Task[SimpleName@<L_2.l value>, submissionTime, Blocking or Non-blocking].
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(this.c_2.getClass().getSimpleName());
        sb.append('@');
        sb.append(L_2.l(this.c_2));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.blocking ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }
}
