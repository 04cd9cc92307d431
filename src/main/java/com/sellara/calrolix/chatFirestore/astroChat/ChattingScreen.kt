/*
 * Runs a chat screen as an Activity. onCreate builds a Markwon markdown renderer and reads the
 * session id, astrologer, profile and place details from the launching intent. A stored timezone
 * may replace the intent's timezone, and then the Compose content is set through
 * ChattingScreenContent. ChattingScreenPage collects the view model's history, error and loading
 * flows, holds the screen's remembered UI state, runs keyed effects for history loading,
 * auto-scroll and pagination, and passes all of it to ChattingScreenPageContent inside a Scaffold.
 * Smaller composables supply a typing hint, an eligibility card, two bubble outlines and a Prashna
 * Kundali sheet, while onResume and onPause keep a foreground flag in the app_prefs preferences.
 */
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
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
import theme.AppTheme
import theme.DynamicColors
import theme.LocalDynamicColors

class ChattingScreen : AllInOneActivity() {

    /**
     * Assigned in onCreate before setContent runs, so composition can rely on it; any read before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var markwon: Markwon
    /**
     * Filled from intent extras in onCreate; each stays null when its extra is absent from the
     * intent.
     */
    var selectedAstrologerName: String? = null
    var selectedAstrologerType: String? = null
    var selectedProfileName: String? = null

    // Additional state for place information
    val selectedPlace = mutableStateOf("")
    /**
     * Double-specialised state holders seeded from intent extras in onCreate; 0.0 is both the
     * initial value and what an absent extra yields, so a real zero coordinate cannot be told
     * apart from a missing one.
     */
    val selectedPlaceLat = mutableDoubleStateOf(0.0)
    val selectedPlaceLon = mutableDoubleStateOf(0.0)
    val selectedPlaceTzone = mutableDoubleStateOf(0.0)


    /**
     * Converts a 12-hour "yyyy-MM-dd hh:mm a" string into the display form shared with
     * formatDateTime, and falls back to the current time when the input cannot be parsed.
     */
    fun formatBotDateTime(dateString: String): String {
        return try {
            // Parsed in the device locale, so the AM/PM marker in the input has to match that
            // locale's marker text or parsing fails and the catch branch runs.
            val inputFormat = java.text.SimpleDateFormat(
                "yyyy-MM-dd hh:mm a",
                java.util.Locale.getDefault()
            )
            val date = inputFormat.parse(dateString) ?: java.util.Date()

            val outputFormat = java.text.SimpleDateFormat(
                "d, MMM yyyy • hh:mm a",
                java.util.Locale.getDefault()
            )
            // The output keeps the 12-hour clock, drops zero padding on the day and uses the short
            // month name, so a time of 09:05 PM stays "09:05 PM" after the bullet.
            outputFormat.format(date)
        } catch (e: Exception) {
            // Any parse failure is logged with the raw input, and the caller still gets a
            // well-formed string rather than an exception.
            android.util.Log.e("CHATTING_LOG", "Error parsing date: $dateString", e)
            // Fallback: show current time
            formatDateTime(java.util.Date())
        }
    }

    /**
     * Uses the same pattern as formatBotDateTime's output, so a fallback timestamp looks identical
     * to a parsed one.
     */
    fun formatDateTime(date: Date): String {
        val sdf = SimpleDateFormat("d, MMM yyyy • hh:mm a", Locale.getDefault())
        return sdf.format(date)
    }

    @Composable
    fun AnimatedTypingDots(color: Color) {
        // Holds a string resource id rather than text; stringResource resolves it during
        // composition, so the label follows the device language.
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

            // Every dot shares a 2400 ms cycle but starts its fade at index * 800 ms. Dot 0 rises
            // from 0 to 1 over 0–400 ms, holds until 800 and fades out by 1200. Dot 1 stays dark
            // until 800, is lit from 1200 to 1600 and is dark again at 2000.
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

            // Each dot is a 2 dp circle whose alpha follows its own animation, so the dots light
            // up left to right in turn after the label.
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
     * Builds the chat page. It collects the view model's flows as Compose state, creates the
     * remembered UI state, starts the effects that load history, scroll and paginate, and hands
     * everything to ChattingScreenPageContent. Requires the API level named in the annotation.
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
        selectedAstrologerType: String?,
        initialPlace: String,
        lat: Double,
        lon: Double,
        tzone: Double,
        onPlaceDetailsUpdate: (place: String, lat: Double, lon: Double, tzone: Double) -> Unit
    ) {
        val context = LocalContext.current
        val dynamicColors = LocalDynamicColors.current
        // collectAsState re-reads these flows on every emission, so any effect keyed on their
        // values restarts when the view model updates them.
        val messageHistory = viewModel.messageHistory.collectAsState()
        // Collect error message if any errors occur
        val errorMessage = viewModel.errorMessage.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        // These holders survive recomposition but are lost when the page leaves composition. They
        // are passed to the content composable as objects, so that code can both read and write
        // them.
        val localErrorMessage = remember { mutableStateOf<String?>(null) }
        val listState: LazyListState = rememberLazyListState()
        val isAnyBotAnimationRunning = remember { mutableStateOf(false) }
        val selectedMessageIdForBottomSheet = remember { mutableStateOf<String?>(null) }
        val showEligibilityPopup = remember { mutableStateOf(false) }
        val eligibilityMessage = remember { mutableStateOf("") }
        val questionsLeft = remember { mutableIntStateOf(0) }
        val amountToShow = remember { mutableIntStateOf(0) }
        // Currency symbol of the eligibility popup; INR until a reply says otherwise
        val currencySymbol = remember { mutableStateOf("₹") }
        val showDisclaimerBottomSheet = remember { mutableStateOf(false) }
        // Local state for message
        val messageText = remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        // Loading state for history, seeded from the history loading flag
        val isChatSessionHistoryLoading = remember { mutableStateOf(chatSessionHistoryLoading) }
        val lastSentMessage = remember { mutableStateOf<String?>(null) }
        // Track if we're currently loading older messages to prevent multiple simultaneous calls
        val isPaginating = remember { mutableStateOf(false) }

        // Fetch the history of this chat session
        LaunchedEffect(chatSessionId) {
            loadChatSessionHistory(chatSessionId, viewModel, chatSessionHistoryLoad, localErrorMessage, messageHistory)
        }

        // Hide the history placeholder once the first page has arrived
        LaunchedEffect(isLoading.value, messageHistory.value.size) {
            clearChatSessionHistoryLoading(isChatSessionHistoryLoading, isLoading, messageHistory)
        }

        // Scroll to the end once a reopened session's history is in
        LaunchedEffect(messageHistory.value.size) {
            scrollToLastOnHistoryLoad(chatSessionHistoryLoad, listState, messageHistory)
        }

        // Scroll to the newest message after each send and reply
        LaunchedEffect(lastSentMessage.value, messageHistory.value.size) {
            scrollToLatestMessage(listState, lastSentMessage, messageHistory)
        }

        // Monitor scroll position and load older messages when reaching the top
        LaunchedEffect(listState) {
            paginateOnScrollNearTop(listState, viewModel, chatSessionId, isLoading, isPaginating, messageHistory)
        }

        // ChattingScreenPageContent returns a function of padding, which is invoked here with the
        // Scaffold's inner padding. A null astrologer type is passed on as an empty string.
        Scaffold(
            modifier = modifier.fillMaxSize()
        ) { innerPadding ->
            ChattingScreenPageContent(
                dynamicColors, selectedAstrologerType ?: "", listState, this@ChattingScreen, markwon,
                messageHistory, viewModel, context, chatSessionId, errorMessage, localErrorMessage,
                isLoading, initialPlace, isAnyBotAnimationRunning, selectedMessageIdForBottomSheet,
                showEligibilityPopup, eligibilityMessage, questionsLeft, amountToShow, currencySymbol,
                showDisclaimerBottomSheet, messageText, scope, focusManager, lat, lon, tzone,
                isChatSessionHistoryLoading, lastSentMessage
            )(innerPadding)
        }
    }

    /**
     * Shows an eligibility message with a credits row, a right-aligned currency amount, a buy
     * button and a dismiss button. Every action is delegated to the caller's callbacks.
     */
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
                // The card container and the rounded background both use cardColor, so the 12 dp
                // rounding does not show a second colour around the card.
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
                        // The 0.4 and 0.6 weights split the row 40/60 between the label and the
                        // credit count, whatever their text lengths.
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
                        
                        // Symbol and number are joined with no space, so "₹" and 99 render as
                        // "₹99".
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
                        
                        // Focus is cleared before onBuyMore runs, so any focused text field gives
                        // up focus before the caller reacts.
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

                        // Dismissal is left entirely to the caller; the card keeps no visibility
                        // state of its own.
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
    * Outline for a bubble with rounded top-left, top-right and bottom-right corners and a square
    * bottom-left corner.
    */
   @Composable
   fun getCustomShapeLeft(): GenericShape {
       val density = LocalDensity.current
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
           // This straight run to the bottom-left point, followed by close back to (0,
           // smallCorner), is what leaves that corner square.
           lineTo(0f, h)
           close()
       }
   }

   /**
    * Mirror of getCustomShapeLeft: the top-left, top-right and bottom-left corners are rounded and
    * the bottom-right corner is square.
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
           // Going straight down to (w, h) and then left to (smallCorner, h) leaves the
           // bottom-right corner square before the bottom-left curve.
           lineTo(w, h)
           lineTo(smallCorner, h)
           quadraticTo(0f, h, 0f, h - smallCorner)
           close()
       }
   }

    /**
     * Reads the launch extras into the fields and state holders, then sets the Compose content.
     * Everything that setContent needs is assigned before it is called.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    override fun onCreate(savedInstanceState: Bundle?) {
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
        selectedPlaceLat.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_LAT", 0.0)
        selectedPlaceLon.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_LON", 0.0)
        selectedPlaceTzone.doubleValue = intent.getDoubleExtra("CURRENT_PLACE_TZONE", 0.0)
        
        // Timezone from SharedPreferences overrides the intent value when set
        val sharedPreferenceManager = SharedPreferencesManager(this)
        val timezoneFromPrefs = sharedPreferenceManager.getFloat("CURRENT_TIMEZONE", 0.0f).toDouble()
        if (timezoneFromPrefs != 0.0) {
            selectedPlaceTzone.doubleValue = timezoneFromPrefs
        }
        
        Log.d("TimeZone_LOG", "Initial TimeZone from intent: ${intent.getDoubleExtra("CURRENT_PLACE_TZONE", 0.0)}, from SharedPreferences: $timezoneFromPrefs, using: ${selectedPlaceTzone.doubleValue}")
        Log.d("SelectedPlace_LOG", "Selected Place: Place: $selectedPlace")
        // Both flags default to false, so a launch without them neither reloads history nor shows
        // the history placeholder.
        val chatSessionHistoryLoad = intent.getBooleanExtra("loadChatHistory", false)
        val chatSessionHistoryLoading = intent.getBooleanExtra("loadChatHistoryLoading", false)
        Log.d("CHATTING_LOG", "ChattingScreen chatSessionId: $chatSessionId")
        setContent {
            // The theme is forced to light regardless of the system setting.
            AppTheme(isLightTheme = true) {
                ChattingScreenContent(this@ChattingScreen, chatSessionId, chatSessionHistoryLoad, chatSessionHistoryLoading)()
            }
        }
    }

    /**
     * The flag becomes true in onResume and false here, so it is true only while this activity is
     * between those two callbacks.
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

/**
 * Lists the Prashna Kundali details from extraDetails: a header with a close button, a date, time
 * and place line, the chart image and the planet table header. The chart and table rows are
 * skipped when their data is null.
 */
@Composable
fun PrashnaCalrolixBottomSheet(
    extraDetails: ExtraDetails?,
    onDismiss: () -> Unit,
    dynamicColors: DynamicColors,
) {

    LazyColumn(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Header
        item {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Prashna Kundali",
                    fontFamily = FontFamily(Font(R.font.monomaniac_one)),
                    color = dynamicColors.textColor,
                    fontSize = 18.sp
                )
                IconButton(
                    onClick = onDismiss
                ) { Icon(Icons.Default.Close, "Cancel", tint = dynamicColors.textColor) }
            }
        }

        // Date & Time + Place
        item {
            // A month outside 1–12, or a null profile, maps to an empty string instead of failing.
            val formattedMonth = when(extraDetails?.profile?.month) {
                1 -> "Jan"
                2 -> "Feb"
                3 -> "Mar"
                4 -> "Apr"
                5 -> "May"
                6 -> "Jun"
                7 -> "Jul"
                8 -> "Aug"
                9 -> "Sep"
                10 -> "Oct"
                11 -> "Nov"
                12 -> "Dec"
                else -> ""

            }
            // Values are interpolated as they are, so missing fields print as "null" and minutes
            // are not padded. For example, day 7, month 3, hour 9 and min 5 give "7  Mar, … • 9 :
            // 5 • …".
            val text =
                "${extraDetails?.profile?.day}  $formattedMonth, ${extraDetails?.profile?.year} • ${extraDetails?.profile?.hour} : ${extraDetails?.profile?.min} • ${extraDetails?.profile?.place}"

            Log.d("APP_LOG_DATE_AND_TIME", "text: ${text}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.day: ${extraDetails?.profile?.day}")
            Log.d("APP_LOG_DATE_AND_TIME", "formattedMonth: $formattedMonth")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.year: ${extraDetails?.profile?.year}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.hour: ${extraDetails?.profile?.hour}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.min: ${extraDetails?.profile?.min}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.place: ${extraDetails?.profile?.place}")

            // Limited to one line with an ellipsis, so a long place name is cut off rather than
            // wrapping.
            Text(
                text = text,
                color = dynamicColors.secondaryTextColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }

        // Prashna Kundali Chart
        if (extraDetails?.chart_url != null) {
            item {
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(extraDetails?.chart_url)
                    .crossfade(100)
                    .build()
                val placeholder = painterResource(R.drawable.ic_placeholder)
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Prashna Kundali Chart",
                    placeholder = placeholder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(400.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .padding(bottom = 16.dp)
                )
            }
        }


        // Table header
        if (extraDetails?.planets != null) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "Planet",
                        modifier = Modifier.weight(0.8f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                    Text(
                        "Sign & Degree",
                        modifier = Modifier.weight(1.1f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                    Text(
                        "Nakshatra",
                        modifier = Modifier.weight(1.1f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

    }
}
