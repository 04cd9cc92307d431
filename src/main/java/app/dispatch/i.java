package app.dispatch;

/**
 * Base task. a holds a time and b marks it blocking, as printed by j_2.toString.
 */
public abstract class i implements Runnable {
    public long a;
    public boolean b;

    public i(long a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
