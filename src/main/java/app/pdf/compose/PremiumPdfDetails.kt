/*
 * Loads the premium report details for reportId through ChatViewModel and draws a loader, a list
 * of report items or an error text, depending on the LiveData state it observes. On success the
 * response is copied into remembered state, and its items are laid out in a LazyColumn built by
 * ReportListContent. Scrolling past the first row sets isVisible, which both pads the list and
 * slides in a floating card built from the first animated_button_card item. That card shows rupee
 * or dollar prices depending on the location check, and its click hands the stored response to
 * onReportClick.
 */
package app.pdf.compose

import android.util.Log
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chatflow.ChatViewModel
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumDetailsDataItem
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportDetailsResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import kotlinx.coroutines.delay
import app.pdfreport.components.AnimatedButtonCard
import app.pdfreport.components.RotatingLoader

@Composable
fun LandingScreen(
    modifier: Modifier,
    reportId: String,
    onBackClick: () -> Unit,
    onReportClick: (PremiumReportResponse?) -> Unit,
    showHeader: Boolean = true,
) {
    // The factory lambda only runs when the current ViewModelStoreOwner has no ChatViewModel yet,
    // so recompositions reuse the same instance and its pending request.
    val chatViewModel: ChatViewModel = viewModel { ChatViewModel() }
    // observeAsState starts at null until the LiveData emits, which is why the when below has a
    // null branch that shows the loader.
    val state = chatViewModel.result.observeAsState()

    // Keyed on Unit, this runs once when the screen enters composition; a later change of reportId
    // does not send a new request.
    LaunchedEffect(Unit) {
        chatViewModel.calPremiumReportDetails(reportId)
    }

    // A new LocationHelper is built and queried on every recomposition, so isIndia reflects the
    // check at the time of the latest recomposition; it selects both the currency sign and which
    // price fields the floating card reads.
    val locationHelper = LocationHelper()
    val isIndia = locationHelper.isUserInIndia()


    // The testimonial shown by every testimonials item of the page.
    val testimonialIndex = remember { mutableIntStateOf(0) }
    val listState: LazyListState = rememberLazyListState()
    val mContext = LocalContext.current
    // These holders use remember rather than rememberSaveable, so they start empty again when the
    // activity is recreated and are filled again only once the success branch recomposes.
    val responseData = remember { mutableStateOf<PremiumReportResponse?>(null) }
    val itemsData = remember { mutableStateOf<List<PremiumDetailsDataItem>>(emptyList()) }
    val hasAnimatedButtonCard = remember { mutableStateOf(false) }

    val productType = remember { mutableStateOf("") }
    val requestType = remember { mutableStateOf("") }
    val reportName = remember { mutableStateOf("") }
    val reportImageUrls = remember { mutableStateOf("") }
    val commonReportIndex = remember { mutableStateOf(0) }


    val isVisible = remember { mutableStateOf(false) }

    val bottomSheetState = remember { mutableStateOf(false) }

    // rememberSaveable keeps this flag across recreation; it is cleared in the success branch once
    // a response with a body arrives.
    val isRequestLoading = rememberSaveable { mutableStateOf(false) }
    val bottomSheetImageUrl = remember { mutableStateOf("") }


    // Keyed on the flag itself, which starts false: after 600 ms it becomes true, the key change
    // starts the effect again, and that second run writes true once more, which changes nothing,
    // so it stops there.
    LaunchedEffect(bottomSheetState.value) {
        delay(600)
        bottomSheetState.value = true
    }

    // Reading firstVisibleItemIndex during composition makes the screen recompose when it changes.
    // The effect then sets isVisible, for example false at index 0 and true at index 2.
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    LaunchedEffect(firstVisibleItemIndex) {
        // The check reads listState again rather than the captured value, so it uses the index at
        // the moment the effect runs.
        isVisible.value = listState.firstVisibleItemIndex > 0
    }

    // Root box holding the content column and the floating button
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White) // Background color for the entire screen
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ), contentAlignment = Alignment.TopStart
    ) {

        // Column containing the LazyColumn
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Content area driven by the request state
            Box(
                modifier = Modifier
                    .weight(1f)  // Take the remaining space
                    .fillMaxWidth()
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // Content for each request state
                when (val data = state.value) {
                    is LoadingState -> {
                        // Same full-size centred loader as the null branch below, so waiting
                        // before and after the first emission looks identical.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            contentAlignment = Alignment.Center
                        ) {
                            RotatingLoader()
                        }
                    }

                    is SuccessState -> {
                        // The payload must be a PremiumReportDetailsResponse or null, because the
                        // cast throws for any other type. A null payload or a null response falls
                        // through to the error text below.
                        val premiumData = (data.data as PremiumReportDetailsResponse?)?.response
                        Log.d("PREMIUM_DETAILS_DATA", "LandingScreen: $premiumData")
                        if (premiumData != null) {
                            // These writes happen during composition, so each recomposition while
                            // in the success state copies the same response into the holders
                            // again.
                            isRequestLoading.value = false

                            itemsData.value = premiumData.dataItems ?: emptyList()
                            responseData.value = premiumData
                            productType.value = premiumData.productType ?: ""
                            requestType.value = premiumData.requestType ?: ""
                            reportName.value = premiumData.reportName ?: ""
                            // Only the first item's imageUrl is kept; an empty item list gives "".
                            reportImageUrls.value =
                                itemsData.value.map { it.imageUrl }.firstOrNull() ?: ""

                            Log.d("PRODUCT_TYPE", "LanDingScreen: productType: ${productType.value}")
                            Log.d("PRODUCT_TYPE", "LanDingScreen: requestType: ${requestType.value}")
                            Log.d("PRODUCT_TYPE", "LanDingScreen: reportName: ${reportName.value}")
                            Log.d(
                                "PRODUCT_TYPE",
                                "LanDingScreen: reportImageUrls: ${reportImageUrls.value}"
                            )

                            // True when at least one item has this componentType; the floating
                            // card itself looks up its item separately below.
                            hasAnimatedButtonCard.value =
                                itemsData.value.any { it.componentType == "animated_button_card" }

                            // The 130 dp bottom padding is only there while the floating card
                            // shows, so the last rows can scroll clear of it. ReportListContent
                            // puts the back button first (only with showHeader) and then one row
                            // per item, drawn by its componentType; animated_button_card draws
                            // nothing in the list because it is shown as the floating card instead.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 20.dp, end = 20.dp)
                                    .padding(bottom = if (isVisible.value) 130.dp else 0.dp),
                                state = listState, // Pass the LazyListState here
                                content = ReportListContent(showHeader, onBackClick, itemsData, mContext, onReportClick, premiumData, isIndia, testimonialIndex)
                            )
                        } else {
                            // Show error message if premiumData is null
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White),
                                contentAlignment = Alignment.Center
                            ) {
                                // An empty response uses the same message and style as a failed
                                // fetch, so the user cannot tell the two apart.
                                Text(
                                    text = stringResource(id = R.string.no_response_from_server),
                                    modifier = Modifier.padding(top = 16.dp),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        fontFamily = FontFamily(Font(R.font.display_regular))
                                    )
                                )
                            }
                        }
                    }

                    is FetchFailureState -> {
                        // Handle failure and show error message
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            contentAlignment = Alignment.Center
                        ) {
                            // Any FetchFailureState ends here with no retry, because the request
                            // effect above does not run again.
                            Text(
                                text = stringResource(id = R.string.no_response_from_server),
                                modifier = Modifier.padding(top = 16.dp),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.display_regular))
                                )
                            )
                        }
                    }

                    // Reached only before the LiveData has emitted anything.
                    null -> {
                        // Show loading spinner if data is null (still waiting for response)
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            contentAlignment = Alignment.Center
                        ) {
                            RotatingLoader()
                        }
                    }
                }
            }
        }

// Floating Button with Animation
        val animatedOffsetY by animateFloatAsState(
            targetValue = if (isVisible.value) 0f else 1000f, // Slide from bottom to top
            animationSpec = tween(
                durationMillis = 600,
                easing = FastOutSlowInEasing
            ), label = "AnimatedOffsetY"
        )

        // animatedOffsetY is in pixels and targets 1000 while hidden. When isVisible turns true,
        // the card enters composition and slides from 1000 up to 0 over 600 ms. When it turns
        // false, the card leaves composition at once, so there is no slide-out.
        if (isVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter) // Align to bottom
                    .fillMaxWidth()
                    .offset(y = with(LocalDensity.current) { animatedOffsetY.toDp() }) // Apply animation offset
            ) {
                // Only the first matching item is used; if none exists, the box stays empty but
                // still sits over the bottom of the screen.
                val animatedButtonCardItem =
                    itemsData.value.firstOrNull { it.componentType == "animated_button_card" }
                if (animatedButtonCardItem != null) {
                    // For example, with isIndia true and a strike price of 999, text becomes "₹
                    // 999"; otherwise the USD fields are used with "$".
                    val currency = if (isIndia) "₹" else "$"
                    // Each colour and label falls back to a fixed default when the item leaves it
                    // null, so the card can always be drawn.
                    val buttonText = animatedButtonCardItem.buttonText ?: "Button"
                    val buttonTextColor = animatedButtonCardItem.buttonTextColor ?: "#FFFFFF"
                    val arrowColor = animatedButtonCardItem.arrowColor ?: "#FFFFFF"
                    val price =
                        if (isIndia) animatedButtonCardItem.discountedPriceInr else animatedButtonCardItem.discountedPriceUsd
                    val strikePrice =
                        if (isIndia) animatedButtonCardItem.strikePriceInr else animatedButtonCardItem.strikePriceUsd
                    // The two price values are placed into the strings as they are, with the
                    // currency sign and a single space in front.
                    val text = "$currency $strikePrice"
                    val textDesc = animatedButtonCardItem.text ?: ""
                    val textColor = animatedButtonCardItem.textColor ?: "#FFFFFF"
                    val cardBgColor = animatedButtonCardItem.cardBgColor ?: "#FFFFFF"
                    val actualPrice = "$currency $price"
                    // Arguments are matched by name to AnimatedButtonCard parameters: subtitle
                    // receives arrowColor and isVisible receives isIndia.
                    AnimatedButtonCard(
                        title = buttonText,
                        titleColor = buttonTextColor,
                        subtitle = arrowColor,
                        strikePrice = text,
                        priceTemplate = textDesc,
                        priceColor = textColor,
                        background = cardBgColor,
                        context = mContext,
                        isVisible = isIndia,
                        discountPrice = actualPrice,
                        onButtonClick = { onReportClick.invoke(responseData.value) }
                    )
                }
            }
        }
    }
}
