/*
 * Sends a form-encoded POST on a background thread and hands the outcome to a ResponseCallback on
 * the main thread. doInBackground encodes the first JSONObject argument with encodeParams. The
 * result string is the response body on HTTP 200, "false : " plus the status code otherwise, or
 * "Exception: " plus the message when anything throws. The callback therefore has to tell these
 * cases apart by their text.
 */
package app.support3;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostRequestTask extends AsyncTask<JSONObject, Void, String> {

    public final ResponseCallback callback;
    public final String url;

    public PostRequestTask(String url, ResponseCallback callback) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public String doInBackground(JSONObject... param) {


        try {
            URL urlToRequest = new URL(url);
            Log.e("params", param[0].toString());


            HttpURLConnection urlConnection = (HttpURLConnection)
                    FirebasePerfUrlConnection.instrument(urlToRequest.openConnection());
            try {
            // Both timeouts are 30 seconds, and a timeout surfaces as the "Exception: " result.
            urlConnection.setReadTimeout(30000);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);

            urlConnection.setDoOutput(true);
            OutputStream outputStream = urlConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            try {
                bufferedWriter.write(encodeParams(param[0]));
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
            }
            outputStream.close();
            // getResponseCode waits for the server's status, so the body has to be fully written
            // and flushed before this call.
            int statusCode = urlConnection.getResponseCode();
            if (statusCode == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer response = new StringBuffer();
                try {
                    String line = bufferedReader.readLine();
                    if (line != null) response.append(line);
                } finally {
                    bufferedReader.close();
                }
                return response.toString();
            } else {
                return new String("false : " + statusCode);
            }
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            return new String("Exception: " + e.getMessage());
        }

    }

    /**
     * Joins each key and value as key=value with & between them, both URL-encoded as UTF-8, in the
     * JSONObject's key order. For {"q":"a b","n":2} it gives q=a+b&n=2, and an empty object gives
     * an empty string.
     */
    public static String encodeParams(JSONObject params)
            throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread, so the callback may update views directly.
        callback.onResponse(result);
    }
}
