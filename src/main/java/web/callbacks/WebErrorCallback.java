/*
 * Listener for page start, page finish, commit-visible and SSL error events.
 */
package web.callbacks;

import android.net.http.SslError;

public interface WebErrorCallback {
	void onPageStarted(String url);

	void onPageFinished(String url);

	void onPageCommitVisible(String url);

	void onReceivedSslError(SslError error);
}
