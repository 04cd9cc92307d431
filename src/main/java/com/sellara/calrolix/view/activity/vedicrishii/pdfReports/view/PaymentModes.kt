/*
 * Shows the checkout screen for a PDF report: it reads the report passed in the launching intent,
 * picks a currency symbol from whether the user is in India, and renders one Compose page built
 * from the card, coupon, wallet, method-list and button composables below. PaymentModesPage owns
 * all the screen state: the wallet toggle, the selected method id, the coupon code and discount,
 * the wallet threshold named minusValue, and the billing sheet flag. It hands plain values down to
 * the stateless pieces. Coupons come back from the PaymentCoupon activity through an
 * activity-result launcher, and the wallet balance arrives as a LiveData string from
 * WalletViewModel. Every price figure is recomputed from those states on each recomposition, and
 * the pay button runs the handler built by PaymentClickAction, which receives the state holders
 * themselves.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chatflow.BillingViewModel
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingBottomSheet
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData
import app.checkout.factories.AsyncImageLoader
import kotlin.math.max
import app.pdf.compose.ApiClientHolder
import app.pdf.compose.LoadWalletBalance
import app.pdf.compose.PaymentButtonLabel
import app.pdf.compose.PaymentClickAction
import app.pdf.compose.PaymentMethod
import app.pdf.compose.ReportViewModelFactory
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Activity that hosts the page; the composables are member functions, which lets PaymentModesPage
 * hand this activity instance to PaymentClickAction.
 */
class PaymentModes :AllInOneActivity() {
    /**
     * Factory for the page's BillingViewModel; being lateinit, it must be assigned in onCreate
     * before the content reads it, otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var repository: ReportViewModelFactory

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why the page's root Box is padded by the
        // status bar and navigation bar insets.
        enableEdgeToEdge()

        // Reads the report under "report_data" with the class-typed overload on API 33 and up and
        // the deprecated untyped one below; either gives null when the extra is absent, and the
        // page then shows empty or zero values and never opens the billing sheet.
        val reportData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "report_data",
                    PremiumPdfUserReportData::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<PremiumPdfUserReportData>("report_data")
            }
        // The symbol is fixed once here from the same India check the page repeats for its method
        // list; both branches assign, so the initial value only satisfies the var declaration.
        var currency = "$"
        if (LocationHelper().isUserInIndia()) {
            currency = "₹"
        } else {
            currency = "$"

        }
        // Wraps the shared RetroApiClient; the page passes this factory to viewModel(...) to
        // obtain its BillingViewModel.
        repository = ReportViewModelFactory(ApiClientHolder(RetroApiClient))



        // Back from the page cancels the result and finishes; the WalletViewModel is constructed
        // here from the application and passed positionally, after the named onBackClick that sits
        // in its own parameter position.
        setContent {
            PaymentModesPage(
                onBackClick = {
                    setResult(RESULT_CANCELED)
                    finish()
                },
                WalletViewModel(application),
                repository,
                data = reportData,
                currency = currency
            )

        }
    }

    /**
     * Draws the report summary: image, formatted name, struck-through list price beside the price
     * paid, and a pill with the total saving. price and couponDiscount arrive as strings and fall
     * back to 0.0 when they don't parse, so an empty price from a missing report shows a saving
     * equal to the whole strike price plus any coupon.
     */
    @SuppressLint("AutoboxingStateValueProperty")
    @Composable
    fun ReportCard(
        c: DynamicColors,
        price: String,
        name: String,
        currency: String,
        strikePrice: Int,
        imageUrl: String,
        couponDiscount: String,
    ) {

        val pricePaid = price.toDoubleOrNull() ?: 0.0
        // Saving is list price minus price paid plus coupon; e.g. strikePrice 999, price "499",
        // couponDiscount "100.0" gives 999 − 499 + 100 = 600.0, shown as "600.0" because the Int
        // minus a Double is a Double. It goes negative if the price exceeds the strike price.
        val totalSave = strikePrice - pricePaid + (couponDiscount.toDoubleOrNull() ?: 0.0)

        val cardModifier = Modifier
            .fillMaxWidth()
            .height(132.dp)
            .padding(horizontal = 1.dp)
            .background(c.cardBackground, RoundedCornerShape(12.dp))
            .border(1.dp, c.borderColor, RoundedCornerShape(12.dp))


        Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val imageBoxModifier = Modifier
                    .height(92.dp)
                    .background(Color.Transparent, RoundedCornerShape(8.dp))
                    .border(1.dp, c.borderColor, RoundedCornerShape(8.dp))
                    .padding(4.dp)
                Box(
                    modifier = imageBoxModifier,
                    contentAlignment = Alignment.Center
                ) {

                    // Loads the report image from the URL, with the same placeholder drawable
                    // passed for the loading and the error cases.
                    AsyncImageLoader.loadUrlImage(
                        imageUrl = imageUrl,
                        description = "Report Icon",
                        modifier = Modifier
                            .size(width = 56.dp, height = 92.dp),
                        placeholderPainter = painterResource(R.drawable.report_placeholder),
                        errorPainter = painterResource(R.drawable.report_placeholder),
                        contentScale = ContentScale.Fit
                    )

                }
                Spacer(modifier = Modifier.width(16.dp))

                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = name,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.inter_bold)),
                            fontSize = 18.sp,
                            color = c.textPrimary
                        )
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The strike price is the raw Int, so it prints without decimals, unlike
                        // the saving below; the trailing spaces plus the spacer separate it from
                        // the bullet.
                        Text(
                            text = "$currency${strikePrice}" + "  ",
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.inter_bold)),
                                fontSize = 15.sp,
                                textDecoration = TextDecoration.LineThrough,
                                color = c.textSecondary
                            )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "•" + "  $currency$price ",
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.inter_bold)),
                                fontSize = 15.sp,
                                color = c.textPrimary
                            )
                        )
                    }


                    Spacer(modifier = Modifier.height(8.dp))
                    val pillShape = RoundedCornerShape(28.dp)
                    // The pill's background and text colours are fixed values, not DynamicColors,
                    // so they stay the same in every theme.
                    Box(
                        modifier = Modifier
                            .clip(pillShape)
                            .background(Color(0xFF286F56), RoundedCornerShape(28.dp))
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {

                        Text(
                            text = "Total Discount $currency$totalSave",
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                fontSize = 12.sp,
                                color = Color(0xFFE4F6E4)
                            )
                        )
                    }

                }


            }
        }
    }


    /**
     * Shows the use-wallet row with a checkbox and the balance line. The whole column is clickable
     * with no ripple and flips the current useWallet, while the checkbox reports its own new
     * value; both go through onWalletToggle, so the caller's state is the only source of the
     * checked flag.
     */
    @Composable
    fun WalletSection(
        c: DynamicColors,
        useWallet: Boolean,
        onWalletToggle: (Boolean) -> Unit,
        walletAmount: String,
        currency: String,
    ) {

        val modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onWalletToggle(!useWallet)
            }
            .padding(vertical = 4.dp)

        Column(

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            Row(

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.use_wallet),
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.inter_bold)
                        ),
                        fontSize = 16.sp,
                        color = c.textPrimary
                    )
                )
                Spacer(modifier = Modifier.weight(1F))

                Checkbox(
                    checked = useWallet,
                    onCheckedChange = { onWalletToggle(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = c.textMuted
                    )
                )

            }
            // walletAmount arrives from the page as a whole-number string, so the balance shows
            // without decimals.
            val statusText = stringResource(R.string.wallet_balance)
            Text(
                text = "$statusText $currency$walletAmount",
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    fontSize = 14.sp,
                    color = c.textSecondary
                ),
            )


        }
    }


    /**
     * Reads a MutableState holding any number as an Int; the cast throws ClassCastException for a
     * non-Number value, and it is called only on minusValue, which holds an Int.
     */
    fun intStateValue(s: MutableState<*>): Int = (s.value as Number).toInt()

    /**
     * Full-width pay button whose label is amount minus the coupon discount, floored at zero; it
     * only shows an amount, and what the tap does comes entirely from the caller's onClick.
     */
    @Composable
    fun PaymentButton(
        amount: String,
        onClick: () -> Unit,
        currency: String,
        c: DynamicColors,
        couponDiscount: Double,
    ) {

        val pay = (amount.toDoubleOrNull() ?: 0.0)
        // A discount applies only when positive, and max clamps the result; e.g. amount "299" with
        // couponDiscount 350.0 gives −51.0, shown as 0.0. An unparsable amount counts as 0.0.
        val payAfterDiscount = if (couponDiscount > 0.0) pay - couponDiscount else pay
        val payVal = max(0.0, payAfterDiscount)

        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF769C6B)
            )
        ) {

            // PaymentButtonLabel receives the currency symbol as currencyCode together with the
            // Double amount to show.
            PaymentButtonLabel(currencyCode = currency, amount = payVal)
        }
    }

    /**
     * One selectable method row: icon tile, title, optional subtitle and a radio button. The row
     * and the radio button both call onClick, so a tap anywhere selects the method, while selected
     * only reflects what the caller passes.
     */
    @Composable
    fun PaymentMethodItem(
        title: String,
        subtitle: String?,
        iconRes: Int,
        selected: Boolean,
        onClick: () -> Unit,
        c: DynamicColors,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(c.background, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = title,
                    modifier = Modifier.size(28.dp)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.inter_bold)),
                        fontSize = 16.sp,
                        color = c.textPrimary
                    )
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The subtitle line is skipped when null, but the 6dp spacer above it stays either
                // way.
                if (subtitle != null) {
                        Text(
                            text = subtitle,
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                fontSize = 14.sp,
                                color = c.textPrimary.copy(alpha = 0.5f),
                            )
                        )
                    }
            }
            // Unselected radios are plain gray while the selected colour follows the theme.
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = c.radioSelected ,
                    unselectedColor = Color.Gray
                )
            )
        }
    }

    /**
     * Builds the method list for the current region and renders each entry as a PaymentMethodItem
     * inside one card. Each method carries an integer id; a row is selected when its id equals
     * selectedMode, and clicking reports that id through onMethodSelected, so the page's initial
     * selectedMode must be one of these ids for a row to start selected.
     */
    @Composable
    fun PaymentMethodList(
        context: Context,
        walletAmount: String,
        walletEnabled: Boolean,
        selectedMode: Int,
        onMethodSelected: ( Int) -> Unit,
        c: DynamicColors,

    ) {
        // With walletEnabled true there are four methods with ids 1, 6, 2 and 4; otherwise one
        // method with id 3. The page passes its India check as walletEnabled, and its starting
        // selectedMode of 1 or 3 matches the first entry of each list.
        val methods = when {
            walletEnabled -> listOf(
                PaymentMethod(
                    1,
                    iconRes = R.drawable.ic_razorpay_logo,
                    title = stringResource(R.string.wallet),
                    subtitle = stringResource(R.string.online_payment_subtitle)
                ),
                PaymentMethod(
                    6,
                    iconRes = R.drawable.ic_upi_logo,
                    title = stringResource(R.string.test_upi_payment),
                    subtitle = null,
                ),
                PaymentMethod(
                    2,
                    iconRes = R.drawable.ic_google_logo,
                    title = stringResource(R.string.card_payment_google),
                    subtitle = null,
                ),
                PaymentMethod(
                    4,
                    iconRes = R.drawable.ic_pay_logo,
                    title = stringResource(R.string.pay_later),
                    subtitle = stringResource(
                        R.string.you_will_get_link_on_your_inbox
                    )
                ),
            )

            else -> listOf(
                PaymentMethod(
                    3,
                    iconRes = R.drawable.ic_google_logo,
                    title = stringResource(R.string.pay_now),
                    subtitle = stringResource(R.string.coming_soon)
                )
            )
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(c.cardBackground, RoundedCornerShape(12.dp))
                .border(1.dp, c.borderColor, RoundedCornerShape(12.dp)),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = c.cardBackground
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {

                // Selection is matched on each method's id, never on its position in the list;
                // title and icon come from the PaymentMethod entry.
                methods.forEachIndexed { index, it ->

                    PaymentMethodItem(
                        title = it.title,
                        subtitle = null,
                        iconRes = it.iconRes,
                        selected = selectedMode == it.id,
                        onClick = { onMethodSelected( it.id) },
                        c = c
                    )
                }
            }
        }
    }

    /**
     * Owns the screen's state and derives every shown and charged amount from it on each
     * recomposition. The layout is a fixed header, a scrolling column with the report card, coupon
     * card, method list and optional billing sheet, and a bottom box drawn over it with the wallet
     * toggle and pay button. Inputs come from the coupon activity result, the wallet LiveData and
     * the report data; the pay handler gets the state holders so it can read and change them.
     */
    @Composable
    fun PaymentModesPage(
        onBackClick: () -> Unit,
        walletViewModel: WalletViewModel,
        viewModelFactory: ViewModelProvider.Factory,
        currency: String,
        data: PremiumPdfUserReportData?
    ) {
        val c = LocalDynamicColors.current
        // local setup
        val isUserInIndia = LocationHelper().isUserInIndia()
        val context = LocalContext.current
        // Whether the wallet is applied; like the other states here it uses remember, not
        // rememberSaveable, so it resets when the activity is recreated.
        val useWallet = remember { mutableStateOf(false) }
        // Selected method id, starting on the first entry of the list PaymentMethodList builds for
        // the same region.
        val selectedMode = remember { mutableIntStateOf(if (isUserInIndia) 1 else 3) }
        // Code of the applied coupon, null when none; set from the coupon screen's result and
        // cleared by Remove.
        val couponApplied = remember { mutableStateOf<String?>(null) }
        // Discount from the coupon screen, never negative because the result handler clamps it;
        // with 0.0 the coupon card treats no coupon as applied.
        val couponDiscount = remember { mutableStateOf(0.0) }
        // The amount the wallet must cover for the gateways to be skipped: the report's price, as
        // removing a coupon puts it back to.
        val minusValue = remember { mutableStateOf(data?.dicountedPrice ?: 0) }
        // Receives the PaymentCoupon result. Every result overwrites the discount and the code, so
        // a result with no data leaves 0.0 and null; the card opens the coupon screen only while
        // no coupon shows as applied, so a displayed coupon can't be lost this way.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { res ->
                val discount = res.data?.getDoubleExtra(
                    Constants.Extras.EXTRA_COUPON_DISCOUNT,
                    0.0
                ) ?: 0.0
                couponDiscount.value = if (discount < 0) 0.0 else discount
                val couponCode = res.data?.getStringExtra(Constants.Extras.EXTRA_COUPON_CODE)
                couponApplied.value = couponCode ?: res.data?.getStringExtra(
                    Constants.Extras.EXTRA_COUPON_DATA
                )

                val minus = res.data?.getDoubleExtra(
                    Constants.Extras.EXTRA_COUPON_MINUS,
                    0.0
                )?.toInt() ?: 0
                // A result that carries a minus replaces the earlier one
                if (res.data?.hasExtra(Constants.Extras.EXTRA_COUPON_MINUS) == true) {
                    minusValue.value = minus
                }

            }
        )

        val factory = viewModelFactory
        // Obtains the BillingViewModel through the factory built in onCreate; viewModel returns
        // the same instance for this activity across recompositions.
        val billingViewModel: BillingViewModel = viewModel(factory = factory)
        // The balance comes as a string from LiveData, starting at "0"; a null or unparsable value
        // counts as 0, and toInt truncates, e.g. "250.75" becomes 250, so every wallet comparison
        // below works in whole units.
        val walletAmount =
            (((walletViewModel.walletBalance.observeAsState(
                initial = "0"
            ).value ?: "0").toDoubleOrNull()
                ?: 0.0).toInt())

        // Load wallet balance when screen loads
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs once when the page enters composition, not on each
            // recomposition.
            LoadWalletBalance(walletViewModel)
        }
        // Price still to pay after the wallet, floored at 0; e.g. price 499 with wallet 200 gives
        // 299, with wallet 600 gives 0. The coupon is not subtracted here but where the button
        // amounts are computed.
        val payable = if (useWallet.value) {
            val amount = (data?.dicountedPrice ?: 0) - walletAmount
            if (amount < 0) 0 else amount
        } else {
            data?.dicountedPrice ?: 0
        }
        // Controls the billing sheet; the pay handler receives this holder, and the sheet's
        // dismiss sets it back to false.
        val showBillingFormSheet = remember { mutableStateOf(false) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                // Use the app-wide background color
                .background(c.background)
                // Respect system insets: avoid status bar overlap and bottom gesture bar overlap
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
        ) {
            // The header row sits above a weighted scrolling column whose 220dp bottom padding
            // lets its last items scroll clear of the payment box, which is aligned to the bottom
            // of the outer Box and drawn over the column.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    val headerColor = c.cardBackground
                    // The back tile is clipped before clickable, so the touch ripple stays inside
                    // its rounded corners.
                    val backIconModifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, c.borderColor, RoundedCornerShape(8.dp))
                        .background(headerColor, RoundedCornerShape(8.dp))
                        .clickable { onBackClick() }

                    Box(
                        modifier = backIconModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material.Icon(
                            imageVector = Icons.Rounded.ArrowBackIosNew,
                            contentDescription = "Back",
                            modifier = Modifier.size(20.dp),
                            tint = c.textPrimary
                        )
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    val text = stringResource(R.string.payment_info_txt)
                    Text(
                        text = text,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.inter_bold)),
                            color = c.textPrimary
                        )
                    )
                }

                // Main content container
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 220.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(8.dp))
                    // Logs the raw report name each time this column recomposes.
                    Log.d("DATA_PAYMENT_METHOD", "PaymentModesPage: ${data?.reportName}")
                    // Report card
                    val displayName = try {
                        // Turns an underscore-joined name into title words: split on "_", drop
                        // blank pieces from repeated underscores, capitalise each first letter and
                        // join with spaces; e.g. "love__match_report" becomes "Love Match Report".
                        // A null or blank name gives an empty string.
                        if (data?.reportName.isNullOrBlank()) "" else {
                            data?.reportName
                                ?.split("_")
                                ?.filter { it.isNotBlank() }
                                ?.joinToString(" ") { word ->
                                    word.replaceFirstChar { ch -> ch.uppercaseChar() }
                                }
                        }
                    } catch (e: Exception) {
                        // If formatting throws, the raw name is shown unchanged.
                        data?.reportName
                    }
                    // The price goes in as the Int's string and the coupon discount as the
                    // Double's string, e.g. "100.0"; ReportCard parses both back into numbers.
                    ReportCard(
                        c = c,
                        price = data?.dicountedPrice?.toString() ?: "",
                        name = displayName ?: "",
                        currency = currency,
                        strikePrice = data?.strikePrice ?: 0,
                        imageUrl = data?.reportImageUrls ?: "",
                        couponDiscount = "${couponDiscount.value}"
                    )

                    // The coupon card below opens PaymentCoupon with the report price as a Double,
                    // the currency symbol, product type and report name; its remove action resets
                    // code, discount and minusValue together, so the wallet threshold returns to
                    // the report price.
                    Spacer(modifier = Modifier.height(18.dp))

                    // Coupon card - Always shown below report card
                    CouponCard(
                        c = c,
                        price = (data?.dicountedPrice ?: "").toString(),
                        currency = currency,
                        couponCode = couponApplied.value,
                        discount = couponDiscount.value,
                        onOpenCouponScreen = {
                            // The coupon page answers through launcher with the discount it
                            // validated.
                            launcher.launch(
                                Intent(
                                    context,
                                    PaymentCoupon::class.java
                                ).putExtra(
                                    "REPORT_AMOUNT",
                                    (data?.dicountedPrice ?: 0).toDouble()
                                ).putExtra(
                                    "CURRENCY_SYMBOL",
                                    currency
                                ).putExtra(
                                    "PRODUCT_TYPE",
                                    data?.productType
                                ).putExtra(
                                    "REPORT_NAME",
                                    data?.reportName
                                )
                            )
                        },
                        onRemoveCoupon = {
                            couponApplied.value = null
                            couponDiscount.value = 0.0
                            minusValue.value = data?.dicountedPrice ?: 0
                        })


                    Spacer(modifier = Modifier.height(28.dp))

                    // Payment methods section title

                    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // This title repeats the header's string, now placed above the method
                        // list.
                        Text(
                            text = stringResource(R.string.payment_info_txt),
                            style = TextStyle(
                                fontFamily = FontFamily(
                                    Font(R.font.inter_bold)
                                ),
                                fontSize = 20.sp,
                                color = c.textPrimary.copy(alpha = 0.9f)
                            ),
                            modifier = Modifier.padding(bottom = 18.dp)
                        )

                        // Payment method list
                        PaymentMethodList(
                            context,
                            "$walletAmount",
                            isUserInIndia,
                            selectedMode.intValue,
                            { selectedMode.intValue = it },
                            c = c
                        )

                        // The sheet is composed only while the flag is true and a report exists;
                        // inside this branch data is smart-cast to non-null.
                        if (showBillingFormSheet.value && data != null) {
                            BillingBottomSheet(
                                onDismiss = { showBillingFormSheet.value = false },
                                viewModel = billingViewModel,
                                productType = data.productType,
                                walletAmount = if (useWallet.value) {
                                    // With the wallet on, the sheet gets the smaller of the
                                    // balance and minusValue, e.g. balance 600 with minusValue 399
                                    // gives "399" and balance 200 gives "200"; with it off, "0".
                                    // Its discountedPrice is payable, which already has the whole
                                    // balance taken off the price.
                                    if (walletAmount >= intStateValue(minusValue))
                                        "${minusValue.value}" else "${walletAmount}"
                                } else {
                                    "0"
                                },

                                userEmail = data.email,
                                mobileNumber = data.phoneNumber,
                                chartType = data.chartType,
                                astaKoot = data.astaKoot, dashKoot = data.dashKoot,
                                papasamyamType = data.papasamyam, varshaphalYear = data.varshphalYear,
                                language = data.language,
                                firstProfile = data.firstProfile, secondProfile = data.secondProfile,
                                reportName = data.reportName, requestType = data.requestType,
                                discountedPrice = payable.toString(),
                                selectedFocusAreas = data.focusArea, couponCode = couponApplied.value, walletOfferId = null
                            )
                        }

                    }


                }
            }

            // Bottom floating payment section

            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        c.cardBackground,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                    .border(
                        1.dp, c.borderColor,
                        shape = RoundedCornerShape(
                            topStart = 8.dp, topEnd = 8.dp
                        )
                    ),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
                ) {

                    // The toggle writes straight into useWallet, so payable and both button
                    // amounts are recomputed on the next recomposition.
                    WalletSection(
                        c = c,
                        useWallet = useWallet.value,
                        onWalletToggle = { useWallet.value = it },
                        walletAmount = "$walletAmount",
                        currency = currency
                    )


                    Spacer(modifier = Modifier.height(8.dp))
                    // Amount after wallet and before coupon: 0 when the wallet is on and covers
                    // minusValue, otherwise payable.
                    val realPayableVal =
                        (if (useWallet.value && walletAmount >= intStateValue(minusValue)) "0" else payable.toString()).toDoubleOrNull()
                            ?: 0.0

                    // The coupon is subtracted here and the result clamped; e.g. price 499, wallet
                    // 200 on, minusValue 399, coupon 100: 200 < 399, so realPayableVal is 299.0
                    // and buttonPrice is 199.0.
                    val buttonPrice =
                        max(0.0, if ((couponDiscount.value) > 0.0) realPayableVal - (couponDiscount.value) else realPayableVal)

                    // The label amount uses the report price, not minusValue, as its wallet
                    // threshold, and PaymentButton then subtracts the coupon itself; in the
                    // example above 200 < 499, so the label starts from payable 299 and shows
                    // 199.0.
                    val paymentButtonAmout =
                        if (!useWallet.value || walletAmount < (data?.dicountedPrice ?: 0)) payable.toString() else "0"

                    // The handler is rebuilt only when a key changes. The MutableState holders are
                    // passed without being keys because the same holder objects last for the whole
                    // composition, and buttonPrice, which is a key, is derived from
                    // couponDiscount.
                    PaymentButton(
                        amount = paymentButtonAmout,
                        onClick = remember(payable, buttonPrice, context, data, walletAmount, isUserInIndia, this@PaymentModes) { PaymentClickAction(payable, buttonPrice, context, data, walletAmount, isUserInIndia, couponApplied, useWallet, couponDiscount, selectedMode, minusValue, this@PaymentModes, showBillingFormSheet) },
                        currency = currency,
                        c = c,
                        couponDiscount = couponDiscount.value
                    )
                    // A Spacer with only bottom padding adds 8dp of empty space under the button.
                    Spacer(modifier = Modifier.padding(bottom = 8.dp))
                }
            }
        }
    }


    /**
     * Coupon entry card with two states. It counts as applied only when a code is present and the
     * discount is above zero; then it shows the code, the discount and a Remove action, and the
     * card itself is not clickable. Otherwise the whole card opens the coupon screen and shows an
     * arrow.
     */
    @SuppressLint("DefaultLocale")
    @Composable
    fun CouponCard(
        c: DynamicColors,
        price: String,
        currency: String,
        couponCode: String?,
        discount: Double,
        onOpenCouponScreen: () -> Unit,
        onRemoveCoupon: () -> Unit,
    ) {
        val hasCoupon = couponCode != null && discount > 0.0

        // clickable is added through then only in the unapplied state, so an applied coupon has to
        // be removed before another can be chosen.
        val cardModifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .padding(horizontal = 1.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(c.cardBackground, RoundedCornerShape(12.dp))
            .border(1.dp, c.borderColor, RoundedCornerShape(12.dp))
            .then(
                if (!hasCoupon) {
                    Modifier.clickable {
                        onOpenCouponScreen()
                    }
                } else {
                    Modifier
                }
            )


        Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left icon
                AsyncImageLoader.loadResourceImage(
                    drawableResId = R.drawable.applied_coupon_icon,
                    description = "discount icon",
                    modifier = Modifier.size(28.dp)
                )

                Spacer(modifier = Modifier.width(12.dp))

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // hasCoupon guarantees couponCode is non-null inside this branch.
                    if (hasCoupon) {
                        // Applied state

                        val str = couponCode.toString() + " " + stringResource(R.string.coupon_applied)
                        Text(
                            text = str,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.inter_bold)),
                                color = c.textPrimary
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The discount prints as the raw Double, e.g. "₹100.0", without
                        // formatting.
                        Text(
                            text = "${stringResource(R.string.discount_applied)} $currency$discount",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                color = c.textMuted
                            )
                        )
                    } else {
                        // Default state
                        Text(
                            text = stringResource(R.string.add_coupon_code),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.inter_bold)),
                                color = c.textPrimary
                            )
                        )
                    }
                }

                // Right action
                if (hasCoupon) {
                    // Remove has its own interaction source and no indication, so it shows no
                    // ripple; it is the only tap target while a coupon is applied.
                    val interaction2 = remember { MutableInteractionSource() }
                    Text(
                        text = stringResource(R.string.remove),
                        modifier = Modifier
                            .clickable(
                                interactionSource = interaction2,
                                indication = null
                            ) { onRemoveCoupon.invoke() }
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.inter_bold)),
                            color = c.textPrimary.copy(alpha = 0.7f)
                        )
                    )
                } else {
                    // The arrow appears only in the default state, when the whole card opens the
                    // coupon screen.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_forward),
                        contentDescription = "Arrow Icon",
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(c.textPrimary)
                    )
                }
            }
        }
    }
}
