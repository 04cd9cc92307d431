/*
 * Each method reads the mutable target through its own unchecked cast, so an instance can only use
 * the method that matches what target currently holds. The constructor fills target by kind, so
 * callers of the insets, trace, ACS and token methods must assign target first. parseEcPublicKey
 * builds an EC public key from a map or from text. parseAcsData uses it for both ephemeral keys.
 * toTraceProto converts a Trace and its child traces into a message.
 */
package app.sync.store

// Roles of ResponseHandler that only library internals create: the Stripe 3DS2 ACS-data and EC key
// parsing, the ServiceLoader/set holder (kinds 8 and 9), Material BottomAppBar's window-insets
// listener, Firebase Performance's trace-to-proto converter (kind 10), an activity window-insets
// listener and the reCAPTCHA token continuation of Firebase Auth. The served libraries (and the
// Firebase stand-ins) hold their own; no app class creates these, so they stay out of the build
// (build/excluded.txt).

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.perf.metrics.Trace
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Collections
import java.util.ServiceLoader

class ResponseHandlerLibraryRoles : G2.Q_2, OnApplyWindowInsetsListener, Continuation<Any?, Any?> {
    /**
     * A target of the wrong type makes the calling method throw ClassCastException.
     */
    var target: Any? = null
    val kind: Int
    companion object {
        /**
         * A Map input is used directly. Any other value is turned to text, with null becoming an
         * empty string, and parsed by k5.e.i. A missing parameter spec or a KeyFactory failure is
         * rethrown as T4.g_2.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parseEcPublicKey(o1: Any?): ECPublicKey = when (o1){
            is Map<*,*> -> a5.b_2.h(o1 as Map<String, Any>)
            else -> a5.b_2.h(k5.e.i(-1, o1?.toString() ?: ""))
        }.run {
            // B.b() and C.b() become the point's x and y on the curve spec that a5.c.a finds for
            // A.
            a5.c.a(A)?.let { spec ->
                ECPoint(this.B.b(), this.C.b()).let { point ->
                    try {
                        KeyFactory.getInstance("EC").generatePublic(
                            ECPublicKeySpec(point, spec)) as ECPublicKey
                    } catch (e: NoSuchAlgorithmException) { throw T4.g_2(e.message, e) } catch (
                        e: InvalidKeySpecException) { throw T4.g_2(e.message, e) } } } ?: throw
            T4.g_2("Couldn't get EC parameter spec for curve $A") }

    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 loads a ServiceLoader and kind 9 leaves target null. Every other kind starts with
        // an empty insertion-ordered LinkedHashSet.
        when (kind) {
            8 -> target = ServiceLoader.load(u8.a_2::class.java)
            9 -> target = null
            else -> target = LinkedHashSet<Any>()
        }
    }


    /**
     * Stores each inset side its flag enables. A re-layout happens only when the left or right
     * inset changed: a left inset going from 0 to 24 cancels d and c_2, then calls l() and k().
     * The insets are returned unconsumed.
     */
    override fun b(p0: View, p1: WindowInsetsCompat, p2: G2.S_2): WindowInsetsCompat {
        val b1 = target as BottomAppBar
        if (b1.y) b1.F = p1.getSystemWindowInsetBottom()
        var z = false
        if (b1.z) {
            if (b1.H != p1.getSystemWindowInsetLeft()) z = true
            b1.H = p1.getSystemWindowInsetLeft()
        }
        var z2 = false
        if (b1.A) {
            if (b1.G != p1.getSystemWindowInsetRight()) z2 = true
            b1.G = p1.getSystemWindowInsetRight()
        }
        if (z || z2) {
            b1.d?.cancel()
            b1.c_2?.cancel()
            b1.l()
            b1.k()
        }
        return p1
    }


    fun toTraceProto(): C4.E_2 {
        val traceBuilder = C4.E_2.R()
        val source = target as Trace
        traceBuilder.n(source.d)
        traceBuilder.l(source.w.a)
        traceBuilder.m(source.w.E(source.x))
        // Each entry of e_2 is copied as a key and its current value.
        for (v4 in source.e_2.values as Collection<v4.c>) {
            traceBuilder.k(v4.a, v4.b.get())
        }
        if (!source.i_2.isEmpty()) {
            // Child traces are converted recursively through ResponseHandler with kind 10, so
            // nested traces become nested messages.
            for (ig in source.i_2) {
                traceBuilder.j(
                    ResponseHandler(
                        target = ig,
                        kind = 10
                    ).toTraceProto())
            }
        }
        val attributes: Map<String, String> = source.attributes
        // i() is called before both direct writes into the built message b.
        traceBuilder.i()
        C4.E_2.C(traceBuilder.b as C4.E_2).putAll(attributes)
        // Snapshot the non-null sessions while holding the trace's session lock
        val sessions = synchronized(source.g) {
            val nonNullSessions = ArrayList<y4.a_2>()
            for (session in source.g as List<y4.a_2?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        // When s returns null, no sessions are attached to the message.
        val perfSessions = y4.a_2.s(sessions)
        if (perfSessions != null) {
            traceBuilder.i()
            C4.E_2.E(traceBuilder.b as C4.E_2, Arrays.asList(*perfSessions))
        }
        return traceBuilder.g() as C4.E_2
    }


    /**
     * The parsed data is copied into a LinkedHashMap for each field. A missing acsURL becomes the
     * text "null" through the string template. Any failure is reported to target as p8.c and then
     * rethrown to the caller.
     */
    fun parseAcsData(acsData: JSONObject): s8.a_2 = runCatching {
        k5.e.i(-1, acsData.toString()).let { data->
            s8.a_2(
                LinkedHashMap<String, Any>(data)?.let { acsURL ->
                    "${acsURL["acsURL"]}"},
                parseEcPublicKey(LinkedHashMap<String, Any>(data)
                    ?.let { contents ->  contents["acsEphemPubKey"]}),
                parseEcPublicKey(LinkedHashMap<String, Any>(data)?.let {
                        contents -> contents["sdkEphemPubKey"]
                }))
        }
    }.onFailure {
        (target as p8.c).c(
            IllegalArgumentException("Failed to parse ACS data: $acsData", it))}.getOrThrow()


    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat?): WindowInsetsCompat? {
        val b1 = target as s2.g_2
        val baseItem = b1.i_2
        if (baseItem != null) {
            // The item previously added is removed first, so at most one item from this listener
            // stays registered.
            b1.a.j0.remove(baseItem)
        }
        // Null insets leave nothing registered after the removal.
        if (p1 != null) {
            s2.f_2(b1.d, p1).let {
                b1.i_2 = it
                it.e(b1.getWindow())
                b1.a.e(it)
            }
        }
        return p1
    }


    override fun then(task: Task<Any?>): Any? {
        val show = target as a.a_2

        if (task.isSuccessful) {
            // A successful result must be a String, or the cast throws.
            return show.v(task.result as String)
        } else {
            // checkNotNull throws if a failed task carries no exception.
            val exception = Preconditions.checkNotNull(task.exception)
            Log.e("RecaptchaCallWrapper", ("Failed to get Recaptcha token, error - "
                    + exception.message) + "\n\n Failing open with a fake token.")
            // On failure, the call goes ahead with the fixed token "NO_RECAPTCHA" instead of
            // failing.
            return show.v("NO_RECAPTCHA")
        }
    }

}
