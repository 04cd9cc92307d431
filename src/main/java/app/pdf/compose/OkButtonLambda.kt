package app.pdf.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/**
 * Stateless row content, so one shared instance serves every caller; invoke hands its scope,
 * composer and int arguments on to the composable Ok text in its compiled form.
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
        (@Composable { _: RowScope ->
            Text(
                text = "Ok",
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_bold)
                )
            )
        } as (RowScope, Composer, Int) -> Unit)(rowScope, composer, i)
    }
}
