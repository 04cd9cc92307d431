package app.pdf.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Stateless row content, so one shared instance serves every caller; invoke ignores its scope,
 * composer and int arguments.
 */
class OkButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    companion object {
        @JvmField
        val instance = OkButtonLambda()
    }

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        i: Int
    ) {
        Text(
            text = "Ok",
            fontSize = 16.sp,
            fontFamily = FontFamily(
                Font(R.font.inter_bold)
            )
        )
    }
}
