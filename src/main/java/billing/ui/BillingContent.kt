/*
 * Draws the billing details screen in Compose: a header row with a back button and a title, then a
 * scrolling area with a description and content picked from the current BillingState.
 * BillingDefaults shows LoadingIndicator, ErrorState shows its message, and AstroListFragment
 * passes its billing list to SingleCardBillingList along with four handlers. Add and edit share
 * one bottom sheet. Each writes pendingState and then shows sheetState, with null for a new entry
 * and the tapped item for an edit. Delete and set-default go to viewModel.onItemAction as a
 * BillingAction.
 */
package billing.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.app.Activity
import app.compose.node.UiHelpers
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.DynamicColors

/**
 * state is a fixed value held by this instance, and the when below switches on it. To show a
 * different state, the screen needs an instance built with that new state.
 */
class BillingContent(
    val theme: DynamicColors,
    val context: Context,
    val state: BillingState,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val viewModel: BillingDetailsViewModel,
    val pendingState: MutableState<BillingModel.BillingItemModel?>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The caller's padding is applied before the background, so that inset area is not painted
        // with theme.background. The second padding insets the content inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(theme.background)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Back finishes the hosting Activity. If context is not an Activity, the safe cast
                // gives null and the click does nothing. The lambda is remembered per context.
                val onBackClick = remember(context) { { (context as? Activity)?.finish(); Unit } }
                // The UiHelpers calls nest from the inside out. The 40dp size goes through
                // withRoundedClip, then withBorder with 1dp and theme.border, then withBackground
                // with theme.accent. clickable is chained onto the result.
                Box(
                    modifier = UiHelpers.withBackground(
                        8f,
                        UiHelpers.withBorder(
                            8f,
                            UiHelpers.withRoundedClip(Modifier.size(40.dp), 8f),
                            1.dp,
                            theme.border
                        ),
                        theme.accent
                    ).clickable { onBackClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBackIosNew,
                        contentDescription = "Back",
                        modifier = Modifier.size(20.dp),
                        tint = theme.primaryText
                    )
                }

                Spacer(Modifier.width(10.dp))

                Text(
                    text = stringResource(R.string.billing_details),
                    style = TextStyle(
                        color = theme.primaryText,
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_medium))
                    )
                )
            }

            // Only this inner column scrolls, so the header row above stays in place while the
            // description and billing content move.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = stringResource(R.string.billing_details_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp),
                    color = theme.primaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_regular)),
                    lineHeight = 22.sp
                )

                UiHelpers.addSpacer(24.0F, Modifier)

                // Binding state to currentState gives each branch its smart-cast type, so it can
                // read billingList or message directly.
                when (val currentState = state) {
                    is BillingDefaults -> {
                        LoadingIndicator()
                    }

                    is AstroListFragment -> {

                        // pendingState is cleared before the sheet opens, so an item picked
                        // earlier for editing is not still pending when adding a new entry. Both
                        // steps run in a launched coroutine because show() suspends.
                        val onAddNewClick: () -> Unit = remember(scope, sheetState) {
                            {
                                scope.launch {
                                    pendingState.value = null
                                    sheetState.show()
                                }
                            }
                        }

                        // Keyed only on viewModel, so this lambda keeps the context from its first
                        // composition until viewModel changes.
                        val onDeleteBilling: (BillingModel.BillingItemModel) -> Unit = remember(viewModel) {
                            { viewModel.onItemAction(context, BillingAction.Delete(it)) }
                        }
                        // Same flow as add, except the tapped item is stored in pendingState
                        // before the sheet opens.
                        val onEditBilling: (BillingModel.BillingItemModel) -> Unit = remember(scope, sheetState) {
                            {
                                scope.launch {
                                    pendingState.value = it
                                    sheetState.show()
                                }
                            }
                        }
                        val onMakeDefaultBilling: (BillingModel.BillingItemModel) -> Unit = remember(viewModel) {
                            { viewModel.onItemAction(context, BillingAction.SetDefault(it)) }
                        }

                        // The handlers are passed by position, so their order must match the
                        // parameters of SingleCardBillingList.
                        SingleCardBillingList(
                            currentState.billingList,
                            onAddNewClick,
                            onDeleteBilling,
                            onEditBilling,
                            onMakeDefaultBilling,
                            dynamicColors = theme,
                        )
                    }

                    is ErrorState -> {
                        // The message is either the fixed text or the exception message set by
                        // BillingDetailsLoader.
                        ErrorMessage(currentState.message)
                    }
                }

            }
            // end of column
        }
    }


}
