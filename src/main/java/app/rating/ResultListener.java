/*
 * Receives a single string result from a dialog or screen.
 */
package app.rating;

public interface ResultListener {
    void updateResult(String value);
}
