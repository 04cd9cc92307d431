/*
 * Builds the wallet top-up section of a Compose screen and starts the payment flow from it. It
 * shows the current balance, then an amount field, then a horizontally scrolling row of preset
 * amount chips, then an Add Money button. The caller owns `amount` and `selectedAmountIndex`, and
 * both the text field and the chip taps write them. The chips read them back to decide which one
 * is highlighted, and `onPay` reads them when the button is clicked. `festiveSeason` enlarges the
 * chips, shows animated offer badges and decides whether offer extras are put on the payment
 * intent. `onPay` checks the entered amount against a minimum that depends on `isIndian`, then
 * either shows a toast or starts `PaymentWalletType` with the amount, the chat session id and any
 * selected offer.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentWalletType
import theme.DynamicColors

/**
 * Holds every input the section needs; the `State` parameters are references owned by the caller,
 * so reading their `.value` during composition makes this UI recompose when the caller updates
 * them.
 */
internal class WalletScreenContent(
    private val dynamicColors: DynamicColors,
    private val isIndian: Boolean,
    private val context: Context,
    private val walletOffers: State<List<WalletOffers>>,
    private val chatSessionId: String?,
    private val wallet: Wallet,
    private val currencySymbol: String,
    private val walletBalance: State<String>,
    private val currentList: List<Pair<String, String?>>,
    private val amount: MutableState<String>,
    private val selectedAmountIndex: MutableIntState,
    private val festiveSeason: MutableState<Boolean>
) {

    /**
     * Emits its elements one after another into the caller's layout; the `ColumnScope` is passed
     * in explicitly and brought into scope with `with` rather than taken as a receiver.
     */
    @Composable
    fun invoke(columnScope: ColumnScope) {
        with(columnScope){

            // Balance header: padded 20dp on the sides so it lines up with the amount field and
            // the chip row below.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                // The text column takes `weight(1f)`, so it gets all the width left over after the
                // fixed 52dp wallet icon on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // LEFT SIDE (Text column)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Balance label
                        Text(
                            text = stringResource(R.string.balance),
                            color = dynamicColors.textColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.ubuntu_regular))
                        )

                        // Balance value
                        Text(
                            text = "$currencySymbol ${walletBalance.value}",
                            modifier = Modifier.padding(top = 6.dp),
                            color = dynamicColors.textColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.ubuntu_medium))
                        )
                    }

                    // RIGHT SIDE (Icon)
                    Image(
                        painter = painterResource(id = R.drawable.ic_my_wallet_new),
                        contentDescription = "Wallet Icon",
                        modifier = Modifier
                            .size(52.dp)
                            .padding(start = 8.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))


            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp), // Space on left & right
                thickness = 1.dp,
                color = dynamicColors.dividerColor
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Groups the amount input and the preset chips; the chip row sits outside the inner
            // padded column so it can scroll edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // --- Label ---
                    Text(
                        text = stringResource(R.string.enter_amount),
                        color = dynamicColors.textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.ubuntu_bold)),
                    )


                    // Spacing between the label and the input; the chip row below repeats the same
                    // 20dp side inset through per-chip padding instead.
                    Spacer(modifier = Modifier.height(8.dp))


                    // --- Input Field ---
                    OutlinedTextField(
                        value = amount.value,
                        onValueChange = remember(currentList) { { value: String ->
                            amount.value = value

                            // Typing an amount highlights the chip whose amount string matches it
                            // exactly. For example, "500" selects a preset "500", but "500.0" or "
                            // 500" match nothing, and `indexOfFirst` then returns -1.
                            val index = currentList.indexOfFirst { it.first == value}
                            // A value of -1 clears every chip highlight and also makes `onPay`
                            // skip the offer extras. The remembered lambda is rebuilt only when
                            // `currentList` changes.
                            selectedAmountIndex.intValue = index
                        } },
                        modifier = Modifier.fillMaxWidth(),

                        textStyle = TextStyle(
                            fontSize = 16.sp
                        ),
                        leadingIcon = { Text(text = currencySymbol, color = dynamicColors.textColor) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = dynamicColors.textColor,
                            unfocusedTextColor = dynamicColors.textColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent
                        )
                    )

                    Spacer(modifier = Modifier.height(22.dp))
                }


                // --- Amount Selectors Row ---
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .height(52.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each pair holds a preset amount string (`first`) and an optional offer label
                    // (`second`). A null label means that chip never shows a badge.
                    currentList.forEachIndexed { index, item ->
                        val rs= item.first
                        val offer= item.second

                        // Only the first and last chips get 20dp outer padding, so the scrolled
                        // row starts and ends on the same margin as the field above. In festive
                        // mode the chips grow from 70x42dp to 85x46dp to make room for the badge.
                        Box(
                            modifier = Modifier
                                .padding(start = if (index == 0) 20.dp else 0.dp, end = if (index == currentList.lastIndex) 20.dp else 0.dp)
                                .width(if (festiveSeason.value) 85.dp else 70.dp)
                                .height(if (festiveSeason.value) 46.dp else 42.dp)
                                .clickable(onClick = remember(rs, index) { { amount.value = rs; selectedAmountIndex.intValue = index } })
                                .zIndex(1f) ,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Chip background and border are chosen by comparing this chip's index
                            // with the shared selected index. Unselected chips draw their border
                            // at half alpha.
                            Box(modifier = Modifier.fillMaxSize().background(
                                color = if (index == selectedAmountIndex.intValue) dynamicColors.selectedChipColor else dynamicColors.chipColor,
                                shape = RoundedCornerShape(6.dp)
                            ).border(width = 1.dp, color = if (index == selectedAmountIndex.intValue) dynamicColors.chipBorderColor
                            else dynamicColors.chipBorderColor.copy(alpha = 0.5f), shape = RoundedCornerShape(6.dp)))

                            // The badge needs both conditions: festive mode alone does not add
                            // badges to chips that have no offer label.
                            if (festiveSeason.value && offer != null){
                                val shimmerColors = listOf(
                                    Color(0xFF286F56).copy(alpha = 1f),   // 100% opacity
                                    Color(0xFFFFFF).copy(alpha = 0.8f),   // 80% opacity
                                    Color(0xFF286F56).copy(alpha = 1f)    // first color again for loop
                                )

                                // Infinite translation animation
                                val transition = rememberInfiniteTransition(label = "shimmer")
                                // Each badged chip creates its own infinite transition. It moves a
                                // value linearly from -300 to 300 over 2800 ms and then restarts
                                // from -300.
                                val shimmerTranslate by transition.animateFloat(
                                    initialValue = -300f,
                                    targetValue = 300f,
                                    animationSpec = infiniteRepeatable(
                                        animation = tween(2800, easing = LinearEasing)
                                    ),
                                    label = "shimmer_translate"
                                )

                                // The gradient runs diagonally from (t, t) to (t+100, t+100),
                                // where t is the animated value, so a 100px band sweeps across the
                                // badge. The -10dp offset lifts the badge over the chip's top
                                // edge, and `zIndex(2f)` draws it above the chip.
                                Box(
                                    modifier = Modifier
                                        .align(alignment = Alignment.TopCenter)
                                        .offset(y = (-10).dp)
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = shimmerColors,
                                                start = Offset(shimmerTranslate, shimmerTranslate),
                                                end = Offset(shimmerTranslate + 100f, shimmerTranslate + 100f),
                                            ),
                                            shape = RoundedCornerShape(5.dp)
                                        )
                                        .padding(horizontal = 10.dp, vertical = 4.dp)
                                        .zIndex(2f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The offer text is kept to one line and ellipsized, so long
                                    // labels cannot push past the badge.
                                    Text(
                                        text = offer,
                                        color = Color.White,
                                        fontSize = 10.sp,
                                        fontFamily = FontFamily(Font(R.font.ubuntu_medium)),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }

                            // In festive mode the price is pushed down 3dp so it does not collide
                            // with the badge that hangs over the top. The selected chip's price is
                            // drawn in white against its highlight colour.
                            Text(
                                text = "$currencySymbol$rs",
                                modifier = Modifier.align(Alignment.Center).offset(y = if (festiveSeason.value) 3.dp else 0.dp),
                                color = if (index == selectedAmountIndex.intValue) Color.White else dynamicColors.textColor,
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.ubuntu_medium)),
                            )
                        }
                    }
                }
                // This gap separates the chip row from the Add Money button.
                Spacer(modifier = Modifier.height(22.dp))
            }

            // The click lambda is remembered against the plain inputs only. `amount`,
            // `festiveSeason` and `selectedAmountIndex` are passed as state holders, so `onPay`
            // reads their values at the moment of the click.
            Button(
                onClick = remember(isIndian, context, walletOffers, chatSessionId, wallet) { { onPay(isIndian, context, wallet, amount, chatSessionId, festiveSeason, selectedAmountIndex, walletOffers) } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .size(52.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = dynamicColors.buttonColor
                )
            ) {
                Text(
                    text = stringResource(R.string.add_money),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.ubuntu_bold))
                )
            }

            // Trailing space below the button, inside the caller's layout.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Validates the entered amount and starts the payment screen. It takes its inputs as
     * parameters even though the class fields hold the same references.
     */
    private fun onPay(
        isIndian: Boolean,
        context: Context,
        wallet: Wallet,
        amount: MutableState<String>,
        chatSessionId: String?,
        festiveSeason: MutableState<Boolean>,
        selectedAmountIndex: MutableIntState,
        walletOffers: State<List<WalletOffers>>
    ) {

        // An empty field goes straight to the "enter a valid amount" toast in the else branch;
        // anything else is parsed and range-checked first.
        if (amount.value.isNotEmpty()) {
            // Text that is not a plain number, such as "1,000" or "abc", parses to null and is
            // then rejected with the minimum-amount toast, not the "enter a valid amount" one.
            val amountValue = amount.value.toDoubleOrNull()
            // Minimum accepted amount for non-Indian users, also shown in that toast as a whole
            // number.
            val amountFloor =  1.0
            // Minimum accepted amount for Indian users, shown in the toast without decimals
            // through `toInt()`.
            val amountINRFloor = 20.0

            // Traced examples: with `isIndian` true, "15" gives 15.0, which is below 20.0, so the
            // toast shows the 20 minimum. With `isIndian` false, "0.5" is below 1.0 and is
            // rejected, while "1" passes. A value equal to the floor is accepted.
            if (amountValue == null || (isIndian && amountValue < amountINRFloor) || (!isIndian && amountValue < amountFloor.toDouble())) {
                Toast.makeText(
                    context,
                    wallet.getString(
                        R.string.amount_is_low_minimum_balance_required,
                        if (isIndian) "\u20b9${amountINRFloor.toInt()}" else "$${amountFloor.toInt()}"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                // Returning here means no intent is built and nothing is logged when the amount is
                // rejected.
                return
            }

            // Create and configure the intent
            Intent(context, PaymentWalletType::class.java).apply {
                // Offer extras need festive mode and a matched chip. The chip index is used
                // directly into `walletOffers`, so this relies on `walletOffers` holding an entry
                // at every position `currentList` can select.
                if (festiveSeason.value && selectedAmountIndex.intValue >= 0) {
                    putExtra("Offer_Id", walletOffers.value[selectedAmountIndex.intValue].id.toString())
                    putExtra(
                        "Offer_Description",
                        walletOffers.value[selectedAmountIndex.intValue].description
                    )

                    // These logs print the offer id and description that were just put on the
                    // intent.
                    Log.d("Offer_Intent", walletOffers.value[selectedAmountIndex.intValue].id.toString())
                    Log.d("Offer_Intent",  walletOffers.value[selectedAmountIndex.intValue].description)
                }

                // The amount is passed as the raw text the user entered or picked, not as the
                // parsed double, so "20.50" reaches the payment screen unchanged.
                putExtra(
                    "PRICE_AMOUNT", amount.value
                )

                // `chatSessionId` may be null, in which case the extra is stored with a null
                // value.
                putExtra(
                    "chatSessionId", chatSessionId
                )

                // Logs the amount and the session id. A null id shows as the text "null" because
                // of `toString()`.
                Log.d("AMOUNT_LOG", amount.value)
                Log.d("AMOUNT_LOG", chatSessionId.toString())
                // Starts the activity from the `context` given to the class; the intent carries no
                // launch flags.
                context.startActivity(this)
            }
        } else {
            // Shown only when the field is empty; non-numeric input takes the minimum-amount toast
            // path above.
            Toast.makeText(
                context,
                wallet.getString(R.string.please_enter_a_valid_amount),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

}
