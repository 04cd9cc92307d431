package app.pdf.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes
import theme.DynamicColors

/**
 * Content composable that displays a list of payment methods with dividers.
 *
 * Features:
 * - Renders payment method items from provided list
 * - Passes the selection state of each method to its item
 * - Adds dividers between items for visual separation
 * - Uses remember to avoid recreating click handlers
 *
 * @param methods List of available payment methods
 * @param paymentModes The screen responsible for rendering each payment method item
 * @param selectedId ID of the currently selected payment method
 * @param onMethodSelected Callback invoked when a method is selected
 * @param colors Dynamic theme colors for styling
 */
@Composable
fun PaymentMethodListContent(
    methods: List<PaymentMethod>,
    paymentModes: PaymentModes,
    selectedId: Int,
    onMethodSelected: (PaymentMethod) -> Unit,
    colors: DynamicColors
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is matched by id alone, so methods that share an id all show as selected. An
        // empty list renders an empty column.
        methods.forEachIndexed { index, method ->
            // Memoize click handler to prevent recreation on each recomposition
            val onClick = remember(onMethodSelected, method) {
                { onMethodSelected(method) }
            }

            // Render the payment method item using the provided renderer
            paymentModes.paymentMethodItem(
                title = method.title,
                subtitle = method.subtitle,
                iconRes = method.iconRes,
                isSelected = selectedId == method.id,
                onClick = onClick,
                colors = colors
            )

            // Add divider between items (except after last item)
            if (index < methods.lastIndex) {
                TabRowDefaults.Divider(
                    modifier = Modifier.padding(horizontal = 16.dp), // Symmetrical horizontal padding
                    thickness = 1.dp,
                    color = colors.dividerColor
                )
            }
        }
    }
}
