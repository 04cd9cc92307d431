/*
 * Draws the content inside the billing save button, reading three Compose states so that it
 * recomposes when any of them changes. While loading it shows a small white spinner. Otherwise it
 * shows a label picked by whether a billing record already exists, dimmed when the button is
 * disabled.
 */
package billing.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel.BillingItemModel

class BillingButtonContent(
    private val model: BillingItemModel?,
    private val enabledState: State<Boolean>,
    private val loadingState: MutableState<Boolean>
) {
    /**
     * This is declared as a RowScope extension, so it can only be called from inside a Row-based
     * slot such as a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (loadingState.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
            )
        } else {
            Text(
                text = stringResource(if (model == null) R.string.saveBillingDetails else R.string.lbl_saved_billing_details),
                color = if (enabledState.value) Color.White else Color.White.copy(alpha = 0.3f),
                fontSize = 18.sp,
            )
        }
    }
}
