/*
 * Single-method listener that receives the new URL when it changes.
 */
package web.callbacks;

public interface UrlCallback {
	void onUrlChanged(String url);
}
