package app.paymentsheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The premium report screen's effect on its "left the report" flag (set by its back action as the
 * screen closes): a screen that is shown again starts with the flag cleared.
 */
class ReportVisibilityEffect(private val isViewingReport: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isViewingReport.value) isViewingReport.value = false
    }
}
