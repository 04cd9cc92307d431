/*
 * Fills in the semantics of a saved payment option. The private kind is set by whichever public
 * constructor is used: 0 for an OffsetProvider and 1 for a plain text value.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

class b_2 private constructor(
    @JvmField val a: Int,
    @JvmField val d: Any?,
    @JvmField val b: Boolean,
    @JvmField val c: Boolean,
) : Function1<Any?, Any?> {

    constructor(provider: OffsetProvider, selected: Boolean, enabled: Boolean) : this(
        a = 0,
        d = provider,
        b = selected,
        c = enabled,
    )

    constructor(value: String, selected: Boolean, enabled: Boolean) : this(
        a = 1,
        d = value,
        b = selected,
        c = enabled,
    )

    /**
     * Kind 0 hands the provider and both flags to h, while kind 1 writes the semantics itself.
     */
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> h(
            d as OffsetProvider,
            b,
            c,
            p1 as SemanticsPropertyReceiver,
        )

        else -> {
            val text = d as String
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.testTag = "PaymentSheetSavedPaymentOption"
            receiver.selected = b
            receiver.text = AnnotatedString(text)
            // The constructor's enabled flag is stored in c, so only an option built with enabled
            // false gets the disabled marker.
            if (!c) receiver.disabled()
            Unit
        }
    }
}
