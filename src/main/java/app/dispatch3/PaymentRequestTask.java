/*
 * Posts a JSON order to the order service on a background thread, then updates PaymentHandler's
 * views on the main thread. doInBackground returns the reply's message text, or null on any
 * failure. onPostExecute hides the progress bar, shows the status views, and sets the text to that
 * message or to a failure string.
 */
package app.dispatch3;

import android.os.AsyncTask;
import android.view.View;

import com.sellara.calrolix.Screens.PaymentHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends PaymentHandler's question order (kind 1) to the order service in the background, then shows
 * the status views with the service's message (or the failure).
 */
public final class PaymentRequestTask extends AsyncTask<JSONObject, Void, String> {
    public final PaymentHandler handler;
    public final int kind;

    public PaymentRequestTask(PaymentHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    /**
     * Only requests[0] is sent. An empty array throws inside the try and returns null, like any
     * network or parse failure.
     */
    @Override
    protected String doInBackground(JSONObject... requests) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("https://api.example/php/admin/createorder.php").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body is written and its stream closed before getInputStream reads the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requests[0].toString().getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder reply = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    reply.append(line);
                }
            }
            // A reply that is not a JSON object throws and gives null. A JSON reply without
            // "message" returns the whole reply text.
            return new JSONObject(reply.toString()).optString("message", reply.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String message) {
        handler.progressBar.setVisibility(View.GONE);
        handler.statusImage.setVisibility(View.VISIBLE);
        handler.statusText.setVisibility(View.VISIBLE);
        // Null stands for any failure caught in doInBackground.
        if (message != null) {
            handler.statusText.setText(message);
        } else {
            handler.statusText.setText(com.sellara.calrolix.R.string.payment_status_failed);
        }
    }
}
