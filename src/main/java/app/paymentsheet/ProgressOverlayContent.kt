/*
 * Draws the primary button's status inside animated content: a processing indicator while busy, a
 * checkmark icon once a result holder arrives, and nothing when idle or absent.
 */
package app.paymentsheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import progress.IdleConfig
import progress.InProgressConfig
import app.parcel6.ReportConfig
import app.parcel6.ResultHolder2
import app.chat.IconResourceIds

@Composable
fun AnimatedContentScope.ProgressOverlayContent(
    showProgress: Boolean,
    toShow: ReportConfig?,
) {
    // showProgress overrides toShow, so a result holder is neither drawn nor has its onComplete
    // run while this is true.
    if (showProgress) {
        ProcessingIndicator()
        return
    }
    when (toShow) {
        is InProgressConfig -> ProcessingIndicator()
        is ResultHolder2 -> {
            // Keyed on toShow, so onComplete runs once per distinct result object rather than on
            // every recomposition.
            LaunchedEffect(toShow) {
                toShow.onComplete()
            }
            Icon(
                painter = painterResource(IconResourceIds.stripe_ic_paymentsheet_googlepay_primary_button_checkmark),
                contentDescription = null,
                modifier = Modifier.requiredSize(48.dp),
                tint = MaterialTheme.colors.onSurface,
            )
        }
        is IdleConfig, null -> Unit
    }
}
