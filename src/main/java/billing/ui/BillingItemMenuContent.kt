/*
 * Renders a dropdown menu for one billing item inside a column, with edit, delete and set-default
 * entries. Each entry passes the item to its callback and then closes the menu by writing false
 * into the shared menuExpanded state. The edit entry and its divider appear only when the item is
 * not the default.
 */
package billing.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import theme.DynamicColors

@Composable
fun ColumnScope.BillingItemMenuContent(item: BillingModel.BillingItemModel, onEdit: (BillingModel.BillingItemModel) -> Unit, colors: DynamicColors, onDelete: (BillingModel.BillingItemModel) -> Unit, onSetDefault: (BillingModel.BillingItemModel) -> Unit, menuExpanded: MutableState<Boolean>) {
    // A default item gets no edit entry, so its menu starts with delete.
    if (!item.isDefault) {
        // The callback runs before the menu state is cleared, so it still sees the menu open.
        DropdownMenuItem(onClick = {
            onEdit(item)
            menuExpanded.value = false
        }, modifier = Modifier.padding(8.dp)) {
            Text(stringResource(R.string.edit), color = colors.textColor)
        }
        TabRowDefaults.Divider(modifier = Modifier.padding(horizontal = 8.dp), color = colors.dividerColor)
    }

    DropdownMenuItem(onClick = {
        onDelete(item)
        menuExpanded.value = false
    }, modifier = Modifier.padding(8.dp)) {
        Text(stringResource(R.string.delete), color = colors.textColor)
    }
    TabRowDefaults.Divider(modifier = Modifier.padding(horizontal = 8.dp), color = colors.dividerColor)

    DropdownMenuItem(onClick = {
        onSetDefault(item)
        menuExpanded.value = false
    }, modifier = Modifier.padding(8.dp)) {
        Text(stringResource(R.string.SetDefaultAddress), color = colors.textColor)
    }
}
