package app.pdfreport.components

import actions.HorizontalDragAction
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.TestimonialsArray

/**
 * Carries the index and list it was built with, so a handler made for an earlier selection would
 * report a swipe against that earlier index.
 */
class TestimonialSwipeHandler(
    val index: Int,
    val items: List<TestimonialsArray>,
    val onSelect: (Int) -> Unit,
    val dragOffset: MutableState<Float>
) : PointerInputEventHandler {
    /**
     * Drag deltas go into dragOffset through HorizontalDragAction, and the swipe is settled only
     * when the drag ends.
     */
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragEnd = SwipeEndAction(index, items, onSelect, dragOffset, 1),
            onHorizontalDrag = HorizontalDragAction(dragOffset, 16)
        )
    }
}
