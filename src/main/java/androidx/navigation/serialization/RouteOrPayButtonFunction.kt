/*
 * Holds one of two one-argument behaviours, chosen by the constructor used. The first passes its
 * stored serializer, index, type map and name, with the incoming NavArgumentBuilder, to
 * RouteSerializerKt.c. The second stores button settings and, given a Context, builds a PayButton.
 * Outside edit mode it loads the wallet dynamite module and asks for the inner view over a Binder
 * call. Most failures are logged rather than thrown, and the button is returned either way.
 */
package androidx.navigation.serialization

import C1.e
import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.navigation.NavArgumentBuilder
import app.paymentsheet.m
import app.paymentsheet.n
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.wallet.zza
import com.google.android.gms.internal.wallet.zzc
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton

/**
 * Single-argument function that either configures a route navigation argument or creates a [PayButton]
 * view, depending on which constructor was used.
 */
class RouteOrPayButtonFunction private constructor(
    val id: Int,
    val first: Any?,
    val number: Int,
    val second: Any?,
    val text: String?,
) : Function1<Any?, Any?> {

    /**
     * Sets id 0; number holds the argument index and second holds the type map.
     */
    constructor(serializer: ac.b_2<*>, index: Int, typeMap: Map<*, *>, name: String?) :
        this(0, serializer, index, typeMap, name)

    /**
     * Sets id 1; number holds the corner radius and second holds the button type.
     */
    constructor(theme: m, type: n, cornerRadius: Int, allowedPaymentMethods: String?) :
        this(1, theme, cornerRadius, type, allowedPaymentMethods)

    /**
     * The primary constructor is private, so id is only ever 0 or 1, and any non-zero id means the
     * PayButton branch.
     */
    override fun invoke(x0: Any?): Any? = when (id) {
        0 -> RouteSerializerKt.c(first as ac.b_2<*>, number, second as Map<*, *>, text, x0 as NavArgumentBuilder)
        else -> {
            val theme = first as m
            val type = second as n
            val context = x0 as Context
            val button = PayButton(context)
            val optionsBuilder = ButtonOptions.b0()
            val themeValue = theme.a
            val options = optionsBuilder.b as ButtonOptions
            options.b = themeValue
            val typeValue = type.a
            options.a = typeValue
            options.c = number
            val cornerRadius = number
            val allowedPaymentMethods = text
            options.d = allowedPaymentMethods
            val buttonBuilder = button.b
            // A zero type or theme keeps the value already in the button's options. Corner radius
            // is always copied, and the payment methods only when non-null.
            if (typeValue != 0) {
                (buttonBuilder.b as ButtonOptions).a = typeValue
            }
            if (themeValue != 0) {
                (buttonBuilder.b as ButtonOptions).b = themeValue
            }
            (buttonBuilder.b as ButtonOptions).c = cornerRadius
            if (allowedPaymentMethods != null) {
                (buttonBuilder.b as ButtonOptions).d = allowedPaymentMethods
            }
            // In edit mode no remote view is requested; only button.a runs with the options.
            if (!button.isInEditMode) {
                button.removeAllViews()
                val buttonOptions = buttonBuilder.b as ButtonOptions
                // A non-zero result here takes the same button.a path as edit mode and logs,
                // skipping the remote creator.
                if (e.d.c(button.context, 232100000) != 0) {
                    button.a(buttonOptions)
                    Log.e("PayButton", "Failed to create latest buttonView: Google Play Services version is outdated.")
                } else if (TextUtils.isEmpty(buttonOptions.d)) {
                    Log.e("PayButton", "Failed to create buttonView: allowedPaymentMethods cannot be empty.")
                } else {
                    val buttonContext = button.context
                    K_2.h(buttonContext)
                    // A load failure is rethrown as IllegalStateException, so invoke throws here,
                    // unlike the later failures, which are only logged.
                    val module: N1.f_2 = try {
                        N1.f_2.c(buttonContext, N1.f_2.b, "com.google.android.gms.wallet_dynamite")
                    } catch (ex: N1.b_2) {
                        throw IllegalStateException(ex)
                    }
                    var view: View? = null
                    try {
                        val binder: IBinder? = module.b("com.google.android.gms.wallet.dynamite.PayButtonCreatorChimeraImpl")
                        val creator: zza? = if (binder == null) {
                            null
                        } else {
                            val localInterface: IInterface? =
                                binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                            // A binder in the same process returns its local interface; otherwise
                            // a proxy is built around the binder.
                            if (localInterface is h2.b_2) {
                                localInterface
                            } else {
                                h2.b_2(binder, "com.google.android.gms.wallet.button.IPayButtonCreator")
                            }
                        }
                        if (creator != null) {
                            val wrapper = M1.b_2(arrayOf<Context>(module.a, buttonContext))
                            // Writes the context wrapper and then the options into the request
                            // parcel, in that order, before the transaction.
                            val parcel: Parcel = creator.zza()
                            zzc.zzd(parcel, wrapper)
                            zzc.zzc(parcel, buttonOptions)
                            val reply: Parcel = creator.zzb(1, parcel)
                            // The returned binder is unwrapped into the View, and the reply parcel
                            // is recycled once it has been read.
                            val result = M1.b_2.a(reply.readStrongBinder())
                            reply.recycle()
                            view = M1.b_2.b(result) as View?
                        } else {
                            Log.e("PayButtonProxy", "Failed to get the actual PayButtonCreatorChimeraImpl.")
                        }
                    } catch (ex: RemoteException) {
                        Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", ex)
                    } catch (ex: N1.b_2) {
                        Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", ex)
                    }
                    button.c = view
                    if (view == null) {
                        Log.e("PayButton", "Failed to create buttonView")
                    } else {
                        button.addView(view)
                        // The button itself is the inner view's click listener, so taps on the
                        // remote view reach the PayButton.
                        button.c.setOnClickListener(button)
                    }
                }
            } else {
                button.a(buttonBuilder.b as ButtonOptions)
            }
            button
        }
    }
}
