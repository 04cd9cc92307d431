/*
 * Packs several unrelated Compose and view callbacks into one Function1, with selector picking the
 * branch and payload, flag and owner carrying the values that branch captured. Each branch casts
 * payload, owner and the argument to the types it expects, so the selector must be paired with
 * matching values or a cast throws. Branches 3 and 4 return their delegate's result; the others
 * return Unit.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogHostKt
import app.paymentsheet.ViewUtils
import app.text.ResolvableText
import com.google.android.gms.wallet.button.PayButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLambda(
    val payload: Any?,
    val flag: Boolean,
    val owner: Any?,
    val selector: Int
) : Function1<Any?, Any?> {

    /**
     * Same as the primary constructor, with flag and payload in swapped positions.
     */
    constructor(
        flag: Boolean,
        payload: Any?,
        owner: Any?,
        selector: Int
    ) : this(payload, flag, owner, selector)

    /**
     * Builds a selector 2 instance: the context becomes payload and the function becomes owner.
     */
    constructor(
        flag: Boolean,
        function0: Function0<*>,
        context: Context
    ) : this(context, flag, function0, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?): Any? {
        when (selector) {
            0 -> {
                val context = payload as Context
                val scopeState = owner as State<*>
                val receiver = param1 as SemanticsPropertyReceiver
                // The description is resolved from the state's current ResolvableText at each
                // call, using the payload context.
                receiver.contentDescription = (scopeState.value as ResolvableText).resolve(context)

                // When flag is false the node also gets an empty editable text.
                if (!flag) {
                    receiver.editableText = AnnotatedString("")
                }
            }

            1 -> {
                val scope = payload as CoroutineScope
                val requester = owner as BringIntoViewRequester
                val focusState = param1 as FocusState

                // Only gaining focus scrolls, and only when flag allows it. bringIntoView
                // suspends, so it runs in a coroutine on the captured scope.
                if (focusState.hasFocus && flag) {
                    scope.launch {
                        requester.bringIntoView()
                    }
                }
            }

            2 -> {
                val checkoutScope = owner as Function0<*>
                val config = payload as Context
                val shouldProceed = param1 as List<AnnotatedString.Range<String>>

                // With flag false nothing happens. Otherwise the function runs first, then the
                // first annotated range's item is parsed as a URI and opened. An empty list runs
                // only the function.
                if (flag) {
                    checkoutScope.invoke()

                    shouldProceed.firstOrNull()?.let { link ->
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(link.item)
                        }
                        config.startActivity(intent)
                    }
                }
            }

            3 -> {
                val pagerState = payload as PagerState
                val selectedScope = owner as CoroutineScope
                val scopeParam = param1 as SemanticsPropertyReceiver
                return PagerKt.h(flag, pagerState, selectedScope, scopeParam)
            }

            4 -> {
                val disposableState = payload as NavBackStackEntry
                val content = owner as List<*>
                val scope = param1 as DisposableEffectScope
                return DialogHostKt.a(disposableState, flag, content, scope)
            }

            else -> {
                val minHeight = payload as Int?
                val requester = owner as Function0<*>
                val payButton = param1 as PayButton

                // The button's child at position 2, if present, takes payload as its minimum
                // height. A null payload keeps the current height.
                val view = ViewUtils.childAt(payButton, 2)
                if (view != null) {
                    view.minimumHeight = minHeight?.toInt() ?: view.minimumHeight
                }

                // A disabled button is drawn at half opacity and loses its click listener, so the
                // function can run only while flag is true.
                val alpha = if (flag) 1.0f else 0.5f
                payButton.alpha = alpha
                payButton.isEnabled = flag

                if (flag) {
                    payButton.setOnClickListener {
                        requester.invoke()
                    }
                } else {
                    payButton.setOnClickListener(null)
                }
            }
        }
        return Unit
    }
}
