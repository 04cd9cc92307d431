/*
 * Listener for load progress and for load failures with an error code, description and failing
 * URL.
 */
package web.callbacks;

public interface StatusCallback {
	void onProgressChanged(int progress);

	void onLoadFailed(int errorCode, String description, String failingUrl);
}
