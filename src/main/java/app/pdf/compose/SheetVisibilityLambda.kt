package app.pdf.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that shows the sheet for kinds 3 to 7 and hides it for all others. */
@OptIn(ExperimentalMaterial3Api::class)
class SheetVisibilityLambda(
    private val kind: Int,
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both bounds are inclusive, so kinds 3 and 7 show and 2 or 8 hide.
        if (kind in 3..7) sheetState.show() else sheetState.hide()
    }
}
