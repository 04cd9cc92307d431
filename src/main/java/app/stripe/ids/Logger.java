/*
 * A four-level logging contract in which only error also takes a Throwable.
 */
package app.stripe.ids;

public interface Logger {
    void debug(String message);

    void error(String message, Throwable throwable);

    void info(String message);

    void warn(String message);
}
