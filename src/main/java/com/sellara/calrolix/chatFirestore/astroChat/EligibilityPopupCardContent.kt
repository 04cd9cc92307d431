/*
 * Draws the inside of a popup card that warns the user about their remaining questions and offers
 * to buy more. The header row shows a title formatted with questionsLeft and a close button that
 * calls onDismiss. Below it comes the caller's message. A button at the bottom shows the price as
 * currencySymbol plus amountToShow, clears keyboard focus, and then calls onBuyMore. All colors
 * come from the supplied DynamicColors, so the card follows the active theme.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Holds the text, counts, price and callbacks for one rendering of the card. The class keeps no
 * state of its own, and the caller decides what dismissing and buying actually do.
 */
class EligibilityPopupCardContent(
    private val dynamicColors: DynamicColors,
    private val message: String,
    private val focusManager: FocusManager,
    private val onBuyMore: () -> Unit,
    private val questionsLeft: Int,
    private val onDismiss: () -> Unit,
    private val currencySymbol: String,
    private val amountToShow: Int,
) {
    // Content of the eligibility popup card.
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Column with padding for the content layout.
        Column(
            modifier = Modifier
                // Add padding around the content
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start // Start content from the left
        ) {
            // Header Row (Title and Close Button)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // questionsLeft is the format argument of the string resource. For example, a
                // value of 2 is placed wherever the resource's placeholder sits.
                Text(
                    text = stringResource(R.string.chatHistory_eligibility_warning1, questionsLeft),
                    color = dynamicColors.textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.zycon_font1_2))
                )
                // SpaceBetween already pushes the close button to the far end. This spacer only
                // keeps at least 4dp between a long title and the button.
                Spacer(modifier = Modifier.width(4.dp))
                // Close Button - uses the passed onDismiss callback
                IconButton(onClick = onDismiss, modifier = Modifier.size(24.dp)) {
                    // The icon gets the same theme colors as the rest of the card, so it matches
                    // light and dark themes.
                    EligibilityCloseIcon(dynamicColors)
                }
            }

            Spacer(modifier = Modifier.width(4.dp))

            // Body Message
            Text(
                text = message,
                modifier = Modifier
                    .padding(bottom = 12.dp),
                color = dynamicColors.textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.zycon_font4_4)),
                lineHeight = 24.sp
            )

            // Together with the message's 12dp bottom padding, this leaves 20dp between the body
            // text and the buy button.
            Spacer(modifier = Modifier.height(8.dp))

            // --- Buy More Button ---
            // This button is LEFT-ALIGNED.
            Button(
                // Clear focus, then invoke onBuyMore.
                onClick = {
                    clearFocusThenInvoke(focusManager, onBuyMore)
                },
                modifier = Modifier
                    .heightIn(min = 52.dp)
                    .align(Alignment.Start), // Aligns the button itself to the start (left)
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = dynamicColors.buttonColor)
            ) {
                // The button label is built from the currency symbol and the whole-number amount;
                // for example, a symbol and 99 are shown together as the price.
                EligibilityAmountText(currencySymbol, amountToShow)
            }
            // --- End Buy More Button ---

        }
        // End content layout
    }

    private companion object {
        /**
         * force = true clears focus even when the focused element would keep it, so a focused
         * input, such as a text field with the keyboard open, loses focus before the action runs.
         * This matters when the action opens new UI or navigates away.
         */
        fun clearFocusThenInvoke(focusManager: FocusManager, action: () -> Unit) {
            focusManager.clearFocus(force = true)  // 1) clear focus
            action()                               // 2) then run the action
        }
    }
}
