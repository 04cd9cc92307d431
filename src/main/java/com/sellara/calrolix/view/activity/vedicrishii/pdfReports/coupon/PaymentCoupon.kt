/*
 * Lets the user pick or type a coupon for one report purchase and hands the accepted discount back
 * to the calling screen. The activity reads price, product type, name and currency symbol from
 * intent extras, builds a one-item list, and asks CouponViewModel to fetch coupons before the
 * Compose UI starts. The screen observes two LiveData streams on that view model: the coupon list,
 * drawn as loader, empty text or notched cards, and the validation result. Both the typed Apply
 * and a card's Apply send a ValidateCouponRequest through onCouponApplied. A success shows a
 * confetti dialog for two seconds, then sets RESULT_OK with the code, discount and discounted
 * price and finishes. couponShape gives every card its ticket outline.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import app.pdfreport.components.RotatingLoader
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import kotlinx.coroutines.delay
import theme.AppTheme
import theme.LocalDynamicColors

/**
 * The activity gathers the purchase details from its intent and wires the screen's callbacks to
 * the view model. The screen itself holds all UI state.
 */
class PaymentCoupon : AllInOneActivity() {

    /**
     * The viewModels delegate creates the view model lazily through the factory and scopes it to
     * this activity, so fetched coupons and validation state survive a configuration change.
     */
    private val couponViewModel: CouponViewModel by viewModels {
        CouponViewModelFactory(RetroApiClient)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the caller sends no amount, 799.00 is used as the price for both the item and the
        // discount arithmetic.
        val reportAmount = intent.getDoubleExtra("REPORT_AMOUNT", 799.00)
        // Read productType from intent, fallback "DIGITAL_REPORT"
        val productType = intent.getStringExtra("PRODUCT_TYPE") ?: "DIGITAL_REPORT"
        val productName = intent.getStringExtra("REPORT_NAME") ?: ""
        // An id of -1 is treated as absent and becomes null. Here the value only feeds the log
        // line.
        val productId = intent.getIntExtra("productId", -1).takeIf { it != -1 }
        // The symbol only labels the success dialog. The currency code in the request is chosen
        // separately from location below.
        val currencySymbol = intent.getStringExtra("CURRENCY_SYMBOL") ?: "₹"

        Log.d("PaymentCoupon_LOG", "Received amount: $reportAmount, productId: $productId")
        Log.d("PaymentCoupon_LOG", "Received productType: $productType")

        val locationHelper = LocationHelper()
        // The currency code comes from LocationHelper, not from the intent, so a request can carry
        // USD while the dialog shows the default rupee symbol.
        val currency = if (locationHelper.isUserInIndia()) "INR" else "USD"
        // The same single-item list is captured by the onCouponApplied lambda, so every validation
        // request, from typed input or from a card, carries this price and product type.
        val items = listOf(
            Item(
                price = reportAmount,
                currency = currency,
                device = "ANDROID",
                product_type = productType
            )
        )

        // The fetch starts before setContent, and it runs again each time onCreate runs. When the
        // screen first composes, the coupon stream's initial value is LoadingState, so the loader
        // shows first.
        couponViewModel.getAllCoupon(productType, productName)

        setContent {

            AppTheme {
            // Back finishes the activity without calling setResult, so the caller receives
            // Android's default RESULT_CANCELED with no coupon extras.
            PaymentCouponScreen(
                reportName = productName,
                amount = reportAmount,
                itemList = items,
                couponViewModel = couponViewModel,
                onBackPressed = {
                    finish()
                },
                onCouponApplied = { code ->
                    val requestUI = ValidateCouponRequest(code, items)
                    couponViewModel.validateCoupon(requestUI)
                },
                currencySymbol = currencySymbol
            )
            }
        }
    }
}

/**
 * The screen turns the two view-model streams into UI. Coupon fetch state chooses between loader,
 * message and list. Validation state drives the success dialog and the result sent back to the
 * caller.
 */
@Composable
fun PaymentCouponScreen(
    reportName: String,
    amount: Double,
    itemList: List<Item>,
    couponViewModel: CouponViewModel,
    onBackPressed: () -> Unit,
    onCouponApplied: (String) -> Unit,
    currencySymbol: String
) {
    // State management
    var couponInput by remember { mutableStateOf(TextFieldValue("")) }
    // Later this context is cast to ComponentActivity to set the result and finish. That only
    // works while the screen is hosted by an activity such as PaymentCoupon.
    val context = LocalContext.current
    // One state feeds two error slots. Text equal to the literal "Invalid Coupon" shows under the
    // input box, and any other text shows below the header.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // The code is recorded at the moment Apply is tapped because the input box is cleared right
    // after. The dialog and the result intent read it from here.
    var appliedCoupon by remember { mutableStateOf("") }
    // Dialog & interaction states
    var showDialog by remember { mutableStateOf(false) }
    // This flag makes sure onBackPressed runs at most once per screen instance.
    var isBackClicked by remember { mutableStateOf(false) }
    // The flag is true from a typed Apply tap until a validation success or failure arrives. While
    // it is true, the loader replaces the Apply label and further taps are ignored.
    var isInputApplying by remember { mutableStateOf(false) }
    // This holds the discount as text for the dialog, for example "150.0".
    var dialogMessage by remember { mutableStateOf("") }
    // Applying the theme's colour object as receiver makes backgroundColor, textColor, borderColor
    // and the other colours below bare names.
    LocalDynamicColors.current.apply {
        // Observe coupon list
        val couponListState = couponViewModel.coupons.observeAsState(LoadingState())
        // The list is recomputed on every composition. A failure or a load yields an empty list. A
        // success yields the response field of the CouponResponse, which may be null; the success
        // branch below then draws nothing.
        val currentList: List<CouponModel>? = when (couponListState.value) {
            is FetchFailureState -> {
                // The failure text lands in the general error slot unless it equals the literal
                // "Invalid Coupon". It is rewritten on each composition while the failure state
                // lasts.
                errorMessage = couponListState.value.message
                emptyList()
            }

            is LoadingState -> { /* Loader shown below */
                emptyList()
            }

            is SuccessState -> {
                (couponListState.value.data as CouponResponse?)?.response
            }

            else -> emptyList()
        }

        // Observe validation result
        val validateState by couponViewModel.validateCoupon.observeAsState()
        // Keyed on the state, the effect restarts on every new emission. A new emission, or
        // leaving composition, cancels a running effect, including its two-second wait.
        LaunchedEffect(validateState) {
            when (validateState) {
                is SuccessState -> {
                    // The !! holds because this branch only runs when the state is a SuccessState.
                    // A payload that is not a ValidateCouponResponse throws ClassCastException
                    // here.
                    val resp =
                        (validateState!!.data as ValidateCouponResponse).response
                    // A discount text that cannot be parsed counts as 0.0. With "150" and an
                    // amount of 799.0, finalAmount is 649.0 and the dialog shows "150.0".
                    val totalDiscount = resp.totalDiscount.toDoubleOrNull() ?: 0.0
                    val finalAmount = amount - totalDiscount
                    dialogMessage = "$totalDiscount"
                    showDialog = true
                    // The dialog stays up for 2000 ms. The result is set only if no other emission
                    // or disposal cancels the effect during that wait.
                    delay(2000)
                    showDialog = false
                    (context as ComponentActivity).setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            // The calling screen reads these four keys. total_discount and
                            // discounted_price are Doubles, and applied_coupon_code is whatever
                            // was tapped last.
                            putExtra("coupon_applied", true)
                            putExtra("applied_coupon_code", appliedCoupon)
                            putExtra("total_discount", totalDiscount)
                            putExtra("discounted_price", finalAmount)
                        }
                    )
                    (context as ComponentActivity).finish()
                    // This reset runs after finish has been requested, so it only matters while
                    // the activity is still on screen.
                    isInputApplying = false
                }

                is FetchFailureState -> {
                    // The message comes from a string resource. It shows under the input only when
                    // that text equals the literal "Invalid Coupon" checked below; otherwise it
                    // uses the general slot.
                    errorMessage = context.getString(R.string.invalid_coupon)
                    // Clearing the flag re-enables the typed Apply button and restores its label.
                    isInputApplying = false
                }

                else -> Unit
            }
        }

        // Clear error when typing
        LaunchedEffect(couponInput) {
            // Only the input-slot error is cleared, and only once text is non-empty. Because Apply
            // empties the box, an invalid-coupon message stays until the user types again.
            if (couponInput.text.isNotEmpty() && errorMessage == "Invalid Coupon") {
                errorMessage = null
            }
        }
        // The three theme colours run left to right across the header.
        val gradientColors =
            listOf<Color>(gradientStart, gradientMiddle, gradientEnd)
        // The shadow uses 20 dp bottom corners while the gradient background below uses 22 dp.
        val headerBottomShape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 20.dp,
            bottomStart = 20.dp
        )
        val headerShape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 22.dp,
            bottomStart = 22.dp
        )
        // An infinite end x makes Compose stretch the gradient across the full drawn width,
        // whatever the header's size.
        val horizontalHeaderBrush = Brush.linearGradient(
            colors = gradientColors,
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
        // MAIN LAYOUT
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        ) {
            // Children stack from the top: the gradient header with back button, title and input
            // row, then the general error, then the loader or coupon list. The success dialog sits
            // outside this column as an overlay.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // TOP APP BAR
                Column(
                    modifier = Modifier
                        .shadow(elevation = 2.dp, shape = headerBottomShape)
                        .fillMaxWidth()
                        .background(horizontalHeaderBrush, shape = headerShape)
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The enclosing header paints its gradient before adding the status-bar
                    // padding, so the gradient also fills the area behind the status bar.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        // The back tile is 40 dp with 8 dp corners. Clip, border and background
                        // all use that shape, so the press ripple stays inside it.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                                .background(backgroundColor, RoundedCornerShape(8.dp))
                                .clickable {
                                    // Ignore repeated taps once back has been requested
                                    if (!isBackClicked) {
                                        // The flag is set before the callback, so a second tap
                                        // landing before finish takes effect does nothing.
                                        isBackClicked = true
                                        onBackPressed()
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {

                            Icon(
                                imageVector = Icons.Rounded.ArrowBackIosNew,
                                contentDescription = "Back",
                                tint = textColor,
                                modifier = Modifier.size(20.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))

                        Text(
                            text = stringResource(R.string.apply_coupon),
                            style = TextStyle(
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                                color = textColor
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The row is fixed at 52 dp. The text field takes every width the Apply
                    // control does not.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .background(backgroundColor, RoundedCornerShape(8.dp))
                            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The field is single-line and the cursor uses the text colour. The
                            // placeholder is drawn by the decoration box, not by the field itself.
                            BasicTextField(
                                value = couponInput,
                                onValueChange = { couponInput = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                textStyle = TextStyle(
                                    color = textColor,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.quicksans_regular))
                                ),
                                singleLine = true,
                                cursorBrush = androidx.compose.ui.graphics.SolidColor(textColor),
                                decorationBox = { innerTextField ->
                                    Box(
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // The hint is composed only while the text is empty, and
                                        // it sits in the same Box beneath the real field.
                                        if (couponInput.text.isEmpty()) {
                                            Text(
                                                text = stringResource(R.string.enter_coupon_code),
                                                color = disabledTextColor,
                                                fontSize = 16.sp,
                                                fontFamily = FontFamily(Font(R.font.quicksans_regular))
                                            )
                                        }
                                        // BasicTextField expects innerTextField to be called
                                        // exactly once inside decorationBox, or no editable text
                                        // appears.
                                        innerTextField()
                                    }
                                }
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // This Apply control has no ripple because indication is null. Its clicks
                        // pass through the guard below.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                                ) {
                                    // An empty box or a request already in flight makes the tap do
                                    // nothing.
                                    if (couponInput.text.isNotEmpty() && !isInputApplying) {
                                        isInputApplying = true
                                        // The code is saved before the box is cleared two lines
                                        // below, so the dialog and result intent can still name
                                        // it.
                                        appliedCoupon = couponInput.text
                                        onCouponApplied(couponInput.text)
                                        // Clearing restarts the typing effect above, but with
                                        // empty text it leaves any error in place.
                                        couponInput = TextFieldValue("")
                                    }
                                }
                                .padding(horizontal = 8.dp, vertical = 6.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The white box with RotatingLoader replaces the label until the
                            // validation result resets isInputApplying.
                            if (isInputApplying) {
                                Box(
                                    modifier = Modifier.fillMaxSize().background(Color.White),
                                    contentAlignment = Alignment.Center
                                ) {
                                    RotatingLoader()
                                }
                            } else {
                                // When the box is empty the label is drawn at half alpha, matching
                                // the tap guard, which also ignores it.
                                Text(
                                    text = stringResource(R.string.apply),
                                    color = if (couponInput.text.isNotEmpty())
                                        textColor
                                    else
                                        disabledTextColor.copy(alpha = 0.5f),
                                    fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                    // This slot only shows the exact literal, so other failures never appear under
                    // the input.
                    if (errorMessage != null && errorMessage == "Invalid Coupon") {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = errorMessage!!,
                            color = Color.Red,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 12.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // ERROR
                errorMessage?.let {
                    if (errorMessage != "Invalid Coupon") {
                        Text(
                            text = it,
                            color = Color.Red,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                }
                // LOADING INDICATOR (only for coupon list)
                when (couponListState.value) {
                    is LoadingState -> {
                        // While coupons load, this full-size box centres a loader with a caption
                        // under it.
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color.White),
                                    contentAlignment = Alignment.Center
                                ) {
                                    RotatingLoader()
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(
                                    text = stringResource(R.string.loading_coupons),
                                    color = textColor,
                                    fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    is SuccessState -> {
                        // A null list means the success payload had no response field, and nothing
                        // is drawn. An empty list shows the "no coupons" text.
                        if (currentList != null) {
                            if (currentList.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.no_coupons_available),
                                    color = textColor,
                                    fontSize = 16.sp,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    textAlign = TextAlign.Center
                                )
                            } else {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = stringResource(R.string.coupons),
                                        color = textColor,
                                        fontSize = 20.sp,
                                        fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                                    )
                                    // The list scrolls on its own below the fixed "Coupons"
                                    // heading.
                                    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                                        // A card tap records the code and sends the same request
                                        // as typed input, but it leaves isInputApplying alone.
                                        // Each card tracks its own busy flag instead.
                                        items(currentList) { coupon ->
                                            CouponItem(
                                                coupon = coupon,
                                                onApplyClick = {
                                                    appliedCoupon = coupon.code
                                                    onCouponApplied(coupon.code)
                                                },
                                                couponViewModel = couponViewModel
                                            )
                                            Spacer(modifier = Modifier.height(8.dp))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is FetchFailureState -> { /* Error already handled */
                    }
                    else -> Unit
                }
            }
            // SUCCESS DIALOG
            if (showDialog) {
                // Back press and outside taps are disabled and onDismissRequest does nothing, so
                // the dialog closes only when the validation effect sets showDialog back to false
                // after two seconds.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // The card is a fixed 280 dp tall and rounded at 12 dp. Confetti is drawn
                    // behind the content column through zIndex 0 versus 1.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(280.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(cardBackground)
                            .zIndex(1f),
                        contentAlignment = Alignment.Center
                    ) {

                        // ── Confetti Background Layer ──
                        ConfettiAnimation(Modifier.fillMaxSize().zIndex(0f))
                        // ── Foreground Success Content ──
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .zIndex(1f)
                                .padding(vertical = 16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // Success Icon With Circle Background
                            Box(
                                modifier = Modifier
                                    .size(58.dp)
                                    .clip(CircleShape)
                                    .background(Color(0x1007BD80).copy(alpha = 0.10f), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // The check mark uses the same green as the tinted circle behind
                                // it, at full alpha.
                                Icon(
                                    imageVector = Icons.Rounded.CheckCircle,
                                    contentDescription = "Success",
                                    tint = Color(0xFF07BD80),
                                    modifier = Modifier.size(32.dp)
                                )
                            }

                            Spacer(modifier = Modifier.height(14.dp))

                            // The line names the code saved at tap time, followed by the localised
                            // success text.
                            Text(
                                text = "$appliedCoupon ${stringResource(R.string.applied_successfully)}",
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                                color = textColor,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            // The discount line joins the resource text, the currency symbol, a
                            // space and the discount. With "₹" and 150, the tail reads "₹ 150.0".
                            Text(
                                text = "${stringResource(R.string.coupon_discount)}$currencySymbol $dialogMessage",
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.quicksans_bold)),
                                color = textColor,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            Text(
                                text = stringResource(R.string.price_reduced_apply_instantly),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                                color = textColor,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            Divider(
                                color = dividerColor,
                                thickness = 0.8.dp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 28.dp)
                            )

                            // This caption covers the two-second wait before the activity returns
                            // its result and closes.
                            Text(
                                text = stringResource(R.string.redirecting_please_wait),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                                color = secondaryTextColor,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(top = 18.dp)
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * A card shows one coupon with a rotated discount strip, code, Apply button and description,
 * inside the notched outline. Its busy flag clears on any validation success or failure posted to
 * the shared stream, including results started by another card or by the typed field.
 */
@Composable
fun CouponItem(
    coupon: CouponModel,
    onApplyClick: () -> Unit,
    couponViewModel: CouponViewModel
) {
    LocalDynamicColors.current.apply {
        val density = LocalDensity.current
        // The flag is remembered per item slot in the LazyColumn. It is lost if the card scrolls
        // far enough to be disposed.
        var isCardApplying by remember { mutableStateOf(false) }
        // The 8 dp radius, in pixels, is used both for the notches and for the corners of
        // couponShape.
        val notchRadius = with(density) { 8.dp.toPx() }
        // Every card observes the same validateCoupon LiveData, so one result reaches all visible
        // cards at once.
        val validateState by couponViewModel.validateCoupon.observeAsState()
        LaunchedEffect(validateState) {
            if (validateState is SuccessState ||
                validateState is FetchFailureState
            ) {
                isCardApplying = false
            }
        }
        // Clip and border use the same outline, so the 1 dp border follows the rounded corners and
        // the notches.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(couponShape(notchRadius, notchRadius))
                .background(cardBackground)
                .border(1.dp, borderColor, couponShape(notchRadius, notchRadius)),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // LEFT DISCOUNT SECTION
                Box(
                    modifier = Modifier
                        .height(165.dp)
                        .width(56.dp)
                        .clip(RectangleShape)
                        .background(accentBackground),
                    contentAlignment = Alignment.Center
                ) {
                    // PERCENTAGE coupons read like "20% off". Any other type shows discount_inr
                    // with a fixed rupee sign, whatever currency symbol the activity received.
                    val discountText = if (coupon.discount_type == "PERCENTAGE") {
                        "${coupon.percent_value}% ${stringResource(R.string.off)}"
                    } else {
                        "₹${coupon.discount_inr} ${stringResource(R.string.off)}"
                    }
                    // The text is laid out unwrapped on one line and may overflow the 56 dp strip,
                    // then is rotated -90 degrees to read bottom to top. The 0.9 vertical scale
                    // slightly narrows the rotated label.
                    Text(
                        text = discountText,
                        fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                        fontSize = 18.sp,
                        color = Color.White,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .rotate(-90f)
                            .scale(1f, 0.9f)
                            .align(Alignment.Center),
                        softWrap = false,
                        maxLines = 1,
                        overflow = TextOverflow.Visible
                    )
                }
                // RIGHT CONTENT SECTION
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, top = 18.dp, end = 12.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tint makes the icon follow the theme's text colour.
                        Image(
                            painter = painterResource(id = R.drawable.ic_coupon_percent),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(textColor)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = coupon.code,
                            color = textColor,
                            fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                            fontSize = 18.sp
                        )
                        // The weighted spacer pushes the Apply button to the far end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        // APPLY BUTTON
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 0.dp)
                                .height(32.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Once busy, the card ignores taps until the shared validation
                                    // result resets the flag.
                                    if (!isCardApplying) {
                                        isCardApplying = true
                                        onApplyClick()
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The loader fills the button's 32 dp height while a request from this
                            // card is pending.
                            if (isCardApplying) {
                                Box(
                                    modifier = Modifier.fillMaxSize().background(Color.White),
                                    contentAlignment = Alignment.Center
                                ) {
                                    RotatingLoader()
                                }
                            } else {
                                Text(
                                    text = stringResource(R.string.apply),
                                    color = textColor,
                                    fontFamily = FontFamily(Font(R.font.quicksand_bold)),
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))

                    // DISCOUNT VALUE
                    val discountText = if (coupon.discount_type == "PERCENTAGE") {
                        "${stringResource(R.string.discount)} ${coupon.percent_value}% ${stringResource(R.string.on_every_order)}"
                    } else {
                        "${stringResource(R.string.discount)}₹${coupon.discount_inr} ${stringResource(R.string.on_every_order)}"
                    }
                    // The body repeats the discount in a sentence. Non-percentage coupons again
                    // use a fixed rupee sign.
                    Text(
                        text = discountText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                        color = textColor
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Divider(
                        color = dividerColor,
                        thickness = 0.8.dp
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // COUPON DESCRIPTION
                    Text(
                        text = coupon.description,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.quicksans_regular)),
                        color = textColor,
                        lineHeight = 20.sp
                    )

                }
            }

        }
    }

}

/**
 * The outline runs clockwise from the top-left: four rounded corners, then up the left edge with
 * four semicircular notches cut inward. The first and last notch sit one spacing away from the
 * corner ends. For a 330 px tall card with a radius of 16 px, spacing is (330 - 32) / 5 = 59.6,
 * giving notch centres at y = 254.4, 194.8, 135.2 and 75.6.
 */
fun couponShape(notchRadius: Float, cornerRadius: Float): GenericShape {
    return GenericShape { size: Size, _: LayoutDirection ->
        val width = size.width
        val height = size.height
        val leftNotchCount = 4
        // Dividing by five leaves equal gaps above, between and below the four notches along the
        // straight part of the edge.
        val notchSpacing = (height - 2 * cornerRadius) / (leftNotchCount + 1)
        // forceMoveTo true starts the contour at the left point of the top-left arc. A 90 degree
        // sweep from 180 reaches the top edge.
        arcTo(Rect(0f, 0f, 2 * cornerRadius, 2 * cornerRadius), 180f, 90f, true)
        lineTo(width - cornerRadius, 0f)
        // Angles grow clockwise on screen, so 270 to 360 turns the top-right corner down onto the
        // right edge.
        arcTo(Rect(width - 2 * cornerRadius, 0f, width, 2 * cornerRadius), 270f, 90f, false)

        lineTo(width, height - cornerRadius)
        // Sweeping 0 to 90 turns from the right edge onto the bottom edge.
        arcTo(Rect(width - 2 * cornerRadius, height - 2 * cornerRadius, width, height), 0f, 90f, false)

        lineTo(cornerRadius, height)
        // This corner ends at (0, height - cornerRadius), where the upward walk along the left
        // edge begins.
        arcTo(Rect(0f, height - 2 * cornerRadius, 2 * cornerRadius, height), 90f, 90f, false)

        // Semicircular notches cut into the left edge, walking upwards
        for (i in leftNotchCount downTo 1) {
            // The loop counts down because the path now climbs the left edge, so the lowest notch
            // (largest y) must come first.
            val notchY = cornerRadius + i * notchSpacing
            // The path reaches the bottom of the notch circle, which is centred on x = 0.
            lineTo(0f, notchY - notchRadius)
            // Starting at 90 degrees (bottom) and sweeping -180 passes through 0 degrees at x =
            // notchRadius. The semicircle therefore bulges into the card, leaving a cut-out.
            arcTo(
                Rect(-notchRadius, notchY - notchRadius, notchRadius, notchY + notchRadius),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )
        }
        // Closing draws the last straight piece from the top notch up to (0, cornerRadius), where
        // the first arc began.
        close()
    }
}
