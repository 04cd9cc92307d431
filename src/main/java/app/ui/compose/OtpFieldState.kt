/*
 * Holds a six-digit code as six string flows, one per field, and exposes their joined value as
 * otpState. fillDigits writes typed or pasted text into those flows.
 */
package app.ui.compose

import androidx.compose.ui.text.input.KeyboardType
import app.state.DataFlow
import app.state.StateFlowFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlin.math.min

class OtpFieldState {
    var code: String = ""
    val keyboardType = KeyboardType.NumberPassword

    val digitStates = List(6) {
        MutableStateFlow("")
    }

    // Joined value of all digit fields
    val otpState = DataFlow(
        if (digitStates.isEmpty()) {
            StateFlowFactory.singleValueFlow(emptyList<String>().joinToString(""))
        } else {
            combine(digitStates) { digits -> digits.joinToString("") }
        }
    ) {
        digitStates.map { it.value }.joinToString("")
    }

    /**
     * Returns 1 when text equals the field's value and 0 after clearing. Otherwise only digits are
     * kept; exactly six digits fill from field 0, and fewer fill from index up to field 5.
     * Example: index 4 with "123" sets fields 4 and 5 and returns 2.
     */
    fun fillDigits(index: Int, text: String): Int {
        if (text == digitStates[index].value) return 1

        if (text.isEmpty()) {
            digitStates[index].value = ""
            return 0
        }

        val allDigits = text.filter {
            it in DIGITS
        }

        val start = if (allDigits.length == 6) 0 else index

        val count = min(6 - start, allDigits.length)
        repeat(count) {
            digitStates[start + it].value = allDigits[it].toString()
        }
        return count
    }

    companion object {
        val DIGITS = '0'..'9'
    }
}
