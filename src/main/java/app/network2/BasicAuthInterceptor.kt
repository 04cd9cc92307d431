/*
 * Adds HTTP Basic credentials and an Accept-Language header to each request through an OkHttp
 * client, and logs the request before and after the change, then logs the response. The
 * credentials come from the constructor and are Base64-encoded on each call. The language comes
 * from the device's default locale. Bodies are logged only by length, and the response is read
 * through a peeked copy so the caller still gets an unread body.
 */
package app.network2

import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import com.sellara.calrolix.service.AnalyticsApplication
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class BasicAuthInterceptor(private val username: String, private val password: String) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // NO_WRAP keeps the encoded value on one line so it stays a valid header value; for
        // example "user:pass" encodes to "dXNlcjpwYXNz".
        val authHeader = Base64.encodeToString(
            "$username:$password".toByteArray(),
            Base64.NO_WRAP
        )

        val prefs = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)

        val language: String = try {
            var savedLanguage = Locale.getDefault().language
            // Only the code "mr" is rewritten, to "ma"; every other language code is sent
            // unchanged.
            if (savedLanguage == "mr") {
                savedLanguage = "ma"
            }
            savedLanguage
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback to English
            "en"
        }
        val request = chain.request()

        // Log the outgoing request
        Log.d("API_LOG", "Request URL: ${request.url}")
        Log.d("API_LOG", "Request Method: ${request.method}")
        Log.d("API_LOG", "Request Headers: ${request.headers}")
        request.body?.let { requestBody ->
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // The logged length counts characters after UTF-8 decoding, so a multi-byte character
            // counts as one.
            val requestBodyString = buffer.readUtf8() // Read request body as string
            Log.d("API_LOG", "Request Body: ${requestBodyString.length} chars")

        }

        // header() replaces any existing Authorization or Accept-Language value instead of adding
        // a second one.
        val authenticatedRequest = request.newBuilder()
            .header("Authorization", "Basic $authHeader")
            .header("Accept-Language", language)
            .build()

        // Log the modified request
        Log.d("API_LOG", "Modified Request URL: ${authenticatedRequest.url}")
        // Keep the credentials out of the log
        Log.d(
            "API_LOG",
            "Modified Request Headers: ${authenticatedRequest.headers.newBuilder().set("Authorization", "Basic ***").build()}"
        )
        authenticatedRequest.body?.let { requestBody ->
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val requestBodyString = buffer.readUtf8() // Read request body as string
            Log.d("API_LOG", "Modified Request Body: ${requestBodyString.length} chars")
        }

        val response = chain.proceed(authenticatedRequest)

        try {
            // Log the response
            Log.d("API_LOG", "Response Code: ${response.code}")
            Log.d("API_LOG", "Response Headers: ${response.headers}")

            // peekBody copies at most 1,048,576 bytes without consuming the real body, so the
            // returned response can still be read; a longer body logs only the length of that
            // first part.
            val responseBodyClone = response.peekBody(1024 * 1024) // Read response body up to 1MB
            val responseBodyString = responseBodyClone.string()
            Log.d("API_LOG", "Response Body: ${responseBodyString.length} chars")

        } catch (e: Exception) {
            Log.e("API_LOG", "Error reading response body: ${e.message}")
        }

        return response
    }
}
