package com.sellara.calrolix.chatFirestore.astroChat

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.sellara.calrolix.R
import com.sellara.calrolix.view.AllInOneActivity
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.DynamicColors
import theme.LocalDynamicColors
import theme.AppTheme

class ChattingScreen : AllInOneActivity() {

    private lateinit var markwon: Markwon
    private var selectedAstrologerName: String? = null
    private var selectedAstrologerType: String? = null
    private var selectedProfileName: String? = null

    // Additional state for place information
    private val selectedPlace = mutableStateOf("")
    /**
     * Latitude, longitude and timezone are snapshot state, so composables that read them recompose
     * when a place is picked.
     */
    private val selectedPlaceLat = mutableDoubleStateOf(0.0)
    private val selectedPlaceLon = mutableDoubleStateOf(0.0)
    private val selectedPlaceTzone = mutableDoubleStateOf(0.0)


    /**
     * Parses a 12-hour time with an AM/PM marker in the device locale. A null parse result falls
     * back to the current time. A parse exception is logged and the current time is shown instead,
     * so a bad server string never breaks a bubble.
     */
    private fun formatBotDateTime(dateString: String): String {
        return try {
            val inputFormat = java.text.SimpleDateFormat(
                "yyyy-MM-dd hh:mm a",
                java.util.Locale.getDefault()
            )
            val date = inputFormat.parse(dateString) ?: java.util.Date()

            val outputFormat = java.text.SimpleDateFormat(
                "d, MMM yyyy • hh:mm a",
                java.util.Locale.getDefault()
            )
            // Output uses the same pattern as formatDateTime, so assistant and user timestamps
            // look alike.
            outputFormat.format(date)
        } catch (e: Exception) {
            android.util.Log.e("CHATTING_LOG", "Error parsing date: $dateString", e)
            // Fallback: show current time
            formatDateTime(java.util.Date())
        }
    }

    /**
     * A new SimpleDateFormat is built on every call because instances are not thread-safe and must
     * not be shared.
     */
    fun formatDateTime(date: Date): String {
        val sdf = SimpleDateFormat("d, MMM yyyy • hh:mm a", Locale.getDefault())
        return sdf.format(date)
    }

    @Composable
    fun AnimatedTypingDots(color: Color) {
        var baseText by remember { mutableStateOf(R.string.type_a_message) }

        LaunchedEffect(Unit) {
            while (true) {
                baseText = R.string.type_a_message
                delay(10000)
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(baseText),
                color = color,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.ahsing))
            )

            val transition = rememberInfiniteTransition(label = "")
            val dotCount = 3

            // Each dot runs the same 2400 ms cycle, shifted by 800 ms per index, so the dots light
            // one after another. Dot 0 rises from 0 to 1 over 0–400 ms, holds until 800 ms, and
            // fades out by 1200 ms. Dot 1 stays at 0 until 800 ms, peaks at 1200 ms, holds until
            // 1600 ms, and is gone by 2000 ms.
            val animations = List(dotCount) { index ->
                val delayMillis = index * 800
                transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            durationMillis = 2400
                            0f at 0
                            0f at delayMillis
                            1f at delayMillis + 400
                            1f at (index + 1) * 800
                            0f at (index + 1) * 800 + 400
                        },
                        repeatMode = RepeatMode.Restart
                    ), label = "dot$index"
                )
            }

            // Each dot's alpha is read during composition, so every animation frame recomposes the
            // row.
            animations.forEach { anim ->
                Box(
                    modifier = Modifier
                        .padding(bottom = 4.dp) // ⬅️ push dots upward to align with text baseline
                        .size(2.dp)
                        .alpha(anim.value)
                        .background(color, CircleShape)
                )
            }
        }
    }


    /**
     * Callers must be running API level 35 or higher; onCreate carries the same requirement.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    @Composable
    fun ChattingScreenPage(
        modifier: Modifier,
        navController: NavController,
        viewModel: ChattingViewModel,
        chatSessionId: String,
        chatSessionHistoryLoad: Boolean,
        chatSessionHistoryLoading: Boolean,
        markwon: Markwon,
        selectedProfileName: String?,
        selectedPlace: String,
        selectedPlaceLat: Double,
        selectedPlaceLon: Double,
        selectedPlaceTzone: Double,
        onPlaceSelected: (place: String, lat: Double, lon: Double, tzone: Double) -> Unit
    ) {
        val context = LocalContext.current
        // remember keeps one manager per composition instead of creating one on every
        // recomposition.
        val sharedPreferenceManager = remember { SharedPreferencesManager(context) }
        val colorScheme = LocalDynamicColors.current
        val isLoading by viewModel.isLoading().collectAsState()
        // Collect error message if any errors occur
        val errorMessage by viewModel.getErrorMessage().collectAsState()
        // Local state for message
        var message by remember { mutableStateOf("") }
        // Local state for error dialog
        var currentError by remember { mutableStateOf<String?>(null) }
        val messages by viewModel.getMessageHistory().collectAsState() // ✅ collect from ViewModel
        // Track if we're currently loading older messages to prevent multiple simultaneous calls
        var isLoadingMore by remember { mutableStateOf(false) }
        var inferredPlaceAndTimezone by remember { mutableStateOf<String?>(null) }
        // State to track if chat session is complete
        var isChatCompleted by remember { mutableStateOf(false) }

        val listState: LazyListState = rememberLazyListState()

        var showEligibilityPopup by remember { mutableStateOf(false) }
        var zodiacSign by remember { mutableStateOf("") }
        var innerPadding by remember { mutableIntStateOf(0) }
        var bottomInnerPadding by remember { mutableIntStateOf(0) }

        // Currency state for converting USD to user's local currency
        var currencySymbol by remember { mutableStateOf("₹") } // Default to INR
        var convertedCredits by remember { mutableStateOf(false) }

        val scope = rememberCoroutineScope()
        var eligibilityMessage by remember { mutableStateOf<String?>(null) }
        val focusManager = LocalFocusManager.current
        // Loading state for history, seeded from the history load flag
        var isChatSessionHistoryLoading by remember { mutableStateOf(chatSessionHistoryLoad) }

        // Separate effect to track isLoading state and hide shimmer when fetchHistory completes
        LaunchedEffect(chatSessionId, isLoading, messages.size) {
            // When isLoading becomes false (fetchHistory completed), hide shimmer
            if (!isLoading) {
                // The shimmer is cleared only once at least one message exists. A fetch that
                // finishes with zero messages leaves the flag as it was.
                if (messages.isNotEmpty()) {
                    isChatSessionHistoryLoading = false
                }
            }
        }
        Log.d("CHATTING_LOG_LOADER", "ChattingScreenPage chatSessionId: $chatSessionId, isChatSessionHistoryLoading: $isChatSessionHistoryLoading")

        // Handle scroll to bottom when returning from eligibility form (first time)
        LaunchedEffect(chatSessionHistoryLoad, messages.size) {
            if (!chatSessionHistoryLoad && messages.isNotEmpty()) {
                // Index 0 is the start card, so the last message sits at index messages.size
                // rather than size - 1.
                val targetIndex = messages.size // +1 for the card
                // The instant scroll runs first, and coroutineScope then waits for the delayed
                // animated scroll. The animated scroll settles the position once the newly added
                // items have been measured; if it throws, a plain jump is tried instead.
                coroutineScope {
                    launch {
                        delay(200)
                        try {
                            listState.animateScrollToItem(targetIndex, scrollOffset = 0)
                        } catch (_: Exception) {
                            runCatching { listState.scrollToItem(targetIndex) }
                        }
                    }
                    try {
                        listState.scrollToItem(targetIndex)
                    } catch (_: Exception) {
                        // ignore
                    }
                }
            }
        }

        // Scroll to bottom when the inferred place changes or the message count changes
        LaunchedEffect(inferredPlaceAndTimezone, messages.size) {
            // The key includes the inferred place because the top bar text can change height and
            // push the list.
            val currentCount = messages.size
            if (currentCount > 0) {
                coroutineScope {
                    launch {
                        delay(100)
                        try {
                            listState.animateScrollToItem(currentCount-1, 0)
                        } catch (_: Exception) {
                            runCatching { listState.scrollToItem(currentCount-1, scrollOffset = 0) }
                        }
                    }
                    try {
                        listState.scrollToItem(currentCount-1)
                    } catch (_: Exception) {
                        // ignore
                    }
                }
            }
        }

        // Monitor scroll position and load more messages when reaching the top
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the first visible index changes, so staying at the top
            // does not request older messages again.
            snapshotFlow { listState.firstVisibleItemIndex }
                .collect { firstVisibleItemIndex ->
                    val totalItems = listState.layoutInfo.totalItemsCount

                    // Paging is blocked while the initial fetch is running and when there are no
                    // messages yet, so it cannot race fetchHistory. Index 0 here is the start
                    // card, so the request fires when the card scrolls into view.
                    if (firstVisibleItemIndex == 0 && totalItems > 0 && !isLoading && !isLoadingMore && messages.isNotEmpty()) {
                        isLoadingMore = true
                        viewModel.loadEarlierMessages(chatSessionId)
                        isLoadingMore = false
                    }
                }
        }

        // Fetch the history of this chat session
        LaunchedEffect(chatSessionId) {
            currentError = null
            // The ViewModel outlives recreation of this composable. If it already holds messages,
            // for example after a rotation, history is not fetched again.
            if (chatSessionHistoryLoad && messages.isEmpty()) {
                viewModel.fetchHistory(chatSessionId)
            }
        }

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .imePadding() // ensures reserve/shift when keyboard opens
                .background(colorScheme.backgroundColor)
        ) { it ->
            innerPadding = it.calculateTopPadding().value.toInt()
            val conversation by viewModel.conversation.collectAsState()
            val density = LocalDensity.current

            // Show error dialog immediately when error occurs
            LaunchedEffect(errorMessage) {
                // Null is ignored so that dismissing the dialog does not depend on the ViewModel
                // clearing its error. Because the effect is keyed on the message, the same error
                // text arriving again does not reopen the dialog.
                if (errorMessage != null) {
                    currentError = errorMessage
                }
            }

            // Handle message submission (called from send button)
            val submitMessage = {
                val trimmed = message.trim()
                if (trimmed.isNotEmpty()) {
                    // Only trimmed, non-blank text is sent. The field is cleared in every case,
                    // including whitespace-only input.
                    viewModel.sendMessage(
                        context,
                        chatSessionId,
                        trimmed,
                        conversation?.aiEnabled
                    )
                    // Keep focus lifecycle; let ime padding handle layout
                    focusManager.clearFocus(force = true)
                }
                message = ""
            }
            val imagePickerLauncher = createGalleryImagePicker { imageUri ->
                // Handle selected image URI - send message only if not completed
                if (!isChatCompleted) {
                    // The picked image goes to the ViewModel as a text prompt that embeds the URI,
                    // not as an attachment. Nothing is sent once the chat is completed.
                    val uriMessage = "User has shared an image for $selectedAstrologerType specialisation to analysis and showed in the language format by image in html: $imageUri, Please extract the data of image and provide custom result to analysis as per request"
                    viewModel.sendMessage(
                        context,
                        chatSessionId,
                        uriMessage,
                        conversation?.aiEnabled
                    )
                }
            }

            Column(
                modifier = Modifier
                    .background(colorScheme.backgroundColor)
                    .fillMaxSize()
            ) {
                ChattingScreenTopBar(
                    selectedAstrologerType = selectedAstrologerType,
                    inferredPlaceAndTimezone = inferredPlaceAndTimezone ?: selectedPlace,
                    context = context,
                    colorScheme = colorScheme,
                    scope = scope,
                    chatSessionId = chatSessionId
                )

                // 🔁 Messages List
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    contentPadding = PaddingValues(bottom = 8.dp)
                ) {
                    // The keys "start_card" and "ai_typing" share one key space with message ids.
                    // A message id equal to either one would collide.
                    item(key = "start_card") {
                        ChattingStartScreen(
                            astrologerName = selectedAstrologerName,
                            zodiacSign = zodiacSign,
                            astrologyType = selectedAstrologerType,
                            specializationLabel = selectedAstrologerType,
                        )
                    }
                    // Placeholders appear while history is flagged as loading, or during any load
                    // while the list is still empty. Real messages and the typing row are never
                    // shown together with them.
                    if (isChatSessionHistoryLoading || (isLoading && messages.isEmpty())) {
                        // Shimmer effect for message bubbles as placeholders
                        items(5) {
                            // Even rows mimic user bubbles on the right and odd rows mimic
                            // assistant bubbles on the left, so the skeleton alternates like a
                            // conversation.
                            val isUser = it % 2 == 0
                            val maxBubbleWidth = when (it) {
                                0 -> 220.dp
                                1 -> 330.dp
                                2 -> 230.dp
                                3 -> 300.dp
                                else -> 260.dp
                            }
                            // Row 0 (user) is 220 × 0.65 = 143 dp wide. Row 1 (assistant) is 330 ×
                            // 0.75 = 247.5 dp wide.
                            val bubbleWidth = if (isUser) {
                                maxBubbleWidth * 0.65f
                            } else {
                                maxBubbleWidth * 0.75f
                            }
                            // Each placeholder row gets its own transition. They all start
                            // together, so they pulse in step between alpha 0.25 and 0.55.
                            val shimmerTransition = rememberInfiniteTransition(label = "shimmer")
                            val shimmerAlpha = shimmerTransition.animateFloat(
                                initialValue = 0.25f,
                                targetValue = 0.55f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(durationMillis = 900, easing = FastOutSlowInEasing),
                                    repeatMode = RepeatMode.Reverse
                                ), label = "ShimmerAlpha"
                            ).value

                            val shimmerColor = colorScheme.onSurface.copy(alpha = shimmerAlpha)

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = if (it == 0) 14.dp else 4.dp
                                    ),
                                horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start
                            ) {
                                Card(
                                    modifier = Modifier
                                        .width(bubbleWidth)
                                        .padding(vertical = 4.dp),
                                    shape = when {
                                        isUser -> getCustomShapeRight()
                                        else -> getCustomShapeLeft()
                                    },
                                    colors = CardDefaults.cardColors(
                                        containerColor = colorScheme.cardColor.copy(alpha = 0.70f)
                                    )
                                ) {
                                    Column(
                                        Modifier.padding(horizontal = 12.dp, vertical = 10.dp)
                                    ) {
                                        // Main text placeholder line
                                        Spacer(modifier = Modifier.height(6.dp))
                                        Spacer(modifier = Modifier.height(10.dp))
                                        // User lines fill 70% of the bubble. Assistant lines vary
                                        // slightly per row, for example row 1 gives 0.8 + 1/100 =
                                        // 0.81.
                                        val rn =
                                            if (isUser) 0.7f else (0.8f + ((it % 5f) / 100))

                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth(rn)
                                                .height(16.dp)
                                                .background(
                                                    shimmerColor,
                                                    MaterialTheme.shapes.small
                                                )
                                        )

                                        // Additional placeholder lines for markdown text
                                        if (!isUser) {
                                            Spacer(modifier = Modifier.height(10.dp))
                                            // The second assistant line is shorter, for example
                                            // row 3 gives 0.6 + 3/100 = 0.63.
                                            val rn2 = 0.6f + ((it % 5f) / 100)
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth(rn2)
                                                    .height(16.dp)
                                                    .background(
                                                        shimmerColor,
                                                        MaterialTheme.shapes.small
                                                    )
                                            )
                                        }
                                    }


                                    // Timestamp placeholder
                                    Text(
                                        text = formatDateTime(Date()),
                                        style = MaterialTheme.typography.labelSmall,
                                        color = Color.Transparent,
                                        modifier = Modifier.padding(horizontal = 4.dp)
                                    )
                                }
                            }
                        }
                    } else {
                        // Keys are message ids, so they must be unique within the list; Compose
                        // rejects duplicate keys at runtime. Using the sender as content type lets
                        // user and assistant bubbles reuse only compositions of their own kind.
                        itemsIndexed(
                            items = messages,
                            key = { _, msg -> msg.messageId },
                            contentType = { _, msg -> msg.sender }
                        ) { index, msg ->
                            val timeStamp = if (msg.assistantCreatedAt != null && msg.sender.name == "ASSISTANT") {
                                formatBotDateTime(msg.assistantCreatedAt)
                            } else {
                                formatDateTime(Date(msg.timestamp))
                            }
                            val isUser = msg.sender.name == "USER"
                            // isLast and isFirst count messages only; the start card and typing
                            // row are not included.
                            ChattingMessageTiles(
                                modifier = Modifier,
                                isLast = index == messages.size - 1,
                                isFirst = index == 0,
                                message = msg,
                                isUser = isUser,
                                timeStamp = timeStamp,
                                markwon = markwon,
                                selectedAstrologerName = selectedAstrologerName,
                                selectedAstrologerType = selectedAstrologerType,
                            )
                        }
                        // While AI is responding, show the typing dots animation
                        if (isLoading) {
                            // The typing row is added after the last message, so it is the bottom
                            // item while the AI reply is pending.
                            item(key = "ai_typing") {
                                Box(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    AnimatedTypingDots(color = colorScheme.onSurface)
                                }
                            }
                        }
                    }
                }

                ChattingScreenBottomBar(
                    bg = colorScheme.backgroundColor,
                    isError = currentError != null,
                    isLoading = isLoading,
                    imePadding = bottomInnerPadding,
                    imePaddingChangeListener = { bottomPadding ->
                        bottomInnerPadding = bottomPadding
                        scope.launch {
                            // Runs whenever the bottom bar reports a new padding, typically when
                            // the keyboard opens or closes. It keeps the last message (index
                            // messages.size, after the card) in view, offset by the reported
                            // padding.
                            if (messages.isNotEmpty()) {
                                runCatching {
                                    listState.scrollToItem(messages.size, -bottomInnerPadding)
                                }
                            }
                        }
                    },
                    density = density,
                    onSurface = colorScheme.onSurface,
                    primary = colorScheme.primary,
                    colorScheme = colorScheme,
                    // Bottom bar context
                    message = message,
                    messageChange = { newMessage ->
                        if (message != newMessage) {
                            message = newMessage
                        }
                    },
                    isChatCompleted = isChatCompleted,
                    onSubmitMessage = {
                        submitMessage()
                    },
                    imagePickerLauncher = imagePickerLauncher,
                    chattingViewModel = viewModel
                )
            }

            // App errors are shown only via dialogs
            currentError?.let { error ->
                AlertDialog(
                    onDismissRequest = { currentError = null },
                    confirmButton = {
                        TextButton(onClick = { currentError = null }) {
                            Text(text = stringResource(R.string.dismiss))
                        }
                    },
                    text = { Text(text = error) }
                )
            }
        }
    }

    @Composable
    fun EligibilityPopupCard(
        onDismiss: () -> Unit,
        message: String,
        creditsToDisplay: Int,
        eligibilityCredits: Int,
        currencySymbol: String,
        onBuyMore: () -> Unit,
        dynamicColors: DynamicColors
    ) {
        val focusManager = LocalFocusManager.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val bubbleBg = dynamicColors.cardColor
                Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp)
                            .background(bubbleBg, RoundedCornerShape(12.dp)),
                  colors = CardDefaults.cardColors(containerColor = dynamicColors.cardColor)
                ) {
                    Column(
                        Modifier.padding(
                            top = 14.dp,
                            bottom = 12.dp,
                            start = 16.dp,
                            end = 16.dp
                        )
                    ) {
                        Text(
                            text = message,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontFamily = FontFamily(Font(R.font.ahsing)),
                                fontWeight = FontWeight.Medium
                            ),
                            color = dynamicColors.onSurface,
                            modifier = Modifier.fillMaxWidth()
                        )
                        
                        Spacer(Modifier.height(12.dp))
                        
                        val creditsLabel = "Credits :"
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = creditsLabel,
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontFamily = FontFamily(Font(R.font.ahsing)),
                                    fontWeight = FontWeight.Medium
                                ),
                                color = dynamicColors.onSurface,
                                modifier = Modifier.weight(0.4f)
                            )
                            Text(
                                text = creditsToDisplay.toString(),
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontFamily = FontFamily(Font(R.font.ahsing)),
                                    fontWeight = FontWeight.Medium
                                ),
                                color = dynamicColors.onSurface,
                                modifier = Modifier.weight(0.6f)
                            )
                        }
                        
                        Spacer(Modifier.height(8.dp))
                        
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "$currencySymbol${eligibilityCredits}",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontFamily = FontFamily(Font(R.font.ahsing)),
                                    fontWeight = FontWeight.Medium
                                ),
                                color = dynamicColors.onSurface.copy(alpha = 0.7f)
                            )
                        }
                        
                        Spacer(Modifier.height(12.dp))
                        
                        // Focus is cleared first so the keyboard closes before the purchase flow
                        // opens.
                        Button(
                            onClick = {
                                focusManager.clearFocus()
                                onBuyMore()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.large,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = dynamicColors.primary,
                                contentColor = dynamicColors.onPrimary
                            )
                        ) {
                            Text(
                                text = stringResource(R.string.credits),
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontFamily = FontFamily(Font(R.font.ahsing)),
                                    fontWeight = FontWeight.Medium
                                ),
                                color = dynamicColors.onPrimary
                            )
                        }

                        TextButton(
                            onClick = onDismiss,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = stringResource(R.string.dismiss),
                                color = dynamicColors.onSurface
                            )
                        }
                    }
                }
            }
    }

   /**
    * Three corners are rounded. The bottom-left corner stays square, marking the assistant side.
    */
   @Composable
   fun getCustomShapeLeft(): GenericShape {
       val density = LocalDensity.current
       // The corner size is converted from dp on every outline, so it stays 12 dp on any screen,
       // for example 24 px at density 2.
       return GenericShape { size, _ ->
           val smallCorner = with(density) { 12.dp.toPx() }
           val w = size.width
           val h = size.height

           moveTo(0f, smallCorner)
           quadraticTo(0f, 0f, smallCorner, 0f)
           lineTo(w - smallCorner, 0f)
           quadraticTo(w, 0f, w, smallCorner)
           lineTo(w, h - smallCorner)
           quadraticTo(w, h, w - smallCorner, h)
           lineTo(0f, h)
           close()
       }
   }

   /**
    * Mirror of the left shape: the bottom-right corner stays square for user bubbles.
    */
   @Composable
   fun getCustomShapeRight(): GenericShape {
       val density = LocalDensity.current
       return GenericShape { size, _ ->
           val smallCorner = with(density) { 12.dp.toPx() }
           val w = size.width
           val h = size.height

           moveTo(0f, smallCorner)
           quadraticTo(0f, 0f, smallCorner, 0f)
           lineTo(w - smallCorner, 0f)
           quadraticTo(w, 0f, w, smallCorner)
           // The right edge runs straight down into the square bottom-right corner, and the
           // bottom-left corner is then rounded back up.
           lineTo(w, h)
           lineTo(smallCorner, h)
           quadraticTo(0f, h, 0f, h - smallCorner)
           close()
       }
   }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    override fun onCreate(savedInstanceState: Bundle?) {
        // markwon is lateinit and is read inside setContent, so it must be built before setContent
        // runs.
        super.onCreate(savedInstanceState)
        // Initialize Markwon for markdown support in chat history
        markwon = Markwon.builder(this)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(ImagesPlugin.create())
            .usePlugin(TablePlugin.create(this))
            .usePlugin(StrikethroughPlugin.create())
            .build()
        
        // Retrieve chatSessionId from intent
        val chatSessionId = intent.getStringExtra("chatSessionId")
        // Retrieve the selected profile name from the intent
         selectedProfileName = intent.getStringExtra("SELECTED_PROFILE_NAME") 
        // Get astrologer details from intent
         selectedAstrologerName = intent.getStringExtra("ASTROLOGER_NAME") 
         selectedAstrologerType = intent.getStringExtra("ASTROLOGER_TYPE")
        
        // Get place details from intent
        selectedPlace.value = intent.getStringExtra("CURRENT_PLACE") ?: ""
        // Missing extras become 0.0, which is indistinguishable from a real coordinate or offset
        // of zero.
        selectedPlaceLat.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_LAT", 0.0)
        selectedPlaceLon.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_LON", 0.0)
        selectedPlaceTzone.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_TZONE", 0.0)
        
        // Timezone from SharedPreferences overrides the intent value when set
        val sharedPreferenceManager = SharedPreferencesManager(this)
        // The timezone is stored as a Float in preferences and widened here. A stored 0.0 counts
        // as unset, so a real UTC+0 preference never overrides the intent value.
        val timezoneFromPrefs = sharedPreferenceManager.getFloat("CURRENT_TIMEZONE", 0.0f).toDouble()
        if (timezoneFromPrefs != 0.0) {
            selectedPlaceTzone.doubleValue = timezoneFromPrefs
        }
        
        Log.d("TimeZone_LOG", "Initial TimeZone from intent: ${intent.getDoubleExtra("CURRENT_PLACE_TZONE", 0.0)}, from SharedPreferences: $timezoneFromPrefs, using: ${selectedPlaceTzone.doubleValue}")
        Log.d("SelectedPlace_LOG", "Selected Place: Place: $selectedPlace")
        val chatSessionHistoryLoad = intent.getBooleanExtra("loadChatHistory", false)
        val chatSessionHistoryLoading = intent.getBooleanExtra("loadChatHistoryLoading", false)
        Log.d("CHATTING_LOG", "ChattingScreen chatSessionId: $chatSessionId")
        setContent {
            // The theme is always light here, whatever the system setting.
            AppTheme(isLightTheme = true) {
                val navController = rememberNavController()
                // viewModel() scopes the ViewModel to this activity, so it survives configuration
                // changes while the composition is rebuilt.
                val chattingViewModel: ChattingViewModel = viewModel()
                ChattingScreenPage(
                    modifier = Modifier,
                    navController = navController,
                    viewModel = chattingViewModel,
                    chatSessionId = chatSessionId ?: "",
                    chatSessionHistoryLoad = chatSessionHistoryLoad,
                    chatSessionHistoryLoading = chatSessionHistoryLoading,
                    markwon = markwon,
                    selectedProfileName = selectedProfileName,
                    selectedPlace = selectedPlace.value,
                    selectedPlaceLat = selectedPlaceLat.doubleValue,
                    selectedPlaceLon = selectedPlaceLon.doubleValue,
                    selectedPlaceTzone = selectedPlaceTzone.doubleValue,
                    onPlaceSelected = { place, lat, lon, tzone ->
                        selectedPlace.value = place
                        selectedPlaceLat.doubleValue = lat
                        selectedPlaceLon.doubleValue = lon
                        selectedPlaceTzone.doubleValue = tzone
                    }
                )
            }
        }
    }

    /**
     * The flag is written asynchronously with apply. Any reader sees false from about the moment
     * this screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        // Mark foreground state
        getSharedPreferences("app_prefs", MODE_PRIVATE)
            .edit()
            .putBoolean("is_chatting_screen_foreground", false)
            .apply()
        android.util.Log.d("CHATTING_LOG", "ChattingScreen paused, set is_chatting_screen_foreground=false")
    }

    /**
     * Set on every resume, including returning from the image picker or the purchase flow, so the
     * flag is true only while this screen is visible.
     */
    override fun onResume() {
        super.onResume()
        // Mark foreground state
        getSharedPreferences("app_prefs", MODE_PRIVATE)
            .edit()
            .putBoolean("is_chatting_screen_foreground", true)
            .apply()
        android.util.Log.d("CHATTING_LOG", "ChattingScreen resumed, set is_chatting_screen_foreground=true")
    }
}
