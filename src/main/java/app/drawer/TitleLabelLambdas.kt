/*
 * Supplies the update dialog's title and body text as composables, each drawing one string
 * resource in its own font resource.
 */
package app.drawer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object TitleLabelLambdas {
    /**
     * Title text at 20 sp, passed as the AlertDialog's title.
     */
    val firstLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2132019488),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(2131296280))
        )
    }


    /**
     * Body text at 16 sp with a 24 sp line height, passed as the AlertDialog's text.
     */
    val secondLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2132017195),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(2131296277)),
            lineHeight = 24.sp
        )
    }

}
