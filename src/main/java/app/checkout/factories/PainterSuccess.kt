/*
 * Success variant of ActionEvent that carries the loaded painter together with its ImageResult.
 */
package app.checkout.factories

import androidx.compose.ui.graphics.painter.Painter
import image.ImageResult

class PainterSuccess(
    @JvmField val painter: Painter,
    @JvmField val result: ImageResult
) : ActionEvent() {
    override fun getPainter(): Painter = painter

    /**
     * Two instances are equal only when both painter and result are equal, which matches
     * hashCode's combination of 31 times painter's hash plus result's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterSuccess) return false
        if (painter != other.painter) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = painter.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }
}
