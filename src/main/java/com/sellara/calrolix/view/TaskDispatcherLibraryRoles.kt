/*
 * Gathers many unrelated callback roles into one object: the integer kind picks which role an
 * instance plays, and target holds the object that role works on. Each interface method casts
 * target to the type its role needs, so an instance answers correctly only through the methods of
 * the role it was built for. The roles cover PayPal login results and risk-manager setup, Google
 * Pay wallet calls, Glide model loaders and a stream encoder, serializer registration,
 * bottom-navigation clicks, a pricing response that fills shared preferences, Volley-style
 * response delivery and header writing. Only accept, k and onResponse branch on kind; the other
 * methods act on target alone.
 */
package com.sellara.calrolix.view

// Roles of TaskDispatcher that only library internals, or classes no file holds, create: PayPal's
// login screen, service risk manager and manifest check, the Google Pay wallet calls, Glide's
// loaders and stream encoder, kotlinx-serialization module registration, a Volley response
// delivery, transport and gRPC-style header writers (kinds 1, 6, 9, 11, 19 to 23 and 28), the price
// screen of kind 0 (PricingScreen; no file holds it) and an older copy of the home screen's bottom
// navigation listener (HomePage keeps its own navigationListener, and nothing creates this one).
// They stay out of the build (build/excluded.txt).

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import com.google.android.gms.internal.wallet.zzy
import com.google.android.gms.tasks.TaskCompletionSource
import com.paypal.android.sdk.payments.LoginActivity
import com.paypal.android.sdk.payments.PayPalService
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.chatFirestore.astroChat.AstrologersListScreen
import com.sellara.calrolix.newFlow.dashboard.DashboardFragOne
import com.sellara.calrolix.view.activity.ExpensesFragment
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity
import gb.Y_2
import ib.R0_2
import ib.Y0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import kotlin.reflect.KClass
import app.dispatch2.D0_2
import app.dispatch2.E0_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementing all these interfaces lets one class serve as any of the roles; calling a method of
 * one role on an instance whose target belongs to another ends in a ClassCastException from the
 * cast at the top of that method.
 */
class TaskDispatcherLibraryRoles : ka.r, Y0.b_2, J2.l, com.google.android.gms.common.api.internal.v, hc.f_2, Y0_2,
    m0.s, m0.a_2, g0.b_2, m0.F_2, app.dispatch3.C_2 {
    /**
     * Read by accept (9 or other), k (19, 20, 21, 23 or other) and onResponse (0); every other
     * method ignores it.
     */
    @JvmField
    val kind: Int

    /**
     * Set by the Handler, factory and kind-only constructors; the (kind, flag) constructor leaves
     * it null, so the creator must assign it before any method that casts it runs.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is not stored or used; only kind is kept.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }


    /**
     * Fixes kind at 11 and keeps the factory as target for later casts.
     */
    constructor(prefsRepositoryFactory: J7.i) {
        kind = 11
        target = prefsRepositoryFactory
    }

    /**
     * Wraps the handler in an F_2 with argument 1; postResponse later casts target back to that
     * type and calls execute on it, so this constructor must be used for instances that deliver
     * responses.
     */
    constructor(handler: Handler) {
        kind = 1
        target = com.google.android.gms.common.api.internal.F_2(1, handler)
    }

    /**
     * Kind 28 gets an e3.i, which the else branch of k casts back; every other kind gets an
     * m0.C_2(7), which is what kind 20 in k expects.
     */
    constructor(kindr: Int) {
        kind = kindr
        target = if (kindr == 28) e3.i() else m0.C_2(7)
    }


    /**
     * Handles a failed PayPal login reply for the LoginActivity in target: each branch picks a
     * message and a display duration, then one call at the end shows it. Example: code
     * "invalid_nonce" clears g, calls p() and shows the session-expired text with duration 5; an
     * unknown code gives its own mapped text with duration 4.
     */
    override fun a(n1: e4.n) {
        val LoginActivityObj = target as LoginActivity
        val hasError = n1.e()
        val errorCode = n1.b as String?
        if (hasError && errorCode!! == "2fa_required") {
            LoginActivityObj.e()
            return
        }

        // Kept at 3 by the invalid_user and server-communication branches; only the last branch
        // raises it to 5 or 4.
        var duration = 3
        val errorMsg: String
        // Only this branch and the two-factor check require n1.e(); the later branches run on the
        // code alone.
        if (n1.e() && errorCode == "invalid_user") {
            LoginActivityObj.p()
            errorMsg = D0_2.b.a(E0_2.TWO_FACTOR_AUTH_INVALID_ONE_TIME_PASSWORD)
        } else if (errorCode!! == "SERVER_COMMUNICATION_ERROR") {
            LoginActivityObj.p()
            errorMsg = D0_2.a(errorCode)
        } else {
            // Computed before g is cleared so the expired case can be told apart afterwards.
            val expired: Boolean = "invalid_nonce" == errorCode
            // The activity's g field is reset only on this path, not for invalid_user or
            // communication errors.
            LoginActivityObj.g = null
            LoginActivityObj.p()
            if (expired) {
                errorMsg = D0_2.b.a(E0_2.SESSION_EXPIRED_MESSAGE)
                duration = 5
            } else {
                errorMsg = D0_2.a(errorCode)
                duration = 4
            }
        }
        // Shows the chosen text on the activity for the chosen duration value.
        h0.a_2.s(LoginActivityObj, errorMsg, duration)
    }

    /**
     * Runs a Google Pay wallet call on the client in t, with kind choosing the request: kind 9
     * sends a g2.i through zzs, any other kind a g2.l through zzr. The completion source in u is
     * passed along so the wallet call can finish the caller's Task.
     */
    override fun accept(t: Any?, u: Any?) {
        val arg1 = t as zzy
        val arg2 = u as TaskCompletionSource<*>
        when (kind) {
            9 -> arg1.zzs(target as g2.i, taskSource(arg2))
            else -> arg1.zzr(target as g2.l, taskSource(arg2))
        }
    }

    // Hands the completion source over with the result type the wallet call expects.
    @Suppress("UNCHECKED_CAST")
    private fun <T> taskSource(source: TaskCompletionSource<*>): TaskCompletionSource<T> =
        source as TaskCompletionSource<T>

    /**
     * Bottom-navigation handler for the HomePage in target; it returns true for the four items
     * that swap the visible fragment and false for discover and for any id not listed.
     */
    override fun b(item: MenuItem): Boolean {
        val HOME = target as HomePage
        when (item.itemId) {

            // Each in-place branch sets the up-arrow and title, then hides the action bar, applies
            // the light status bar and finally shows the new fragment; dashboard and expenses
            // enable the up arrow, ask_an_astrologer and more disable it.
            R.id.dashboard -> {
                HOME.actionBar.setDisplayHomeAsUpEnabled(true)
                HOME.actionBar.title = HOME.resources.getString(R.string.home)
                HOME.actionBar.hide()
                HOME.applyLightStatusBar()
                HOME.showFragment(DashboardFragOne())

                return true
            }
            R.id.addexpenses -> {
                HOME.actionBar.setDisplayHomeAsUpEnabled(true)
                HOME.actionBar.title = HOME.resources.getString(R.string.myexpenses)
                HOME.actionBar.hide()
                val fragment = ExpensesFragment()
                HOME.applyLightStatusBar()
                HOME.showFragment(fragment)

                return true
            }

            // Shows the astrologer list fragment under the ask-an-expert title.
            R.id.ask_an_astrologer -> {
                HOME.actionBar.setDisplayHomeAsUpEnabled(false)
                HOME.actionBar.title = HOME.resources.getString(R.string.ask_an_expert)

                HOME.actionBar.hide()

                val astrologersListFrag = AstrologersListScreen()

                HOME.applyLightStatusBar()
                HOME.showFragment(astrologersListFrag)
                return true
            }

            R.id.discover -> {
                val map = HashMap<String, String>()
                map["category_name"] = "Rudraksha"
                map["screen_url"] = ""
                // Starts ShopActivity with no extras and leaves the current fragment in place.
                val launch = Intent(HOME, ShopActivity::class.java)
                HOME.startActivity(launch)

                return false
            }

            // Uses the home title again, but shows the f9.x fragment rather than the dashboard.
            R.id.more -> {
                HOME.actionBar.setDisplayHomeAsUpEnabled(false)
                HOME.actionBar.title = HOME.resources.getString(R.string.home)
                HOME.actionBar.hide()

                HOME.applyLightStatusBar()
                HOME.showFragment(f9.x())

                return true
            }
        }

        return false
    }

    /**
     * Adds a fixed serializer for the class to the builder in target through r, wrapped in hc.a_2;
     * m uses the same r call with a provider function wrapped in hc.b_2 instead.
     */
    override fun d(kc: KClass<*>, serializer: ac.b_2<*>) {
        (target as C3.v).r(kc, hc.a_2(serializer), true)
    }

    /**
     * Copies the stream in o into the file using a 64 KiB (65536-byte) buffer borrowed from the
     * array pool in target. It returns true only when every read, write and the close inside the
     * try succeed; an IOException is logged when debug logging is enabled for the StreamEncoder
     * tag and the result stays false.
     */
    override fun e(o: Any?, file: File, options: g0.i): Boolean {
        val data = o as InputStream
        val arrayPool = target as j0.g_2

        val buffer = arrayPool.c(ByteArray::class.java, 65536) as ByteArray

        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            // read returns -1 at the end of the stream and may fill only part of the buffer, so
            // just the read count is written each time.
            while ((data.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            // Closing here makes a failure during close count as a failed copy.
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Covers the path where an exception skipped the close above; a failure here is
            // ignored.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) { /* Do nothing. */
                }
            }
            // The buffer goes back to the pool on success and on failure alike, so it must not be
            // touched after this line.
            arrayPool.g(buffer)
        }
        return success
    }

    /**
     * Registers a subclass and its serializer under a base class on the builder in target through
     * q.
     */
    override fun f(
        kc: KClass<*>,
        kc1: KClass<*>?,
        encoderHandler: ac.b_2<*>?,
    ) {
        (target as C3.v).q(kc, kc1, encoderHandler, true)
    }

    /**
     * Makes a Glide data fetcher that reads the uri through the ContentResolver in target, with
     * the extra argument 1.
     */
    override fun g(uri: Uri): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    /**
     * Takes the Context from the provider in target and builds a d1.k_2 on it under the name given
     * here, with d1.k_2.d as the last argument.
     */
    override fun get(): Any {
        val MyApphandler = (target as tb.a_2).get() as Context

        return d1.k_2(MyApphandler, "com.google.android.datatransport.events", d1.k_2.d)
    }

    /**
     * Passes the class and the function to the builder's o call.
     */
    override fun h(kc: KClass<*>, decoderHandler: Function1<*, *>) {
        (target as C3.v).o(kc, decoderHandler, true)
    }

    /**
     * Success reply of the PayPal login: the value is ignored, the activity in target returns
     * RESULT_OK and closes.
     */
    override fun i(value: Any?) {
        val LoginActivityObj = target as LoginActivity
        LoginActivityObj.setResult(Activity.RESULT_OK)
        LoginActivityObj.finish()
    }

    /**
     * Passes the class and the optional function to the builder's p call.
     */
    override fun j(kc: KClass<*>, encoderHandler: Function1<*, *>?) {
        (target as C3.v).p(kc, encoderHandler, true)
    }

    /**
     * Builds the model loader for this instance's kind. Kind 19 pairs the AssetManager with this
     * object, whose l method makes the asset fetchers; 21 pairs Resources with the
     * Uri-to-InputStream loader taken from multiFactory; 23 passes this object, whose g method
     * makes uri fetchers; 20 and the else branch wrap the loader objects the kind constructor
     * created.
     */
    override fun k(multiFactory: m0.z_2): m0.r {

        val result: m0.r = when (kind) {
            19 -> m0.b_2(target as AssetManager, this)
            20 -> m0.c(target as m0.C_2, 1)
            21 -> m0.b_2(target as Resources, multiFactory.b<Uri, InputStream>(Uri::class.java, InputStream::class.java))
            23 -> m0.G_2(this)
            else -> n0.a_2(target as e3.i)
        }
        return result
    }

    /** Builds a fetcher for the asset at the given path. */
    override fun l(
        manager: AssetManager,
        assetPath: String,
    ): com.bumptech.glide.load.data.e {
        // Wraps the manager and path in a k_2 fetcher with mode 0.
        return com.bumptech.glide.load.data.k_2(manager, assetPath, 0)
    }

    /**
     * Same r registration as d, but from a function wrapped in hc.b_2.
     */
    override fun m(kClass: KClass<*>, function: Function1<*, *>) {
        (target as C3.v).r(kClass, hc.b_2(function), true)
    }

    /**
     * Prepares the risk manager in target for the PayPal service: it reads the named settings,
     * settles and stores a device id, starts location tracking on the first call, loads a
     * configuration and hands it over, then returns the pairing id kept in j.
     */
    fun initRiskManager(paypalService: PayPalService, risk_manager_id: String?): String? {
        val extraData: Map<*, *> = Collections.emptyMap<Any, Any>()
        val RiskManager = target as m5.l

        val riskConfFileUrl =
            m5.n.b(String::class.java, null, "RISK_MANAGER_CONF_URL") as String?
        val pairingId =
            m5.n.b(String::class.java, null, "RISK_MANAGER_PAIRING_ID") as String?
        RiskManager.k_3 =
            m5.n.b(String::class.java, null, "RISK_MANAGER_NOTIF_TOKEN") as String?
        val rnListener =
            m5.n.b(m5.t::class.java, m5.t(), "RISK_MANAGER_NETWORK_ADAPTER") as m5.t?
        m5.l.o = rnListener

        val rbListener =
            m5.n.b(m5.s::class.java, m5.s(), "RISK_MANAGER_NETWORK_ADAPTER_BEACON") as m5.s?
        m5.l.p = rbListener
        val synchronous =
            m5.n.b(Boolean::class.javaObjectType, false, "RISK_MANAGER_NETWORK_ADAPTER_SYNCHRONOUS") as Boolean?
        RiskManager.l = synchronous
        // extraData is built empty above, so the lookups here read that empty map.
        if (extraData.containsKey("RISK_MANAGER_NETWORK_ADAPTER") && extraData.containsKey("RISK_MANAGER_NETWORK_ADAPTER_BEACON")) {
            RiskManager.m = true
        }

        val noConf = m5.n.b(Boolean::class.javaObjectType, false, "RISK_MANAGER_IS_DISABLE_REMOTE_CONFIG") as Boolean
        RiskManager.a = paypalService
        // The id lives in the private preferences file RiskManagerAG under a key of the same name.
        // A null id or one equal to the stored value keeps the stored id, generating one with
        // m5.n.o(true) only when none is stored; any other id replaces it. Example: stored "a1",
        // argument "b2", so "b2" is written and used.
        val sharedPrefs = paypalService.getSharedPreferences("RiskManagerAG", Context.MODE_PRIVATE)
        var storedProposedId = sharedPrefs.getString("RiskManagerAG", "")
        val editor = sharedPrefs.edit()
        if (risk_manager_id == null || risk_manager_id == storedProposedId) {
            if (storedProposedId == "") {
                storedProposedId = m5.n.o(true)
                editor.putString("RiskManagerAG", storedProposedId)
                // commit writes synchronously, so the id is on disk before the method goes on.
                editor.commit()
            }
        } else {
            editor.putString("RiskManagerAG", risk_manager_id)
            editor.commit()
            storedProposedId = risk_manager_id
        }

        RiskManager.b = storedProposedId
        RiskManager.h = 4
        RiskManager.i = "2.16.0"
        // A custom pairing id is used trimmed, so " p1 " becomes "p1"; a null or blank one is
        // replaced by a value from m5.n.o(false).
        RiskManager.j = if (pairingId != null && pairingId.trim().isNotEmpty()) {
            m5.n.f(Log.DEBUG, "Using custom pairing id")
            pairingId.trim()
        } else {
            m5.n.o(false)
        }

        // With no configured url the fixed default address is used.
        val finalUrl = riskConfFileUrl ?: "https://www.paypalobjects.com/webstatic/risk/dyson_config_android_v3.json"
        try {
            RiskManager.c = finalUrl
            System.currentTimeMillis()
            // Location setup runs only while g is still null, so later calls do not register the
            // listener a second time.
            if (RiskManager.g == null) {
                RiskManager.g = H9.p(RiskManager)
                val lm =
                    RiskManager.a.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (lm != null) {
                    var lastLocation: Location? = null

                    try {
                        // Enabled providers are tried from the last to the first; the scan stops
                        // at the first known location or at the first RuntimeException, such as a
                        // SecurityException when location permission is missing.
                        val matchingProviders = lm.getProviders(true)
                        val providerCount = matchingProviders.size

                        for (index in providerCount - 1 downTo 0) {
                            val provider = matchingProviders[index]

                            try {
                                lastLocation = lm.getLastKnownLocation(provider)
                            } catch (e: RuntimeException) {
                                break
                            }

                            if (lastLocation != null) {
                                break
                            }
                        }
                    } catch (e: RuntimeException) {
                    }

                    // Called even when no location was found, so the manager receives null in that
                    // case.
                    RiskManager.onLocationChanged(lastLocation)
                    // Asks the network provider for updates at most every 3600000 ms (one hour)
                    // and after moves of 10 metres or more.
                    if (lm.isProviderEnabled("network")) {
                        lm.requestLocationUpdates(
                            "network",
                            3600000L,
                            10.0f,
                            RiskManager
                        )
                    }
                }
            }

            // Any upload timer already running is cancelled before f() is called below.
            val uploadDataTimer = RiskManager.f
            uploadDataTimer?.cancel()
        } catch (e: Exception) {
        }

        RiskManager.f()

        val ctx = RiskManager.a
        // The config service needs the context before b() or d() read stored data.
        val configService = m5.o()
        configService.a = ctx
        m5.n.f(Log.DEBUG, "confIsUpdatable=" + (!noConf).toString())

        // The configuration comes from one of four sources: the stored config when its
        // conf_version passes m5.n.p, the built-in config merged with a prdc config, the built-in
        // config alone, or m5.o.c() when the built-in one cannot be read or anything throws.
        var finalConfig: JSONObject?
        try {
            val config = configService.b()
            finalConfig = run loadConfig@{
                if (config != null) {
                    // A stored config that fails this version check leads to configService.d() and
                    // then the built-in path.
                    if (m5.n.p(config.optString("conf_version", ""))) {
                        // Schedule a refresh once the stored config is older than its refresh interval
                        if (!noConf) {
                            // Schedules an immediate refresh when the stored config is due.
                            // CONFIG_TIME holds a millisecond time as text; a missing or
                            // unreadable file gives 0. Example: previous 5000000 and interval 3600
                            // s give a target of 3600 * 1000 + 5000000 = 8600000, and any current
                            // time past that starts a refresh.
                            val filesDir = ctx.filesDir
                            val fileToRead = File(filesDir, "CONFIG_TIME")
                            var previousTime = ""

                            try {
                                val raf = RandomAccessFile(fileToRead, "r")
                                // The whole file is read in one call, its length narrowed to Int.
                                val bytes = ByteArray(raf.length().toInt())
                                raf.readFully(bytes)
                                raf.close()
                                previousTime = String(bytes, Charsets.UTF_8)
                            } catch (e: IOException) {
                            }

                            // An empty or non-numeric text becomes 0, so the refresh is due as
                            // soon as the interval has passed since the epoch.
                            val previousTimeLong = previousTime.toLongOrNull() ?: 0L
                            val targetTime = config.optLong("conf_refresh_time_interval", 0L) * 1000L + previousTimeLong
                            if (System.currentTimeMillis() > targetTime) {
                                val refreshManager = m5.l.b()
                                // The refresh runs at once on the thread of a new Timer, not on
                                // the calling thread.
                                Timer().schedule(ja.k_2(refreshManager, 1), 0L)
                            }
                        }
                        // Returns the stored config from the loadConfig block without touching the
                        // built-in one.
                        return@loadConfig config
                    }
                    configService.d()
                }

                // Decodes the embedded Base64 JSON as the built-in configuration; any decoding or
                // parsing error is logged and gives null.
                val hardcodedConfiguration: JSONObject? = try {
                    val bytes = Base64.decode(
                        "eyAiY29uZl92ZXJzaW9uIjogIjMuMCIsImFzeW5jX3VwZGF0ZV90aW1lX2ludGVydmFsIjogMzYwMCwgImZvcmNlZF9mdWxsX3VwZGF0ZV90aW1lX2ludGVydmFsIjogMTgwMCwgImNvbmZfcmVmcmVzaF90aW1lX2ludGVydmFsIjogODY0MDAsICJhbmRyb2lkX2FwcHNfdG9fY2hlY2siOiBbICJjb20uZWJheS5jbGFzc2lmaWVkcy9jb20uZWJheS5hcHAuTWFpblRhYkFjdGl2aXR5IiwgImNvbS5lYmF5Lm1vYmlsZS9jb20uZWJheS5tb2JpbGUuYWN0aXZpdGllcy5lQmF5IiwgImNvbS5lYmF5LnJlZGxhc2VyL2NvbS5lYmF5LnJlZGxhc2VyLlNjYW5uZWRJdGVtc0FjdGl2aXR5IiwgImNvbS5taWxvLmFuZHJvaWQvY29tLm1pbG8uYW5kcm9pZC5hY3Rpdml0eS5Ib21lQWN0aXZpdHkiLCAiY29tLnBheXBhbC5hbmRyb2lkLnAycG1vYmlsZS9jb20ucGF5cGFsLmFuZHJvaWQucDJwbW9iaWxlLmFjdGl2aXR5LlNlbmRNb25leUFjdGl2aXR5IiwgImNvbS5yZW50L2NvbS5yZW50LmFjdGl2aXRpZXMuc2Vzc2lvbi5BY3Rpdml0eUhvbWUiLCAiY29tLnN0dWJodWIvY29tLnN0dWJodWIuQWJvdXQiLCAiY29tLnVsb2NhdGUvY29tLnVsb2NhdGUuYWN0aXZpdGllcy5TZXR0aW5ncyIsICJjb20ubm9zaHVmb3UuYW5kcm9pZC5zdS9jb20ubm9zaHVmb3UuYW5kcm9pZC5zdS5TdSIsICJzdGVyaWNzb24uYnVzeWJveC9zdGVyaWNzb24uYnVzeWJveC5BY3Rpdml0eS5NYWluQWN0aXZpdHkiLCAib3JnLnByb3h5ZHJvaWQvb3JnLnByb3h5ZHJvaWQuUHJveHlEcm9pZCIsICJjb20uYWVkLmRyb2lkdnBuL2NvbS5hZWQuZHJvaWR2cG4uTWFpbkdVSSIsICJuZXQub3BlbnZwbi5vcGVudnBuL25ldC5vcGVudnBuLm9wZW52cG4uT3BlblZQTkNsaWVudCIsICJjb20ucGhvbmVhcHBzOTkuYWFiaXByb3h5L2NvbS5waG9uZWFwcHM5OS5hYWJpcHJveHkuT3Jib3QiLCAiY29tLmV2YW5oZS5wcm94eW1hbmFnZXIucHJvL2NvbS5ldmFuaGUucHJveHltYW5hZ2VyLk1haW5BY3Rpdml0eSIsICJjb20uZXZhbmhlLnByb3h5bWFuYWdlci9jb20uZXZhbmhlLnByb3h5bWFuYWdlci5NYWluQWN0aXZpdHkiLCAiY29tLmFuZHJvbW8uZGV2MzA5MzYuYXBwNzYxOTgvY29tLmFuZHJvbW8uZGV2MzA5MzYuYXBwNzYxOTguQW5kcm9tb0Rhc2hib2FyZEFjdGl2aXR5IiwgImNvbS5tZ3JhbmphLmF1dG9wcm94eV9saXRlL2NvbS5tZ3JhbmphLmF1dG9wcm94eV9saXRlLlByb3h5TGlzdEFjdGl2aXR5IiwgImNvbS52cG5vbmVjbGljay5hbmRyb2lkL2NvbS52cG5vbmVjbGljay5hbmRyb2lkLk1haW5BY3Rpdml0eSIsICJuZXQuaGlkZW1hbi9uZXQuaGlkZW1hbi5TdGFydGVyQWN0aXZpdHkiLCAiY29tLmRvZW50ZXIuYW5kcm9pZC52cG4uZml2ZXZwbi9jb20uZG9lbnRlci5hbmRyb2lkLnZwbi5maXZldnBuLkZpdmVWcG4iLCAiY29tLnRpZ2VydnBucy5hbmRyb2lkL2NvbS50aWdlcnZwbnMuYW5kcm9pZC5NYWluQWN0aXZpdHkiLCAiY29tLnBhbmRhcG93LnZwbi9jb20ucGFuZGFwb3cudnBuLlBhbmRhUG93IiwgImNvbS5leHByZXNzdnBuLnZwbi9jb20uZXhwcmVzc3Zwbi52cG4uTWFpbkFjdGl2aXR5IiwgImNvbS5sb25kb250cnVzdG1lZGlhLnZwbi9jb20ubG9uZG9udHJ1c3RtZWRpYS52cG4uVnBuU2VydmljZUFjdGl2aXR5IiwgImZyLm1lbGVjb20uVlBOUFBUUC52MTAxL2ZyLm1lbGVjb20uVlBOUFBUUC52MTAxLlNwbGFzaFNjcmVlbiIsICJjb20uY2hlY2twb2ludC5WUE4vY29tLmNoZWNrcG9pbnQuVlBOLk1haW5IYW5kbGVyIiwgImNvbS50dW5uZWxiZWFyLmFuZHJvaWQvY29tLnR1bm5lbGJlYXIuYW5kcm9pZC5UYmVhck1haW5BY3Rpdml0eSIsICJkZS5ibGlua3Qub3BlbnZwbi9kZS5ibGlua3Qub3BlbnZwbi5NYWluQWN0aXZpdHkiLCAib3JnLmFqZWplLmZha2Vsb2NhdGlvbi9vcmcuYWplamUuZmFrZWxvY2F0aW9uLkZha2UiLCAiY29tLmxleGEuZmFrZWdwcy9jb20ubGV4YS5mYWtlZ3BzLlBpY2tQb2ludCIsICJjb20uZm9yZ290dGVucHJvamVjdHMubW9ja2xvY2F0aW9ucy9jb20uZm9yZ290dGVucHJvamVjdHMubW9ja2xvY2F0aW9ucy5NYWluIiwgImtyLndvb3QwcGlhLmdwcy9rci53b290MHBpYS5ncHMuQ2F0Y2hNZUlmVUNhbiIsICJjb20ubXkuZmFrZS5sb2NhdGlvbi9jb20ubXkuZmFrZS5sb2NhdGlvbi5jb20ubXkuZmFrZS5sb2NhdGlvbiIsICJqcC5uZXRhcnQuYXJzdGFsa2luZy9qcC5uZXRhcnQuYXJzdGFsa2luZy5NeVByZWZlcmVuY2VBY3Rpdml0eSIsICJsb2NhdGlvblBsYXkuR1BTQ2hlYXRGcmVlL2xvY2F0aW9uUGxheS5HUFNDaGVhdEZyZWUuQWN0aXZpdHlTbWFydExvY2F0aW9uIiwgIm9yZy5nb29kZXYubGF0aXR1ZGUvb3JnLmdvb2Rldi5sYXRpdHVkZS5MYXRpdHVkZUFjdGl2aXR5IiwgImNvbS5zY2hlZmZzYmxlbmQuZGV2aWNlc3Bvb2YvY29tLnNjaGVmZnNibGVuZC5kZXZpY2VzcG9vZi5EZXZpY2VTcG9vZkFjdGl2aXR5IiwgImNvbS5wcm94eUJyb3dzZXIvY29tLnByb3h5QnJvd3Nlci5OZXdQcm94eUJyb3dzZXJBY3Rpdml0eSIsICJjb20uaWNlY29sZGFwcHMucHJveHlzZXJ2ZXJwcm8vY29tLmljZWNvbGRhcHBzLnByb3h5c2VydmVycHJvLnZpZXdTdGFydCIsICJob3RzcG90c2hpZWxkLmFuZHJvaWQudnBuL2NvbS5hbmNob3JmcmVlLnVpLkhvdFNwb3RTaGllbGQiLCAiY29tLmRvZW50ZXIub25ldnBuL2NvbS5kb2VudGVyLm9uZXZwbi5WcG5TZXR0aW5ncyIsICJjb20ueWVzdnBuLmVuL2NvbS55ZXN2cG4uTWFpblRhYiIsICJjb20ub2ZmaWNld3l6ZS5wbHV0b3Zwbi9jb20ub2ZmaWNld3l6ZS5wbHV0b3Zwbi5Ib21lQWN0aXZpdHkiLCAib3JnLmFqZWplLmxvY2F0aW9uc3Bvb2ZlcnByby9vcmcuYWplamUubG9jYXRpb25zcG9vZmVycHJvLkZha2UiLCAibG9jYXRpb25QbGF5LkdQU0NoZWF0L2xvY2F0aW9uUGxheS5HUFNDaGVhdC5BY3Rpdml0eVNtYXJ0TG9jYXRpb24iIF0sICJsb2NhdGlvbl9taW5fYWNjdXJhY3kiOiA1MDAsICJsb2NhdGlvbl9tYXhfY2FjaGVfYWdlIjogMTgwMCwgInNlbmRfb25fYXBwX3N0YXJ0IjogMSwgImVuZHBvaW50X3VybCI6ICJodHRwczovL3N2Y3MucGF5cGFsLmNvbS9BY2Nlc3NDb250cm9sL0xvZ1Jpc2tNZXRhZGF0YSIsICJpbnRlcm5hbF9jYWNoZV9tYXhfYWdlIjogMzAsICJjb21wX3RpbWVvdXQiOiA2MDAgfQ==",
                        Base64.DEFAULT
                    )
                    JSONObject(String(bytes, Charsets.UTF_8))
                } catch (e: Exception) {
                    m5.n.h("Read default config file exception.", e)
                    null
                }

                if (hardcodedConfiguration == null) {
                    Log.e("o", "default Configuration loading failed,Using hardcoded config")
                    // Without a readable built-in config the object from m5.o.c() is used instead.
                    return@loadConfig m5.o.c()
                }

                // Reads the prdc meta-data value from the app's own manifest entry; a missing
                // bundle, key or package all yield null.
                val packageName: String? = try {
                    val metaData = ctx.packageManager
                        .getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                        .metaData
                    metaData?.getString("prdc")
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }

                // Without prdc the built-in config is used as it is, and a refresh is started
                // unless remote configuration is disabled.
                if (packageName == null) {
                    if (!noConf) {
                        val refreshManager = m5.l.b()
                        Timer().schedule(ja.k_2(refreshManager, 1), 0L)
                    }
                    m5.n.f(Log.DEBUG, "prdc field not configured, using default config")
                } else {
                    m5.n.f(Log.DEBUG, "prdc field is configured, loading path:$packageName")
                    // The prdc value and the context go to m5.n.l, and its text is parsed as JSON;
                    // any error there gives null.
                    val liveConfig: JSONObject? = try {
                        JSONObject(m5.n.l(ctx, packageName))
                    } catch (e: Exception) {
                        m5.n.h("Error while loading prdc Config $packageName", e)
                        null
                    }

                    val failureMessage: String
                    if (liveConfig == null) {
                        failureMessage = "prdc Configuration loading failed, using default config"
                    } else {
                        var mergedConfig: JSONObject? = null
                        try {
                            // Each key of the prdc config overwrites the same key in the built-in
                            // config, and keys it lacks keep their built-in values. Example:
                            // built-in {a:1, b:2} with prdc {b:3} gives {a:1, b:3}.
                            val json1Iterator = liveConfig.keys()

                            while (json1Iterator.hasNext()) {
                                val key = json1Iterator.next()
                                hardcodedConfiguration.put(key, liveConfig.get(key))
                            }
                            mergedConfig = hardcodedConfiguration
                        } catch (e: Exception) {
                            m5.n.h("Error encountered while applying prdc Config", e)
                        }

                        if (mergedConfig != null) {
                            m5.n.f(Log.DEBUG, "prdc configuration loaded successfully")
                            return@loadConfig mergedConfig
                        }
                        failureMessage = "applying prdc Configuration failed, using default config"
                    }
                    // Both failure cases log at error level and fall through to the built-in
                    // config.
                    m5.n.f(Log.ERROR, failureMessage)
                }
                hardcodedConfiguration
            }
        } catch (e: Exception) {
            m5.n.h("Severe Error while loading config, using hard code version", e)
            // Any exception from the stored-config path or the block above lands here, and the
            // m5.o.c() object is used.
            finalConfig = m5.o.c()
        }

        // The chosen config is stored on the service before the service is passed to the risk
        // manager.
        configService.b = finalConfig

        if (m5.n.a) {
            finalConfig.toString()
        }

        RiskManager.c(configService)

        // Returns the pairing id settled above, custom or generated.
        return RiskManager.j
    }

    /**
     * Checks that every name in the list is declared as an activity in this app's manifest,
     * removing each declared name from a copy of the list. Names must match ActivityInfo.name
     * exactly. Example: list [A, B] with only A declared throws naming [B]; an empty list never
     * throws for missing activities.
     */
    fun verifyManifestActivities(list: List<String>) {
        val LoginActivityObj = target as Activity
        val required = HashSet(list)

        try {
            val pm: PackageManager = LoginActivityObj.packageManager
            val info = pm.getPackageInfo(LoginActivityObj.packageName, PackageManager.GET_ACTIVITIES)
            val activities = info.activities
            if (activities != null) {
                for (activityInfo in activities) {
                    required.remove(activityInfo.name)
                }
            }

            if (required.isNotEmpty()) {
                throw RuntimeException("Missing required activities in manifest:$required")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing own package is turned into a RuntimeException carrying only the message.
            throw RuntimeException("Exception loading manifest" + e.message)
        }
    }

    /**
     * Only kind 0 acts: it stores the prices from the response in shared preferences, then fills
     * the pricing screen in target. Each JSON array keeps the value at index 0 under the plain key
     * and the value at index 1 under the key ending in S.
     */
    override fun onResponse(response: String) {
        when (kind) {
            0 -> {
                val listener = target as PricingScreen
                val prefss = listener.hostContext.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
                val changed_time = "storedTime"
                val p = prefss.edit()
                // 0 is the stored time when no response has been saved yet.
                val lastTime = prefss.getLong(changed_time, 0L)
                var error: JSONException? = null
                try {
                    val json1 = JSONObject(response)
                    // "changed" is read as a string and converted to a Long for the comparison.
                    val newTime = json1.getString("changed").toLong()
                    val firstLoad = prefss.getBoolean("PRICE_VALUE_STATUS", true)
                    // Example: stored 100, response 100 and not the first load means nothing is
                    // rewritten, yet the screen is still filled below from the saved values.
                    if (firstLoad || lastTime != newTime) {
                        p.putLong(changed_time, newTime)

                        // Premium PDF
                        val mPremiumPdfHoroscope = json1.getJSONArray("PremiumPDFHoroscope")
                        // Written through its own editor and applied at once; every other key
                        // waits in p, so a JSONException before p.apply() drops them all,
                        // including the new storedTime, and the next response tries again.
                        prefss.edit().putString("premiumpdfhoroscope", mPremiumPdfHoroscope.getString(0)).apply()
                        p.putString("premiumpdfhoroscopeS", mPremiumPdfHoroscope.getString(1))

                        // Varshphal PDF
                        val mVarshPhal = json1.getJSONArray("VarshphalPDF")
                        p.putString("varshphal", mVarshPhal.getString(0))
                        p.putString("varshphalS", mVarshPhal.getString(1))

                        // Matching PDF
                        val mMathcing = json1.getJSONArray("MatchingPDF")
                        p.putString("matchingprice", mMathcing.getString(0))
                        p.putString("matchingpriceS", mMathcing.getString(1))

                        // Ask an astro 5 Questions
                        val mAskanAstro = json1.getJSONArray("askastro")
                        // askastro must hold at least five inner arrays, one for each question
                        // count from one to five; fewer throw a JSONException.
                        val mOne = mAskanAstro.getJSONArray(0)
                        val mTwo = mAskanAstro.getJSONArray(1)
                        val mThree = mAskanAstro.getJSONArray(2)
                        val mFour = mAskanAstro.getJSONArray(3)
                        val mFive = mAskanAstro.getJSONArray(4)
                        p.putString("oneq", mOne.getString(0))
                        p.putString("oneqS", mOne.getString(1))
                        p.putString("twoq", mTwo.getString(0))
                        p.putString("twoqS", mTwo.getString(1))
                        p.putString("threeq", mThree.getString(0))
                        p.putString("threeqS", mThree.getString(1))
                        p.putString("fourq", mFour.getString(0))
                        p.putString("fourqS", mFour.getString(1))
                        p.putString("fiveq", mFive.getString(0))
                        p.putString("fiveqS", mFive.getString(1))

                        // Consultance
                        val mConsultance = json1.getJSONArray("consultancy")
                        p.putString(
                            "consultancyprice",
                            mConsultance.getJSONArray(0).getString(0)
                        )
                        p.putString(
                            "consultancypriceS",
                            mConsultance.getJSONArray(0).getString(1)
                        )

                        // Using Paypal
                        val mPaypal = json1.getJSONObject("paypal")

                        // Premium PDF
                        val mPPDFPaypal = mPaypal.getJSONArray("PremiumPDFHoroscope")
                        // PayPal prices for the PDFs are kept as floats.
                        p.putFloat(
                            "premiumpdfhoroscope_paypal",
                            mPPDFPaypal.getDouble(0)
                                .toFloat()
                        )
                        p.putFloat(
                            "premiumpdfhoroscopeS_paypal",
                            mPPDFPaypal.getDouble(1)
                                .toFloat()
                        )

                        // Varshphal PDF
                        val mVPhalPaypal = mPaypal.getJSONArray("VarshphalPDF")
                        p.putFloat(
                            "varshphal_paypal",
                            mVPhalPaypal.getDouble(0)
                                .toFloat()
                        )
                        p.putFloat(
                            "varshphalS_paypal",
                            mVPhalPaypal.getDouble(1)
                                .toFloat()
                        )

                        // Matching PDF
                        val mMatchingPaypal = mPaypal.getJSONArray("MatchingPDF")
                        p.putFloat(
                            "matchingprice_paypal",
                            mMatchingPaypal.getDouble(0)
                                .toFloat()
                        )
                        p.putFloat(
                            "matchingpriceS_paypal",
                            mMatchingPaypal.getDouble(1)
                                .toFloat()
                        )

                        // Ask an astro
                        val mAskanAstroPaypal = mPaypal.getJSONArray("askastro")
                        val monePaypal = mAskanAstroPaypal.getJSONArray(0)
                        val mtwoPaypal = mAskanAstroPaypal.getJSONArray(1)
                        val mthreePaypal = mAskanAstroPaypal.getJSONArray(2)
                        val mfourPaypal = mAskanAstroPaypal.getJSONArray(3)
                        val mfivePaypal = mAskanAstroPaypal.getJSONArray(4)
                        // The PayPal ask-an-astro prices are stored as Int, so fractions are cut
                        // off: 4.99 becomes 4.
                        p.putInt("oneq_paypal", monePaypal.getDouble(0).toInt())
                        p.putInt("oneqS_paypal", monePaypal.getDouble(1).toInt())
                        p.putInt("twoq_paypal", mtwoPaypal.getDouble(0).toInt())
                        p.putInt("twoqS_paypal", mtwoPaypal.getDouble(1).toInt())
                        p.putInt(
                            "threeq_paypal",
                            mthreePaypal.getDouble(0)
                                .toInt()
                        )
                        p.putInt(
                            "threeqS_paypal",
                            mthreePaypal.getDouble(1)
                                .toInt()
                        )
                        p.putInt("fourq_paypal", mfourPaypal.getDouble(0).toInt())
                        p.putInt("fourqS_paypal", mfourPaypal.getDouble(1).toInt())
                        p.putInt("fiveq_paypal", mfivePaypal.getDouble(0).toInt())
                        p.putInt("fiveqS_paypal", mfivePaypal.getDouble(1).toInt())

                        // Commit the edits!
                        p.apply()

                        // updating status variable in SP
                        if (firstLoad) {
                            // After the first full save, later responses rewrite prices only when
                            // the changed time differs.
                            prefss.edit().putBoolean("PRICE_VALUE_STATUS", false).apply()
                        }
                    }
                } catch (e: JSONException) {
                    error = e
                }

                // The screen is filled only when parsing succeeded. Screens at offset "5.5" show
                // rupee strings, others PayPal floats as text (9.9f becomes "9.9"); the literals
                // are the fallbacks when a key is absent.
                if (error == null) {
                    val adapter = listener.adapterv
                    val frag = listener.frag1
                    C.b_2(adapter, frag).i(Sa.k_2(listener, 26))
                    listener.binding.viewPager.addOnPageChangeListener(PricingPageChangeListener(listener))
                    if (listener.appPrice.equals("5.5", ignoreCase = true)) {
                        listener.price = listener.prices.getString("premiumpdfhoroscope", "650")
                        listener.maxPrice = listener.prices.getString("premiumpdfhoroscopeS", "1500")
                        listener.priceVarshphal = listener.prices.getString("varshphal", "499")
                        listener.maxPriceVarshphal = listener.prices.getString("varshphalS", "999")
                        listener.matchingPrice = listener.prices.getString("matchingprice", "199")
                        listener.matchingMaxPrice = listener.prices.getString("matchingpriceS", "599")
                        listener.curruncy = "₹"
                    } else {
                        listener.price = listener.prices
                            .getFloat("premiumpdfhoroscope_paypal", 9.9f).toString()
                        listener.maxPrice = listener.prices
                            .getFloat("premiumpdfhoroscopeS_paypal", 19.9f).toString()
                        listener.priceVarshphal = listener.prices
                            .getFloat("varshphal_paypal", 9.9f).toString()
                        listener.maxPriceVarshphal = listener.prices
                            .getFloat("varshphalS_paypal", 19.9f).toString()
                        listener.matchingPrice = listener.prices
                            .getFloat("matchingprice_paypal", 4.99f).toString()
                        listener.matchingMaxPrice = listener.prices
                            .getFloat("matchingpriceS_paypal", 11.99f).toString()
                        listener.curruncy = "$"
                    }
                }
                if (error != null) {
                    error.printStackTrace()
                }

                // Every response raises the count, parsed or not, and the flag is true only when
                // the count reaches exactly 2; a third response sets it back to false.
                listener.jsonResponsePricingFlag = ++listener.jsonResponseCount == 2
            }
        }
    }

    /**
     * Marks the request delivered and tagged before queuing the delivery task on the executor
     * built from the handler in the kind-1 constructor, so the response and runnable are handled
     * by that executor.
     */
    fun postResponse(request: d0.o, response: d0.s, runnable: d0.c) {
        request.markDelivered()
        request.addMarker("post-response")
        (target as com.google.android.gms.common.api.internal.F_2).execute(B1.k_2(request, response, 12, runnable))
    }

    fun transportInUse(inUse: Boolean) {
        val mBinding = (target as R0_2)
        // Passes H and the in-use flag to c0's l call on the object in target.
        mBinding.c0.l(mBinding.H, inUse)
    }

    /**
     * Writes request headers for the stream in target. The path is "/" plus j.d; with a payload, q
     * is set and "?" plus the payload encoded by h3.f_2.a.c is appended, so "/svc/Call" becomes
     * "/svc/Call?<encoded>". A throwable is rethrown after any error from the closing qb call is
     * attached as suppressed.
     */
    fun writeHeaders(metadata: Y_2, payload: ByteArray?) {
        qb.b_2.c()

        try {
            var str = "/" + ((target as jb.j_2).j.d as String)
            if (payload != null) {
                (target as jb.j_2).q = true
                val s = h3.f_2.a.c(payload)
                str = "$str?$s"
            }
            // Holding the lock on n.w keeps header writes for this stream from running at the same
            // time.
            synchronized((target as jb.j_2).n.w) {
                jb.i.j((target as jb.j_2).n, metadata, str)
            }
        } catch (th: Throwable) {
            try {
                qb.b_2.a.javaClass
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
            throw th
        }
        qb.b_2.a.javaClass
    }
}
