/*
 * Renders the chat screen body as a Compose tree: an error line, a header with a back button and
 * names, an optional place line, the message list, an eligibility popup, a disclaimer bottom
 * sheet, and a bottom input bar with a send button. The class only holds state and collaborators
 * passed in by the caller. It reads the State values while composing and writes the MutableState
 * values from click and dismiss callbacks, so the caller's recomposition moves the screen between
 * states. Sending runs inside the given CoroutineScope by handing the input text, the target
 * session and the popup states to EligibilityCheck. The companion helpers do the state writes and
 * activity calls for those callbacks.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.DynamicColors

/**
 * The caller owns every State and MutableState passed here, and both sides read and write the same
 * objects. A value written by a callback in this class, such as showEligibilityPopup or
 * messageText, is what the caller sees, and it drives the next composition of this content.
 */
internal class ChattingScreenPageContent(
    private val dynamicColors: DynamicColors,
    private val selectedAstrologerType: String,
    private val listState: LazyListState,
    private val screen: ChattingScreen,
    private val markwon: Markwon,
    private val messageHistory: State<List<Message>>,
    private val viewModel: ChattingViewModel,
    private val context: Context,
    private val chatSessionId: String,
    private val errorMessage: State<String?>,
    private val localErrorMessage: MutableState<String?>,
    private val isLoading: State<Boolean>,
    private val selectedPlace: String,
    private val isAnyBotAnimationRunning: MutableState<Boolean>,
    private val selectedMessageIdForBottomSheet: MutableState<String?>,
    private val showEligibilityPopup: MutableState<Boolean>,
    private val eligibilityMessage: MutableState<String>,
    private val questionsLeft: MutableIntState,
    private val amountToShow: MutableIntState,
    private val currencySymbol: MutableState<String>,
    private val showDisclaimerBottomSheet: MutableState<Boolean>,
    private val messageText: MutableState<String>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val selectedPlaceLat: Double,
    private val selectedPlaceLon: Double,
    private val selectedPlaceTzone: Double,
    private val isChatSessionHistoryLoading: MutableState<Boolean>,
    private val lastSentMessage: MutableState<String?>,
) {

    /**
     * Declared as operator invoke, so a caller builds the object and then calls it with the
     * Scaffold padding: ChattingScreenPageContent(...)(innerPadding). The top inset is applied to
     * the main column and the bottom inset to the input bar, so the list between them never sits
     * under system bars.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.background(dynamicColors.surface)
        ) {
            // weight(1f) makes this column take all the height the outer Column has left. Without
            // it, the inner LazyColumn's own weight would have no bounded height to share.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(dynamicColors.surface)
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                // An error replaces nothing else on screen; it adds a red line above the header.
                // When both are set, errorMessage is shown in preference to localErrorMessage.
                if (errorMessage.value == null && localErrorMessage.value == null
                ) {
                    if (messageHistory.value
                            .isEmpty() && !isLoading.value
                    ) {
                        // This branch only logs and draws no placeholder. It logs again on every
                        // composition while the history is empty and not loading, so the log can
                        // repeat many times.
                        Log.d("CHATTING_LOG", "No messages yet. Start chatting!")
                    }
                } else {
                    Text(
                        text = errorMessage.value
                            ?: localErrorMessage.value
                            ?: stringResource(R.string.invalid_chat_session),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 16.dp),
                        color = Color.Red,
                        fontFamily = FontFamily(Font(R.font.vazirmatn))
                    )
                }

                // **Row: Back Button and User Info**
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 20.dp,
                            bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back button
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .size(40.dp)
                            .then(
                                Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .border(
                                        width = 1.dp,
                                        color = dynamicColors.borderColor,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .background(
                                        color = dynamicColors.cardBackground,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            )
                            .clickable { closeScreen(screen) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The enclosing Box lists clickable after clip, so the press ripple stays
                        // inside the rounded 8dp corners. A tap calls finish() on the screen
                        // rather than navigating within Compose.
                        Icon(
                            imageVector = Icons.Rounded.KeyboardArrowLeft,
                            contentDescription = "Back",
                            modifier = Modifier.size(20.dp),
                            tint = dynamicColors.primary
                        )
                    }

                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(14.dp))

                    // User Info
                    androidx.compose.foundation.layout.Column {
                        // A null profile or astrologer name shows as empty text instead of
                        // failing. The profile name is cut to one line with an ellipsis, but the
                        // astrologer name below it has no line limit.
                        Text(
                            text = screen.selectedProfileName ?: "",
                            style = TextStyle(
                                color = dynamicColors.primary,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(R.font.playfair_display))
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = screen.selectedAstrologerName ?: "",
                            style = TextStyle(
                                color = dynamicColors.secondary,
                                fontSize = 11.sp,
                                fontFamily = FontFamily(Font(R.font.vazirmatn))
                            )
                        )
                    }
                }

                // The place line appears only when the astrologer type string matches exactly,
                // including case. For any other type this block adds no height.
                if (selectedAstrologerType == "PRASHNA_CALROLIX") {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                end = 20.dp,
                                top = 14.dp,
                                bottom = 8.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        androidx.compose.foundation.layout.Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) together with maxLines = 1 and ellipsis keeps a long
                            // place name from pushing the row wider than the screen. For example,
                            // "Your current place is " followed by a long city and region name is
                            // truncated at the end.
                            Text(
                                text = "Your current place is " + selectedPlace,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 4.dp),
                                style = TextStyle(
                                    color = dynamicColors.secondary,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.vazirmatn))
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                // **Chat Section**
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 8.dp,
                            bottom = 0.dp
                        ),
                    state = listState
                ) {
                    // The header sits at lazy index 0, so each message's position in listState is
                    // its history index plus one. For example, history message 0 is at list
                    // position 1, and the last of 10 messages is at position 10. The footer then
                    // follows at position 11.
                    item { ChattingMessageItem(dynamicColors, screen, markwon) }
                    // Reads the list once, so the keys and the list handed to each
                    // MessageItemContent come from the same snapshot within this composition.
                    val items = messageHistory.value
                    // Keys come from messageKey, so two messages with the same messageId still get
                    // distinct keys because their indices differ. A message's key changes whenever
                    // its index changes, and Compose then treats it as a new item.
                    itemsIndexed(
                        items = items,
                        key = { index, message -> messageKey(index, message) }
                    ) { index, _ ->
                        MessageItemContent(
                            items,
                            listState,
                            messageHistory,
                            markwon,
                            viewModel,
                            dynamicColors,
                            screen,
                            isAnyBotAnimationRunning,
                            chatSessionId,
                            selectedMessageIdForBottomSheet,
                            context
                        )(this, index)
                    }
                    // Footer item
                    item(content = ChattingScreenLambdas.emptyListItem)
                }

                // The popup stays visible as long as the flag is true. Dismissing it, or choosing
                // to buy more, sets the flag to false. questionsLeft is passed as the credits to
                // display, and amountToShow is passed as the eligibility credits.
                if (showEligibilityPopup.value) {
                    screen.EligibilityPopupCard(
                        onDismiss = { dismissPopup(showEligibilityPopup) },
                        message = eligibilityMessage.value,
                        creditsToDisplay = questionsLeft.intValue,
                        eligibilityCredits = amountToShow.intValue,
                        currencySymbol = currencySymbol.value,
                        onBuyMore = {
                            openWallet(
                                context,
                                screen,
                                chatSessionId,
                                showEligibilityPopup
                            )
                        },
                        dynamicColors
                    )
                }

                // **Disclaimer Bottom Sheet**
                if (showDisclaimerBottomSheet.value) {
                    // The surface colour is read into a local before ModalBottomSheet is built,
                    // and that local becomes the sheet's container colour.
                    val bg = dynamicColors.surface
                    // Both dismiss routes clear the same flag: the sheet's own onDismissRequest
                    // and the content's onDismiss button. Once the flag is false, this branch
                    // stops composing and the sheet is removed.
                    ModalBottomSheet(
                        onDismissRequest = {
                            hideDisclaimerSheet(showDisclaimerBottomSheet)
                        },
                        containerColor = bg,
                        dragHandle = ChattingScreenLambdas.emptyDragHandle,
                        content = {
                            DisclaimerBottomSheetContent(
                                onDismiss = { hideDisclaimerSheet(showDisclaimerBottomSheet) },
                                dynamicColors = dynamicColors
                            )
                        }
                    )
                }
                // The bar has a fixed height of 124dp, and the bottom inset is applied as padding
                // inside that height. With Arrangement.Bottom, the input row and the footer text
                // sit at the bottom of the bar. A large bottom inset therefore takes space from
                // the bar's content instead of making the bar taller.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = innerPadding.calculateBottomPadding())
                        .height(124.dp)
                        .background(
                            color = dynamicColors.cardBackground,
                            shape = RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        ),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {

                    // fillMaxWidth comes first and fixes the width. Because of that, the later
                    // size(56.dp) can only set the row's height to 56dp and cannot narrow the row.
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                end = 20.dp,
                                bottom = 8.dp,
                                top = 0.dp
                            )
                            .then(
                                Modifier
                                    .size(56.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // **Message Input**
                        TextField(
                            value = messageText.value,
                            onValueChange = { updateMessageText(messageText, it) },
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(12.dp))
                                .background(dynamicColors.surface, RoundedCornerShape(12.dp)),
                            enabled = !isLoading.value,
                            // Disable input while loading
                            textStyle = TextStyle(
                                color = dynamicColors.primary,
                                fontFamily = FontFamily(Font(R.font.lato))
                            ),
                            placeholder = {
                                Text(
                                    text = stringResource(R.string.type_a_message),
                                    color = dynamicColors.secondary,
                                    fontFamily = FontFamily(Font(R.font.lato))
                                )
                            },
                            singleLine = true,
                            maxLines = 1,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = dynamicColors.surface,
                                unfocusedContainerColor = dynamicColors.surface,
                                disabledContainerColor = dynamicColors.surface,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                cursorColor = dynamicColors.primary
                            )
                        )

                        // **Send Button**
                        androidx.compose.foundation.layout.Box(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(56.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The spinner replaces the button only when both flags are true. If
                            // isLoading is true but history is not loading, the button stays on
                            // screen, disabled and drawn at 0.3 alpha.
                            if (isLoading.value && isChatSessionHistoryLoading.value
                            ) {
                                // Show loading indicator
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .align(Alignment.Center),
                                    color = dynamicColors.secondary
                                )
                            } else {
                                // The text is read once when the click happens. A blank message or
                                // a blank chatSessionId never starts a coroutine and only shows a
                                // toast. The background alpha uses the same test as enabled, so
                                // the button looks faded (0.3) exactly when it cannot be pressed.
                                androidx.compose.material3.IconButton(
                                    onClick = {
                                        val text = messageText.value
                                        if (!text.isBlank() && !chatSessionId.isBlank()
                                        ) {
                                            // The check runs in the caller's scope, so it outlives
                                            // this composition only as long as that scope lives.
                                            // EligibilityCheck is built with the input, session,
                                            // place coordinates and the popup states, then invoked
                                            // with the launched CoroutineScope as its argument.
                                            scope.launch {
                                                EligibilityCheck(
                                                    focusManager,
                                                    selectedAstrologerType,
                                                    viewModel,
                                                    chatSessionId,
                                                    screen,
                                                    selectedPlace,
                                                    selectedPlaceLat,
                                                    selectedPlaceLon,
                                                    selectedPlaceTzone,
                                                    messageText,
                                                    lastSentMessage,
                                                    currencySymbol,
                                                    amountToShow,
                                                    eligibilityMessage,
                                                    questionsLeft,
                                                    showEligibilityPopup
                                                )(this)
                                            }
                                        } else {
                                            // The toast text is fetched through the screen's
                                            // getString, not stringResource, because this code
                                            // runs in a click callback outside composition.
                                            Toast.makeText(
                                                context,
                                                screen.getString(R.string.please_enter_valid_message),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    },
                                    modifier = Modifier
                                        .size(56.dp)
                                        .background(
                                            dynamicColors.iconColor.copy(
                                                alpha = if (!isLoading.value && !isAnyBotAnimationRunning.value
                                                ) 1f else 0.3f
                                            ),
                                            RoundedCornerShape(12.dp)
                                        )
                                        .clip(RoundedCornerShape(12.dp)),
                                    enabled = !isLoading.value && !isAnyBotAnimationRunning.value, // Disabled while loading or while a bot animation runs
                                    content = { SendIcon(isLoading, isAnyBotAnimationRunning) }
                                )
                            }
                        }
                    }

                    // Footer note with a link that opens the disclaimer sheet
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp,
                                end = 24.dp,
                                top = 8.dp,
                                bottom = 10.dp
                            )
                    ) {
                        // Both footer texts come from string resources referenced by raw numeric
                        // ids instead of R.string names.
                        Text(
                            text = stringResource(2132019658),
                            color = dynamicColors.secondary,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.lato))
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // indication = null removes the ripple from this link. The interaction
                        // source is kept with remember, so the same object is reused across
                        // recompositions rather than created anew each time. A tap only sets the
                        // sheet flag to true.
                        Text(
                            text = stringResource(2132017580),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { showDisclaimerSheet(showDisclaimerBottomSheet) },
                            color = dynamicColors.secondary,
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.lato)),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
        }
    }

    // Helpers used by the content callbacks
    companion object {
        /**
         * Builds a key such as "m42_3" for messageId "m42" at index 3. The index suffix keeps keys
         * unique inside the LazyColumn even if two entries share an id.
         */
        private fun messageKey(index: Int, message: Message) =
            "${message.messageId}_$index"

        /**
         * The companion helpers take each state holder as an argument instead of reading the class
         * fields, so the callbacks that call them pass in the exact objects to change.
         */
        private fun showDisclaimerSheet(showDisclaimerBottomSheet: MutableState<Boolean>) {
            showDisclaimerBottomSheet.value = true
        }

        private fun hideDisclaimerSheet(showDisclaimerBottomSheet: MutableState<Boolean>) {
            showDisclaimerBottomSheet.value = false
        }

        /**
         * Stores whatever the TextField reports, with no trimming or length limit. Blank input is
         * rejected only later, when the send button is clicked.
         */
        private fun updateMessageText(messageText: MutableState<String>, value: String) {
            messageText.value = value
        }

        /**
         * The Intent is built from the given context, but the activity is started through the
         * screen, and the session id is passed under the extra key "chatSessionId". The popup flag
         * is cleared right after startActivity returns, so the popup is already gone when the user
         * comes back from the wallet.
         */
        private fun openWallet(
            context: Context,
            screen: ChattingScreen,
            chatSessionId: String,
            closePopup: MutableState<Boolean>
        ) {
            val intent = Intent(context, Wallet::class.java)
            intent.putExtra("chatSessionId", chatSessionId)
            screen.startActivity(intent)
            closePopup.value = false
        }

        /**
         * Ends the hosting activity. Any coroutine still running in the caller's scope is left to
         * that scope's own lifecycle.
         */
        private fun closeScreen(screen: ChattingScreen) {
            screen.finish()
        }

        /**
         * Only hides the popup. eligibilityMessage, questionsLeft and amountToShow keep their
         * values until something else writes them.
         */
        private fun dismissPopup(showEligibilityPopup: MutableState<Boolean>) {
            showEligibilityPopup.value = false
        }
    }
}
