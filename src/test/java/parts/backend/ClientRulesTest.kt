/*
 * Exercises three HTTP clients of the app against the traffic the Backend rule records:
 * ApiClient's callback-based timezone call, the Retrofit service from ApiClients, and the suspend
 * service RetroApiClient.baseUrlLambda. Each test triggers a call and checks what the caller
 * received. It then reads the request back through lastRequest() to check its host, path, headers
 * and body. setUp points AnalyticsApplication.appContext at the Robolectric application and
 * switches the default locale before any test body builds a client. Service keys exist only in
 * tests that call storeServiceKeys() first.
 */
package parts.backend

import android.app.Application
import androidx.preference.PreferenceManager
import app.astro.api.ApiCallback
import app.astro.api.ApiClient
import app.astro.api.ApiResponse
import app.network2.ApiClients
import app.network2.RequestBodies
import backend.Backend
import backend.BackendRule
import backend.Store
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import request.RequestBuilder
import retrofit2.HttpException

/**
 * The API clients' own rules: where each one sends, which credentials and language it adds, how
 * error replies reach callers. A plain Application: the test stores (or withholds) the service
 * keys itself, where AnalyticsApplication would fetch them at start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientRulesTest {
    @get:Rule val backend = BackendRule()
    /**
     * Read when JUnit constructs the test instance, which happens before setUp runs, so it holds
     * the locale in force before this test changed it.
     */
    private val saved = Locale.getDefault()

    @Before fun setUp() {
        AnalyticsApplication.appContext = RuntimeEnvironment.getApplication()
        // The clients take their language header from the default locale; with "mr" set here, the
        // first test expects accept-language "ma".
        Locale.setDefault(Locale("mr"))
    }

    @After fun tearDown() = Locale.setDefault(saved)

    /**
     * commit() writes synchronously, so both keys are in the default preferences before the next
     * request is built; a test that skips this call runs with no keys stored.
     */
    private fun storeServiceKeys() = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext).edit()
        .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit()

    /** The last request the client sent (a chat screen of an earlier test may still poll the Firestore stand-in). */
    private fun lastRequest(): JSONObject = JSONArray(Backend.requests()).let { all ->
        (all.length() - 1 downTo 0).map { all.getJSONObject(it) }.first { it.getString("host") != "firestore.example" }
    }

    /**
     * Turns the callback API into a blocking call: whichever callback fires stores the response
     * and counts the latch down. onFailure prefixes the message with "failure:" so a test can tell
     * which path delivered it. Both callbacks assign got before counting down, so after a
     * successful await the got!! cannot fail; if neither fires within 10 seconds, assertTrue fails
     * instead.
     */
    private fun timezone(): ApiResponse {
        val params = RequestBuilder().add("latitude", "28.6").add("longitude", "77.2").add("date", "1-15-1990").add("place", "Delhi").build()
        val done = CountDownLatch(1)
        var got: ApiResponse? = null
        ApiClient().getTimezoneWithDst(params, object : ApiCallback {
            override fun onSuccess(response: ApiResponse) { got = response; done.countDown() }
            override fun onFailure(response: ApiResponse) { got = response.also { it.message = "failure:" + it.message }; done.countDown() }
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return got!!
    }

    @Test fun astrologyApiCallsCarryTheStoredKeysAndTheLanguage() {
        storeServiceKeys()
        val reply = timezone()
        assertEquals(200, reply.code)
        // onSuccess delivers the reply body as the message text, so it parses as JSON here.
        assertEquals(5.0, JSONObject(reply.message).getDouble("timezone"), 0.0)
        val sent = lastRequest()
        assertEquals("astrology-api.example/v1/timezone_with_dst", sent.getString("host") + sent.getString("path"))
        assertTrue(sent.getJSONObject("headers").getString("authorization").startsWith("Basic "))
        // The "mr" locale from setUp must reach the header as "ma".
        assertEquals("ma", sent.getJSONObject("headers").getString("accept-language"))
    }

    @Test fun withoutKeysTheRefusalReachesOnFailureWithItsStatus() {
        // No storeServiceKeys() call here, so the request goes out without stored keys; the
        // "failure:" prefix proves the 401 arrived through onFailure rather than onSuccess.
        val reply = timezone()
        assertEquals(401, reply.code)
        assertTrue(reply.message.startsWith("failure:"))
    }

    @Test fun astroApiServiceAddressesTheAstrologyApiWithItsCredentials() {
        storeServiceKeys()
        val profile = Profile(name = "Asha", birthDate = 7, birthMonth = 3, birthYear = 1990, birthLat = "28.6", birthLon = "77.2", birthTimezone = "5.5")
        // execute() runs the call synchronously on the test thread; its reply is ignored and only
        // the recorded request is checked.
        ApiClients.createAuthenticatedService().getAstroDetails(RequestBodies().buildCommonBody(profile)).execute()
        val sent = lastRequest()
        assertEquals("astrology-api.example/v1/astro_details", sent.getString("host") + sent.getString("path"))
        assertTrue(sent.getJSONObject("headers").has("authorization"))
        // birthDate 7 of the profile must appear as the string "7" under "day" in the JSON body.
        assertEquals("7", JSONObject(sent.getString("body")).getString("day"))
    }

    @Test fun appBackendKnowsTheGuestByItsHeaderAndRefusesStrangers() = runBlocking {
        try {
            // No guest id has been saved yet, so this first call names no user and must end in an
            // HttpException with code 401.
            RetroApiClient.baseUrlLambda.getProfiles(1)
            fail("a request naming no user must be refused")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // The id of the newly created guest is saved as a string, and later calls are expected to
        // carry it in the x-app-guest-user header.
        val guestId = RetroApiClient.baseUrlLambda.getAddGuestUser().response!!.id!!
        CommonFunction.saveGuestUserId("$guestId")
        RetroApiClient.baseUrlLambda.addProfile(Profile(name = "Asha", birthDate = 7, birthMonth = 3, birthYear = 1990))
        val page = RetroApiClient.baseUrlLambda.getProfiles(1).result!!
        // The personal category must hold exactly the one profile just added, and its isPrimary
        // must come back as 1.
        assertEquals("Asha", page.categories!!.personal!!.single().name)
        assertEquals(1, page.categories!!.personal!!.single().isPrimary)
        // lastRequest() skips Firestore traffic, so this reads the getProfiles call made just
        // above.
        assertEquals("$guestId", lastRequest().getJSONObject("headers").getString("x-app-guest-user"))
        assertEquals("app-api.example", lastRequest().getString("host"))
    }
}
