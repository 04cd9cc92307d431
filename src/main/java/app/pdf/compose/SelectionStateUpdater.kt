/*
 * Writes a selected value and its code into two states. Mode 0 does only that, and any other mode
 * also logs the stored value under the VarshaphalYear_LOG tag.
 */
package app.pdf.compose

import androidx.compose.runtime.MutableState
import android.util.Log

class SelectionStateUpdater(
    val valueState: MutableState<String>,
    val codeState:  MutableState<String>,
    val mode:       Int
) : Function2<String, String, Unit> {
    override fun invoke(value: String, code: String) {
        when (mode) {
            0 -> { valueState.value = value; codeState.value = code }
            else -> {
                valueState.value = value; codeState.value = code
                Log.d("VarshaphalYear_LOG", "selectedVarshaphalYear: ${valueState.value}")
            }
        }
    }
}
