/*
 * Supplies the update dialog's two button labels as RowScope composables, each drawing one string
 * resource in the same font resource; ConfirmButtonContent and DismissButtonContent pass them as
 * the Button content.
 */
package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font

object ButtonLabelLambdas {
    /**
     * Label of the confirm button, which installs the downloaded update.
     */
    val firstLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = 2132017917),
            fontFamily = FontFamily(Font(2131296280))
        )
    }

    /**
     * Label of the dismiss button, which only hides the dialog.
     */
    val secondLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = 2132017995),
            fontFamily = FontFamily(Font(2131296280))
        )
    }

}
