/*
 * Handles six-digit code input through one Function1 keyed by selector, reading and writing the
 * holder's fieldState. Selector 1 installs an autofill handler that is itself a selector 2
 * instance. Selector 0 turns field text into a form entry keyed by the holder's identifier. The
 * remaining branch feeds autofilled text into the digit fields.
 */
package app.ui.compose

import androidx.compose.material.J_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onAutofillText
import androidx.compose.ui.text.AnnotatedString
import app.forms.FormFieldEntry
import app.functions.ListUtils

class DigitInputLambda(
    val holder: OtpElement,
    val selector: Int
) : Function1<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?): Any {
        when (selector) {
            1 -> {
                val receiver = param1 as SemanticsPropertyReceiver
                receiver.onAutofillText(
                    action = DigitInputLambda(holder, 2) as (AnnotatedString) -> Boolean
                )
                return Unit
            }

            0 -> {
                val text = param1 as String
                val firstValue = holder.identifier
                // The entry counts as complete only at exactly six characters: "12345" gives false
                // and "123456" gives true.
                val isComplete = text.length == 6

                val pair = FormFieldEntry(text, isComplete)
                val result = ListUtils.singletonOf(Pair(firstValue, pair))

                return result
            }

            else -> {
                val annotatedString = param1 as AnnotatedString
                val container = holder.fieldState
                container.code = J_2.k(container.code, annotatedString.text)
                val text = container.code

                // Once all six digits arrived, spread them over the fields
                if (text.length == 6) {
                    container.fillDigits(0, text)
                    // Clearing code afterwards lets the next autofill start from empty.
                    container.code = ""
                }

                // True reports the autofill text as handled.
                return true
            }
        }
    }
}
