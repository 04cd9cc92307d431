/*
 * Routes callbacks from several SDK roles through one class, where the kind fixed by each
 * constructor decides which branch handleResult, execute and onResponse take, and target holds the
 * object that branch casts to. The secondary constructors set kind and target together, and the
 * registry constructor also registers a TaskListener wrapping this instance. The Bundle-backed
 * helpers read notification parameters, and every typed getter goes through getParam, so all of
 * them share its gcm.n. to gcm.notification. key fallback. The companion builds tracking event
 * names and helpers for the notification flag and key prefixes.
 */
package app.dispatch3

// Roles of ResultHandler that only library internals, or classes no file holds, create: PayPal's
// payment, future-payment and confirmation activities and its service (kinds 0 to 4), Firebase
// Installations' token refresher and listener registry (kind 17), the reCAPTCHA continuation
// (kind 24), Firebase Messaging's notification parameters (kind 7), an event logger (kind 13),
// stream and shader helpers, PayPal's tracking names, and the TalkToAstrologer order screen
// (kind 16; no file holds it). The served libraries and stand-ins keep their own, so these stay out
// of the build (build/excluded.txt).

import android.content.res.Resources
import android.os.Bundle
import android.os.Message
import bytes.ByteSink
import android.graphics.Color
import android.opengl.GLES20
import android.text.TextUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity
import com.paypal.android.sdk.payments.PayPalService
import com.paypal.android.sdk.payments.PaymentActivity
import com.paypal.android.sdk.payments.PaymentConfirmActivity
import com.sellara.calrolix.TalkToAstrologer.TalkToAStrologerCreateOrder
import actions.ActionCallback
import auth.RecaptchaConfigException
import auth.TokenRefresher
import dialogs.ErrorDialogs
import encoding.OutputSource
import errors.RetryableException
import gl.ShaderProgram
import holders.RefresherHolder
import listeners.TaskListener
import logging.EventLogger
import paypalcore.AuthToken
import paypalcore.DeleteCardRequest
import paypalcore.ErrorMessages
import paypalcore.RequestType
import paypalcore.TrackingInfo
import recaptcha.RecaptchaSetup
import registry.ListenerRegistry
import relay.ResultCallbackRelay
import results.ErrorInfo
import app.session.MultiTypeHolder
import app.support3.ResponseCallback
import shaders.ShaderException
import app.stories.DelayedTask
import writers.StringOutput
import java.util.Arrays
import java.util.Calendar
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.Timer
import org.json.JSONArray

/**
 * A method used with a kind whose target has a different type fails with ClassCastException,
 * because each branch casts target without checking it. target is a var because initShaderProgram
 * replaces it with the compiled program.
 */
class ResultHandlerLibraryRoles(val kind: Int, var target: Any? = null) :
    ResultCallbackRelay, ActionCallback, Continuation<Any?, Any?>, OnFailureListener, ResponseCallback {
    /**
     * The service is wrapped in a MultiTypeHolder, so target is the holder, not the PayPalService
     * itself.
     */
    constructor(service: PayPalService) : this(4, MultiTypeHolder(service))

    /**
     * The listener is added before the constructor returns, so registry events can reach this
     * instance from then on. The ErrorInfo becomes target, and the registry itself is not kept.
     */
    constructor(registry: ListenerRegistry, error: ErrorInfo) : this(17, error) {
        val listener = TaskListener(this, 1)
        registry.delegate.addListener(listener)
    }

    /**
     * A null setup throws NullPointerException here. Only the action is stored, and then() later
     * hands it to the reCAPTCHA client.
     */
    constructor(setup: RecaptchaSetup, action: RecaptchaAction) : this(24, action) {
        Objects.requireNonNull(setup)
    }

    /**
     * The incoming bundle is copied, so later changes to the caller's Bundle do not change what
     * getParam reads. A null bundle throws NullPointerException with the message "data".
     */
    constructor(bundle: Bundle?) : this(7, Bundle(bundle ?: throw NullPointerException("data")))
    constructor(logger: EventLogger) : this(13, logger)

    /**
     * Kinds 0 and 2 hand the error to ErrorDialogs.handleError, and kind 1 drops it. Every other
     * kind treats target as a PaymentConfirmActivity.
     */
    override fun handleResult(error: ErrorInfo) {
        when (kind) {
            0 -> ErrorDialogs.handleError(target as PayPalFuturePaymentActivity, error)
            1 -> {}
            2 -> ErrorDialogs.handleError(target as PaymentActivity, error)
            else -> {
                val confirmActivity = target as PaymentConfirmActivity
                PaymentConfirmActivity.y
                try {
                    // Activity.dismissDialog throws IllegalArgumentException when dialog 2 was
                    // never shown. Catching it lets the error dialog below still appear.
                    confirmActivity.dismissDialog(2)
                } catch (_: IllegalArgumentException) {
                }
                // error.code must be a String, or the cast throws ClassCastException before any
                // dialog is shown.
                ErrorDialogs.showError(confirmActivity, ErrorMessages.forCode(error.code as String), 1)
                if (confirmActivity.i != PaymentType.PayPal) {
                    confirmActivity.f.setActive(true)
                }
            }
        }
    }

    private fun ignoreResult(error: ErrorInfo) {}

    /**
     * Kinds 0 and 2 wait for the activity's stored time a. If a is still in the future, a
     * DelayedTask is scheduled for the remaining milliseconds; otherwise a() runs at once. For
     * example, if a is 1500 ms ahead of now, delay is 1500.
     */
    override fun execute() {
        when (kind) {
            0 -> {
                val time = Calendar.getInstance().time
                val futureActivity = target as PayPalFuturePaymentActivity
                if (futureActivity.a.compareTo(time) > 0) {
                    val delay = futureActivity.a.time - time.time
                    PayPalFuturePaymentActivity.e
                    // Each scheduling creates a new Timer, which has its own thread. DelayedTask
                    // receives this instance with code 2, while kind 2 passes code 4.
                    Timer().schedule(DelayedTask(this, 2), delay)
                } else {
                    futureActivity.a()
                }
            }
            1 -> {
                val service = target as PayPalService
                // The stored card is deleted only when keepStoredCard is false and a card E is
                // present; otherwise execute does nothing.
                if (!service.c_2.keepStoredCard) {
                    val storedCard = service.E
                    if (storedCard != null) {
                        // The service's authToken must be an AuthToken, or this cast throws before
                        // any request is built.
                        val token = (service.b.authToken as AuthToken).token
                        val cardId = storedCard.cardId
                        val dispatcher = service.r
                        service.b()
                        val requestType = RequestType.DeleteCreditCardRequest
                        // The delete request carries the token and card id and is submitted
                        // through service.r.
                        val request = DeleteCardRequest(requestType, dispatcher, token)
                        request.cardId = cardId
                        service.r.submit(request)
                        // Clearing E after submitting means a second execute call finds no card
                        // and sends no second delete.
                        service.E = null
                        service.o()
                    }
                }
            }
            2 -> {
                val time = Calendar.getInstance().time
                val paymentActivity = target as PaymentActivity
                if (paymentActivity.a.compareTo(time) > 0) {
                    val delay = paymentActivity.a.time - time.time
                    PaymentActivity.e_2
                    Timer().schedule(DelayedTask(this, 4), delay)
                } else {
                    paymentActivity.a()
                }
            }
            else -> {
                PaymentConfirmActivity.y
                (target as PaymentConfirmActivity).j()
            }
        }
    }


    /**
     * On success, the reCAPTCHA action stored in target runs on the client, and that task is
     * returned so the chain continues with its result. On failure, a RecaptchaConfigException
     * becomes a successful task, while any other exception is passed on as a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val client = task.result as RecaptchaTasksClient
            val recaptchaTask = client.executeTask(target as RecaptchaAction)
            return recaptchaTask
        } else {
            val exception = task.exception
            com.google.android.gms.common.internal.K_2.h(exception)
            if (exception is RecaptchaConfigException) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${exception.message}")
                }
                // An already-completed successful task, so the chain goes on without failing.
                val forResult = Tasks.forResult("")
                return forResult
            } else {
                // A failed Task carries its exception, so the non-null assertion holds on this
                // path.
                val tasks = Tasks.forException<Any?>(exception!!)
                return tasks
            }
        }
    }

    /**
     * Only a RetryableException triggers a reschedule; any other failure is ignored.
     */
    override fun onFailure(exception: Exception) {
        if (exception is RetryableException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefresherHolder).refresher as TokenRefresher
            // Worked values: 30 becomes 60, and 480 becomes 960. 960 stays at 960, and any other
            // value, for example 45, resets to 30.
            val delaySeconds = refresher.retryDelaySeconds.toInt()
            // Doubles the retry delay up to 960 seconds; unknown delays restart at 30
            refresher.retryDelaySeconds = if (delaySeconds != 30 && delaySeconds != 60 && delaySeconds != 120 && delaySeconds != 240 && delaySeconds != 480) {
                if (delaySeconds != 960) 30L else 960L
            } else {
                2L * refresher.retryDelaySeconds
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The next refresh time is now plus the delay in milliseconds; for example, a delay of
            // 60 gives now + 60000. The same millisecond delay is then posted to the handler.
            refresher.nextRefreshAt = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.log(androidx.compose.animation.c.s("Scheduling refresh for ", refresher.nextRefreshAt))
            refresher.handler.postDelayed(refresher.refreshTask, refresher.retryDelaySeconds * 1000L)
        }
    }

    /**
     * Only kind 16 acts here, and every other kind drops the response. The message's what is set
     * to the activity's requestCode. handleMessage is called directly, so it runs on the calling
     * thread rather than being queued.
     */
    override fun onResponse(obj: String) {
        when (kind) {
            16 -> {
                val message = Message.obtain()
                message.obj = obj
                val orderActivity = target as TalkToAStrologerCreateOrder
                message.what = orderActivity.requestCode
                orderActivity.responseHandler.handleMessage(message)
            }
        }
    }

    /**
     * The key is tried exactly as given first. Only when it is missing and starts with gcm.n. is
     * the gcm.notification. form tried, and it is used if present. For example, if gcm.n.title is
     * absent but gcm.notification.title exists, the latter's value is returned. Bundle.getString
     * returns null for a missing key or a non-String value.
     */
    fun getParam(s: String): String? {
        val bundle = target as Bundle
        var key = s
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val notificationKey = if (key.startsWith("gcm.n.")) {
                key.replace("gcm.n.", "gcm.notification.")
            } else {
                key
            }
            if (bundle.containsKey(notificationKey)) {
                key = notificationKey
            }
        }
        return bundle.getString(key)
    }

    /**
     * The result is true for "1" or a case-insensitive "true". A missing value gives
     * parseBoolean(null), which is false.
     */
    fun getBooleanParam(s: String): Boolean {
        val param = getParam(s)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    /**
     * A missing or empty value gives null. "12" gives 12, while "12a" logs a warning with the
     * gcm.n. prefix stripped and gives null.
     */
    fun getIntegerParam(s: String): Int? {
        val param = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                val value = java.lang.Integer.parseInt(param)
                return value
            } catch (numberFormatException: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix(s)}($param) into an int"
                )
            }
        }
        return null
    }

    /**
     * Reads gcm.n.event_time as a Long, with the same fallback: a missing, empty or unparseable
     * value gives null.
     */
    fun getEventTime(): Long? {
        val param = getParam("gcm.n.event_time")
        if (!TextUtils.isEmpty(param)) {
            try {
                val value = java.lang.Long.parseLong(param)
                return value
            } catch (numberFormatException: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix("gcm.n.event_time")}($param) into a long"
                )
            }
        }
        return null
    }

    /**
     * A value that is not valid JSON array text logs a warning and gives null, as does a missing
     * value.
     */
    fun getJsonArrayParam(s: String): JSONArray? {
        val param = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                val jSONArray = JSONArray(param)
                return jSONArray
            } catch (jSONException: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key ${stripNotificationPrefix(s)}: $param, falling back to default"
                )
            }
        }
        return null
    }

    /**
     * At least two entries are required, so a one-entry array is rejected as invalid. optLong
     * turns entries that are not numbers into 0, so ["a", 100] gives [0, 100]. Exceptions other
     * than JSONException and NumberFormatException are rethrown.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings")
        if (jsonArrayParam == null) {
            return null
        } else {
            return try {
                if (jsonArrayParam.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }

                val length = jsonArrayParam.length()
                val returnarray = LongArray(length)

                for (i in 0 until length) {
                    val longvalue = jsonArrayParam.optLong(i)
                    returnarray[i] = longvalue
                }
                returnarray
            } catch (e: Exception) {
                if (e !is JSONException && e !is NumberFormatException) {
                    throw e
                } else {
                    Log.w("NotificationParams", "User defined vibrateTimings is invalid: $jsonArrayParam. Skipping setting vibrateTimings.")
                    return null
                }
            }
        }
    }

    /**
     * Exactly three entries are required: a colour string parsed by Color.parseColor, then two
     * ints read with optInt, which gives 0 for entries that are not numbers. An unknown colour
     * string, or a parsed value of -16777216, goes through the IllegalArgumentException path and
     * gives null.
     */
    fun getLightSettings(): IntArray? {
        val arrayparam = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val intarray = IntArray(3)
        try {
            if (arrayparam.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }

            val color = arrayparam.optString(0)
            val parsecolor = Color.parseColor(color)
            if (parsecolor != -16777216) {
                intarray[0] = parsecolor
                intarray[1] = arrayparam.optInt(1)
                intarray[2] = arrayparam.optInt(2)
            } else {
                throw IllegalArgumentException("Transparent color is invalid")
            }
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arrayparam. Skipping setting LightSettings")
            return null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arrayparam. ${e.message}. Skipping setting LightSettings")
            return null
        }
        return intarray
    }

    /**
     * Reads the array stored under s + "_loc_args" and turns every entry into a string with
     * optString. An absent array gives null.
     */
    fun getLocalizationArgs(s: String): Array<out Any?>? {
        val jsonArrayParam = getJsonArrayParam("${s}_loc_args") ?: return null
        val length = jsonArrayParam.length()
        val strings = arrayOfNulls<String>(length)

        var i = 0

        while (i < length) {
            strings[i] = jsonArrayParam.optString(i)
            i++
        }
        return strings
    }

    fun getLocalizationKey(s: String): String? {
        return getParam("${s}_loc_key")
    }

    /**
     * s is the package used to look up the resource, and s1 is the base key. A literal value for
     * s1 wins. Otherwise s1_loc_key is resolved as a string resource, and an identifier of 0 means
     * it was not found. With loc args present the resource is formatted with them, and a
     * MissingFormatArgumentException logs a warning and gives null.
     */
    fun getLocalizedString(resources: Resources, s: String, s1: String): String? {
        val param = getParam(s1)
        if (!TextUtils.isEmpty(param)) {
            return param
        } else {
            val localizationKey = getLocalizationKey(s1)
            if (TextUtils.isEmpty(localizationKey)) {
                return null
            } else {
                val identifier = resources.getIdentifier(localizationKey, "string", s)
                if (identifier == 0) {
                    Log.w("NotificationParams", "${stripNotificationPrefix("${s1}_loc_key")} resource not found: $s1 Default value will be used.")
                    return null
                } else {
                    val args = getLocalizationArgs(s1) ?: return resources.getString(identifier)
                    try {
                        val formatArgs = resources.getString(identifier, *args)
                        return formatArgs
                    } catch (exception: MissingFormatArgumentException) {
                        Log.w("NotificationParams", "Missing format argument for ${stripNotificationPrefix(s1)}: ${Arrays.toString(args)} Default value will be used.", exception)
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the writer's own builder, not a copy, and only when target is a StringOutput holding
     * at least one character; otherwise the result is null.
     */
    fun nonEmptyOutput(): StringBuilder? {
        val source = target as OutputSource
        if (source is StringOutput) {
            val builder = source.writer.builder
            if (builder.length != 0) {
                return builder
            }
        }
        return null
    }

    fun initShaderProgram() {
        try {
            val program = ShaderProgram(
                "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n",
                "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n"
            )
            // target is replaced before the uniform and attribute lookups, and those lookups read
            // the program back through target. If the ShaderProgram constructor throws, target
            // keeps its old value.
            target = program
            GLES20.glGetUniformLocation(program.programId, "uMvpMatrix")
            GLES20.glGetUniformLocation((target as ShaderProgram).programId, "uTexMatrix")
            (target as ShaderProgram).enableAttribute("aPosition")
            (target as ShaderProgram).enableAttribute("aTexCoords")
            GLES20.glGetUniformLocation((target as ShaderProgram).programId, "uTexture")
        } catch (exception: ShaderException) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", exception)
        }
    }

    /**
     * Keeps only the keys that start with google.c.a. and the key "from". For example, {from,
     * google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}. The loop walks the source's keys
     * while removing from the copy, so the set being iterated never changes.
     */
    fun copyFilteredBundle(): Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        val iterator = source.keySet().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!next.startsWith("google.c.a.") && !Objects.equals(next, "from")) {
                bundle.remove(next)
            }
        }
        return bundle
    }

    // Writes value with a prefix limit, spilling the rest as 7-bit groups
    fun writeInt(value: Int, prefixLimit: Int) {
        // A value below prefixLimit takes one byte. Worked example with prefixLimit 31 and value
        // 1337: the bytes are 31, then 1306 & 0x7f = 26 with the high bit set (154), then 1306
        // ushr 7 = 10.
        val sink = target as ByteSink
        if (value < prefixLimit) {
            sink.writeByte(value)
            return
        }
        sink.writeByte(prefixLimit)
        var remaining = value - prefixLimit
        while (remaining >= 128) {
            sink.writeByte(0x80 or (remaining and 0x7f))
            remaining = remaining ushr 7
        }
        sink.writeByte(remaining)
    }

    companion object {

        @JvmStatic
        fun buildEventName(step: Int, fail: Boolean): String {
            val eventBuilder = StringBuilder("mobile:msdk:")
            val trackingName = TrackingInfo.appName
            val pathBuilder = StringBuilder()
            val page: String = when (step) {
                1 -> "preconnect"
                2 -> "devicecheck"
                3, 4, 5, 6 -> "selectpaymentmethod"
                7, 8, 9 -> "confirmpayment"
                10 -> "paymentsuccessful"
                11, 12, 13, 14, 15, 16 -> "login"
                17, 18, 19, 20, 21 -> "authorizationconsent"
                22 -> "authorizationsuccessful"
                23 -> "legaltext"
                else -> throw NullPointerException()
            }
            val section = pathBuilder.append(page).append("::")
            val action: String = when (step) {
                1, 2, 3, 7, 10, 17, 22, 23 -> ""
                4, 9, 16, 19 -> "cancel"
                5 -> "paypal"
                6 -> "card"
                8 -> "confirm"
                11, 12, 14, 15 -> "password"
                13 -> "PIN"
                18 -> "agree"
                20 -> "merchanturl"
                21 -> "privacy"
                else -> throw NullPointerException()
            }
            val eventName = eventBuilder.append(section.append(action).toString()).toString()
            return if (fail) androidx.compose.material.J_2.k(eventName, "|error") else eventName
        }

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // True when gcm.n.e, or its gcm.notification.e form, holds the string "1". A missing
            // key or any other value gives false.
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(s: String): String {
            if (s.startsWith("gcm.n.")) {
                // Drops the six-character gcm.n. prefix, so gcm.n.title becomes title; any other
                // key is returned unchanged.
                return s.substring(6)
            } else {
                return s
            }
        }

    }
}
