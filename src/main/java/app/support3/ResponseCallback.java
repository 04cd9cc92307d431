/*
 * Receives a result string, as PostRequestTask delivers once its request ends.
 */
package app.support3;

public interface ResponseCallback {
    public void onResponse(String result);
}
