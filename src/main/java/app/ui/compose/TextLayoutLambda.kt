/*
 * Bridges text layout and item-pick callbacks. One state holds either the latest TextLayoutResult
 * or a Boolean, and the callback receives the derived value. Selector 1 must run before selector 2
 * on the same state, because selector 2 reads the stored layout to map a position to a character
 * offset.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import app.paymentsheet.OptionItem

class TextLayoutLambda(
    val state: MutableState<Any?>,
    val callback: Function1<Any?, Unit>,
    val i: Int
) : Function1<Any?, Any> {

    /**
     * Same as the primary constructor, with callback and state in swapped positions.
     */
    constructor(
        callback: Function1<Any?, Unit>,
        state: MutableState<Any?>,
        i: Int
    ) : this(state, callback, i)

    override fun invoke(param1: Any?): Any {
        when (i) {
            2 -> {
                // Handle offset for placeholder rect position
                val offset = param1 as Offset
                var offsetValue = offset

                // Find matching placeholder rect for current offset
                val rects = (state.value as TextLayoutResult?)?.placeholderRects
                if (rects != null) {
                    val matchingRect = rects.filterNotNull().firstOrNull { rect ->
                        offset.x > rect.topLeft.x && offset.x < rect.topRight.x
                    }

                    // Adjust offset to topRight of matching rect if found
                    if (matchingRect != null) {
                        // A point inside a placeholder moves 0.1 past the placeholder's right
                        // edge, so the lookup lands after it instead of inside it.
                        offsetValue = matchingRect.topRight.copy(x = matchingRect.topRight.x + 0.1f)
                    }
                }

                val layoutResult = state.value as TextLayoutResult?
                if (layoutResult != null) {
                    val offsetForPosition = layoutResult.getOffsetForPosition(offsetValue)
                    // The callback gets one less than the character offset: a position at offset 5
                    // reports 4.
                    val adjustedOffset = offsetForPosition - 1
                    callback(adjustedOffset)
                }
            }
            1 -> {
                val textLayoutResult = param1 as TextLayoutResult
                state.value = textLayoutResult
                callback(textLayoutResult)
            }
            // Dropdown picks forward the item before the state is set to false; the last branch
            // sets false first, then calls back.
            0 -> {
                val item = param1 as DropdownItem
                callback(item)
                state.value = false
            }
            else -> {
                val item = param1 as OptionItem
                state.value = false
                callback(item)
            }
        }
        return Unit
    }
}
