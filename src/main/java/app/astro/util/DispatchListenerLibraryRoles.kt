/*
 * Several callback roles share one class: each method casts target to the type its role needs, and
 * kind picks the branch where two roles share a callback. The constructors set both fields: a
 * binder (kind 10), a config whose cached provider chain becomes target (12), a plain kind with an
 * empty consent map for 17 or an empty set otherwise, a copied consent map (17), or an edit text
 * (3). The consent methods write into the kind-17 map, and toString serialises that map.
 * onComplete acts only for kind 13. Every other callback casts target directly, so calling a role
 * on an instance built for another fails with ClassCastException.
 */
package app.astro.util

// Roles of DispatchListener that only library internals create: the GMS binder and app-config
// holders, Firebase/GMS measurement events, consent sources and log sinks (kinds 10 to 12, 17),
// Stripe's edit-text backspace and fraud-detection parsing (kind 3), Play's app-update component
// provider, a coroutine task completion (13) and the AppBarLayout insets listener. They stay out
// of the build (build/excluded.txt).

import app.support3.ResponseCallback
import registry.EntryKey
import registry.EntryOverride
import registry.EntryRecord
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import measurement.AppEventListener
import measurement.ConsentSource
import measurement.DataSerializer
import measurement.MeasurementClient
import measurement.MeasurementRuntime
import measurement.MeasurementService
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.stripe.android.view.StripeEditText
import com.sellara.calrolix.view.activity.SecondTabScreen
import com.sellara.calrolix.view.PdfOrderFragment
import com.sellara.calrolix.view.RatingUpdateRunnable
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.EnumMap
import app.dispatch2.DispatchHelper
import compose.ComposeDialogs
import app.dasha.BackgroundTask
import app.gms.binder.BinderHandle
import app.model.TaskBuilder
import app.component.TaskHolder
import app.component.ComponentHolder
import app.validation.Validator
import base.RuntimeAware
import config.AppConfig
import di.ContextModule
import events.EventHandler
import factories.ConfigFactory
import functions.TimestampSource
import inject.CachingSource
import inject.ValueSource
import json.JsonFields
import logging.LogSink
import menu.ItemSelectListener
import navigation.BottomNavState
import network.ServerReply
import parsing.JsonModelParser
import payload.ReplyBody
import persist.ValueSet
import persist.ValueSetIterator
import sets.ValueSets
import token.TokenHeader
import monitoring.NoopMonitor
import fraud.ApiRequest
import coroutines.CancellableContinuationImpl

class DispatchListenerLibraryRoles(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : okhttp3.Callback, JsonModelParser, ValueSource, OnCompleteListener<Any?>, zzr, AppEventListener,
    OnApplyWindowInsetsListener, LogSink {
    /**
     * Kind 10 keeps the binder itself as target.
     */
    constructor(binder: BinderHandle) : this(null, 10) {
        com.google.android.gms.common.internal.K_2.h(binder)
        target = binder
    }

    constructor(config: AppConfig) : this(null, 12) {
        // Builds a provider chain from the bottom up, wrapping each piece with CachingSource.wrap
        // before passing it on. The kind-11 listener over config feeds two ConfigFactory sources
        // (variants 1 and 0). The helper reads the variant-1 source, and the holder combines the
        // helper with the variant-0 source. The order matters because each constructor takes
        // sources that were built before it.
        val module = DispatchListener(config, 11)
        val configSource = CachingSource.wrap(ConfigFactory(module, 1))
        val helperSource = CachingSource.wrap(DispatchHelper(18, module, configSource))
        val defaultSource = CachingSource.wrap(ConfigFactory(module, 0))
        val holderSource = CachingSource.wrap(ComponentHolder(helperSource, defaultSource, 10, module))
        // Only the outermost wrapped supplier is kept as target; the intermediate sources are
        // reachable only through it.
        target = CachingSource.wrap(AdViewSupplier(holderSource, 12))
    }

    /**
     * Kind 17 starts with an empty consent map keyed by DataSerializer. Every other kind gets an
     * immutable empty set, and isHeaderAllowed then allows no critical parameter beyond "b64".
     */
    constructor(kind: Int) : this(
        target = if (kind == 17) EnumMap<DataSerializer, ConsentSource>(DataSerializer::class.java) else Collections.emptySet<Any>(),
        kind = kind)

    constructor(map: EnumMap<DataSerializer, ConsentSource>) : this(null, 17) {
        // The entries go into a new EnumMap, so later consent writes change this copy and not the
        // caller's map.
        val copy = EnumMap<DataSerializer, ConsentSource>(DataSerializer::class.java)
        target = copy
        copy.putAll(map)
    }

    /**
     * Kind 3 holds the edit text that deleteLastChar works on.
     */
    constructor(backUpTarget: StripeEditText) : this(backUpTarget, 3)

    /**
     * Target must be the measurement service. TextUtils.isEmpty treats null and "" alike, so both
     * kinds of missing app id drop the event. The error with the event name is written only when
     * the service has a runtime. A known app id goes into a kind-10 BackgroundTask, together with
     * this listener, which is posted to the service's scheduler.
     */
    override fun onAppEvent(appId: String?, eventName: String?, params: Bundle?) {
        val service = target as MeasurementService
        if (TextUtils.isEmpty(appId)) {
            val runtime = service.runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.error.logWithArg(eventName, "AppId not known when logging event")
            }
        } else {
            service.scheduler().post(
                BackgroundTask(
                    this, appId, eventName, params, 10
                )
            )
        }
    }


    /**
     * Collects the values registered for id from a fresh snapshot of the task builder. A fixed
     * override wins outright and yields a set with just its value. Otherwise each key listed for
     * id that has a record adds its holder's value set, and keys without a record are skipped. An
     * id with neither an override nor keys yields the empty set.
     */
    fun resolveEntries(id: Int): ValueSet {
        val registry = (target as TaskBuilder).snapshot()
        val valuesByKey = registry.valuesByKey as HashMap<Any?, Any?>
        val keysById = registry.keysById as HashMap<Any?, Any?>
        val override = (registry.overridesById as HashMap<Any?, Any?>)[id] as EntryOverride?
        var result: ValueSet
        if (override != null && override.fixed) {
            result = ValueSets.EMPTY.added(override.value)
        } else {
            result = ValueSets.EMPTY
            if (keysById.containsKey(id)) {
                for (key in keysById[id] as List<EntryKey>) {
                    if (valuesByKey.containsKey(key)) {
                        var merged = (valuesByKey[key] as EntryRecord).holder.values as ValueSet
                        // iterate over the smaller set and add its items to the larger one
                        if (result.items.size >= merged.items.size) {
                            val smaller = merged
                            merged = result
                            result = smaller
                        }
                        val iterator = result.iterator()
                        while (true) {
                            val setIterator = iterator as ValueSetIterator
                            if (!(setIterator.inner as Iterator<*>).hasNext()) {
                                break
                            }
                            // added returns the set to keep, so its result is reassigned on every
                            // step rather than discarded.
                            merged = merged.added(setIterator.next())
                        }
                        result = merged
                    }
                }
            }
        }
        return result
    }

    /**
     * A header with no critical parameters passes. Otherwise each listed name must be "b64" or a
     * member of the set held in target, and the first other name fails the whole header. Example:
     * with an empty target set, {"b64"} passes and {"b64", "x"} fails on "x".
     */
    fun isHeaderAllowed(header: TokenHeader): Boolean {
        val criticalParams = header.criticalParams
        if (criticalParams == null) {
            return true
        }
        for (str in criticalParams as Set<String>) {
            if (Collections.singleton("b64").contains(str) ||
                Collections.unmodifiableSet(target as Set<*>).contains(str)
            ) {
                continue
            }
            return false
        }

        return true
    }

    /**
     * A null text counts as empty. The last character is removed only when the text has at least
     * two, so a one- or zero-character text stays as it is. In every case the field takes focus
     * and the cursor moves to the end.
     */
    fun deleteLastChar() {
        val editText = target as StripeEditText
        val textNoDecimal = editText.text?.toString() ?: ""

        if (textNoDecimal.length > 1) {
            val newText = textNoDecimal.substring(0, textNoDecimal.length - 1)
            editText.setText(newText)
        }

        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    /**
     * Each call builds a new TaskHolder from the module's context with fixed monitor, count and
     * dialog arguments; nothing is cached here.
     */
    override fun get(): Any? {
        val module = target as ContextModule
        return TaskHolder(
            (module.context as Context),
            NoopMonitor(29),
            8,
            ComposeDialogs(29)
        )
    }

    /**
     * Yields null unless guid, muid and sid are all present. The timestamp comes from invoking
     * target and is read through Number, so any numeric return becomes a Long.
     */
    override fun fromJson(json: JSONObject): ApiRequest? {
        val guid = JsonFields.optString(json, "guid") ?: return null
        val muid = JsonFields.optString(json, "muid") ?: return null
        val sid = JsonFields.optString(json, "sid") ?: return null
        return ApiRequest(((target as TimestampSource).invoke() as Number).toLong(), guid, muid, sid)
    }

    /**
     * Maps a code to a consent source and stores it for the given type in the kind-17 map. -20 and
     * 0 both give API. Any unlisted code, such as 10, stores UNSET rather than leaving the entry
     * out.
     */
    fun setConsentFromCode(consentType: DataSerializer, code: Int) {
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        val enumMap = target as EnumMap<DataSerializer, ConsentSource>
        enumMap[consentType] = source
    }

    fun putConsentStatus(consentType: DataSerializer, source: ConsentSource) {
        (target as EnumMap<DataSerializer, ConsentSource>)[consentType] = source
    }

    /**
     * Insets count only when the app bar fits system windows; otherwise null is stored. The update
     * runs only when the stored value actually changes, so repeated identical dispatches do not
     * request layout again.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        var newInsets: WindowInsetsCompat? = null
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            newInsets = windowInsetsCompat
        }
        if (!ObjectsCompat.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets
            // The bar draws only when it has a status-bar foreground and a positive top inset;
            // otherwise setWillNotDraw(true) lets it skip drawing.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        // The insets are returned unconsumed, so children still receive them.
        return windowInsetsCompat
    }

    /**
     * Kind 13 finishes a coroutine continuation from a completed task. The exception is checked
     * first: an exception resumes the continuation with that failure. A cancelled task cancels the
     * continuation and returns before resumeWith. Anything else resumes with the result. Other
     * kinds ignore completion.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> {
                val cncllblCntntnImpl = target as CancellableContinuationImpl<Any?>
                val exceptionEquals = task.exception
                val tResult = if (exceptionEquals == null) {
                    if (task.isCanceled) {
                        cncllblCntntnImpl.cancel(null)
                        return
                    }
                    Result.success(task.result)
                } else {
                    Result.failure(exceptionEquals)
                }
                cncllblCntntnImpl.resumeWith(tResult)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            17 -> {
                // For kind 17 the string is "1" followed by one code per DataSerializer constant,
                // in declaration order. Types never set use UNSET's code, so the length is always
                // one more than the number of constants. Other kinds use the default Object text.
                val stringBuilder = StringBuilder("1")
                for (consentType in DataSerializer.values()) {
                    val enumMap = target as EnumMap<DataSerializer, ConsentSource>
                    val source = enumMap[consentType] ?: ConsentSource.UNSET
                    stringBuilder.append(source.code)
                }
                stringBuilder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Returns the payload of the AppConfig held as target.
     */
    override fun zza(): Any? {
        return (target as AppConfig).payload
    }

    override fun sendEvent(level: Int, message: String?, args: List<Any?>, isTab: Boolean, includeIso: Boolean) {
        val client: RuntimeAware = target as MeasurementClient
        val configHolder = (client.owner as MeasurementRuntime).logger
        MeasurementRuntime.checkInitialized(configHolder)
        // Levels 1, 2, 4 and 5 select verbose, an error channel, debug and a warning channel;
        // every other level, 3 included, falls to info. For the error and warning levels, isTab
        // picks the monitored channel before includeIso is checked, and includeIso false picks the
        // unmonitored one. Example: level 5 with isTab false and includeIso true logs to warning.
        val channel = when (level - 1) {
            0 -> configHolder.verbose
            1 -> {
                if (isTab) {
                    configHolder.errorMonitored
                } else if (!includeIso) {
                    configHolder.errorNotMonitored
                } else {
                    configHolder.error
                }
            }
            3 -> configHolder.debug
            4 -> {
                if (isTab) {
                    configHolder.warningMonitored
                } else if (!includeIso) {
                    configHolder.warningNotMonitored
                } else {
                    configHolder.warning
                }
            }
            else -> configHolder.info
        }

        // One to three arguments go to the matching overload, and the three-argument form takes
        // the message first. An empty list, or more than three arguments, logs only the message
        // and drops the arguments.
        val size = args.size
        when (size) {
            1 -> channel.logWithArg(args[0], message)
            2 -> channel.logWithTwoArgs(args[0], message, args[1])
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    // DispatchListener's okhttp role: PdfOrderFragment's ratings.php reply, which
    // PriceResponseCallback (kind 1) handles now; nothing creates it (a second copy).
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // A failed call is only printed; the fragment is not told.
        e.printStackTrace()
    }

    @Throws(IOException::class)
    override fun onResponse(call: okhttp3.Call, e: okhttp3.Response) {
        val pdfOrder = target as PdfOrderFragment
        // Target must be the fragment. A non-successful status closes the response and throws
        // before the body is read.
        if (!e.isSuccessful) {
            e.close()
            throw IOException("Unexpected code $e")
        }
        // string() reads the whole body into memory at once.
        val string = e.body!!.string()
        try {
            // Variant 0 is posted before parsing. Variant 1 is posted only after all three fields
            // are set, so it is queued once the fields hold the new reply.
            pdfOrder.activity.runOnUiThread(
                RatingUpdateRunnable(this, 0)
            )
            // The reply is an object keyed by the fragment's pdfType, whose rating, downloads and
            // peoples fill price, reference and id. A missing key throws JSONException, which is
            // only printed, and the fields after it keep their old values.
            val obj = JSONObject(string).getJSONObject(pdfOrder.pdfType)
            pdfOrder.priceValue = obj.getDouble("rating")
            pdfOrder.orderReference = obj.getString("downloads")
            pdfOrder.orderId = obj.getString("peoples")
            pdfOrder.activity.runOnUiThread(
                RatingUpdateRunnable(this, 1)
            )
        } catch (e2: JSONException) {
            e2.printStackTrace()
        }
        // The page counter advances even when parsing failed. pdfEnabled is true only on the reply
        // that brings it to exactly 2: 0→1 false, 1→2 true, 2→3 false.
        pdfOrder.pageIndex++
        pdfOrder.pdfEnabled = pdfOrder.pageIndex == 2
    }
}
