package app.dispatch;

/**
 * Base task. submissionTime holds a time and blocking marks it blocking, as printed by j_2.toString.
 */
public abstract class Task implements Runnable {
    public long submissionTime;
    public boolean blocking;

    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
