package app.pdfreport.components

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
     * Drag deltas go into dragOffset, and the swipe is settled only when the drag ends: a drag of
     * more than 100 px to the right shows the previous testimonial, to the left the next one, with
     * no wrapping at either end. The offset is then cleared.
     */
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragEnd = {
                if (dragOffset.value > 100f && index > 0) {
                    onSelect(index - 1)
                } else if (dragOffset.value < -100f && index < items.size - 1) {
                    onSelect(index + 1)
                }
                dragOffset.value = 0f
            },
            onHorizontalDrag = { _, dragAmount -> dragOffset.value += dragAmount }
        )
    }
}
