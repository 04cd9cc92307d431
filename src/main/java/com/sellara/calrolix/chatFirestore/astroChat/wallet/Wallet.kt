/*
 * Shows the user's wallet in a Compose activity: the balance, a choice of top-up amounts, and the
 * five newest transactions with a link to the full history. onCreate reads the chat session id and
 * the saved language, applies the locale, then sets the themed content. WalletScreen turns the
 * view model's LiveData (offers, balance, history, error, loading flag and page number) into
 * Compose state with observeAsState. It starts the first load once, fetches later pages when the
 * page number changes, and hands the amount picker to WalletScreenContent through shared state
 * holders. TransactionItem draws one history row and converts its UTC timestamp to local time.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import android.app.Activity
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.ProgressBarLoader
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.LocaleUtils
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.view.AllInOneActivity
import theme.DynamicColors
import theme.AppTheme
import theme.LocalDynamicColors
import java.util.Locale

/**
 * Activity that hosts the wallet UI; it adds no state of its own beyond the view model, and
 * everything else is derived inside the composables.
 */
class Wallet : AllInOneActivity() {
    /**
     * Scoped to this activity by viewModels(), so it is created on first access and kept across
     * configuration changes. WalletScreen takes it as a parameter instead of reading this
     * property.
     */
    internal val walletViewModel: WalletViewModel by viewModels()

    /**
     * Applies the saved app language and shows the wallet screen.
     *
     * @param savedInstanceState A Bundle object containing the activity's previously saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the launching intent has no "chatSessionId" extra; the value is passed through
        // unchanged, and WalletScreen forwards it to WalletScreenContent.
        val chatSessionId = intent.getStringExtra("chatSessionId")


        Log.d("CHATTING_LOG", "ChattingScreen chatSessionId: $chatSessionId")
        // Uses the application context, so the language comes from the app-wide default
        // preferences and not from this activity. If nothing is saved under "pref_language", or
        // the lookup yields null, "en" is used.
        val prefs = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext)
        val localeKey = prefs?.getString("pref_language", "en") ?: "en"

        // Runs before setContent, so whatever LocaleUtils changes is already in place when the
        // first composition resolves stringResource calls.
        LocaleUtils.updateLocale(this, localeKey)

        // AppTheme wraps the content so that LocalDynamicColors, read by WalletScreen and
        // TransactionItem, has a value.
        setContent {
            AppTheme {
                WalletOnCreateContent(this, chatSessionId)
            }
        }
    }

    /**
     * This renders the header, the balance card, the amount choices and the five most recent
     * transactions. All colours come from LocalDynamicColors, so the screen follows whatever
     * palette AppTheme provides.
     */
    @Composable
    fun WalletScreen(
        modifier: Modifier,
        walletViewModel: WalletViewModel,
        chatSessionId: String?,
    ) {
        // Read dynamic colors once at the top — used for all inline composables
        val dynamicColors = LocalDynamicColors.current
        // Used by the back button to finish the activity, and passed to WalletScreenContent.
        val context = LocalContext.current
        // Starts at "100", the first default amount. The LaunchedEffect below overwrites it with
        // the first entry of whichever amount list is shown.
        val walletSelectedAmountState = remember { mutableStateOf("100") }
        var walletSelectedAmount by walletSelectedAmountState
        // Index of the highlighted amount choice. It is only read and written through the State
        // object handed to WalletScreenContent; the amount-reset effect below does not touch it.
        val walletSelectedIndexState = remember { mutableIntStateOf(0) }
        // Shows an empty list until the LiveData emits, so the first frames always use the default
        // amounts.
        val walletOffersState = walletViewModel.walletOffer.observeAsState(initial = emptyList())
        val walletOffersList by walletOffersState

        val showWalletOffersState = remember { mutableStateOf(false) }
        var showWalletOffers by showWalletOffersState
        // Recomputed on every recomposition, so the flag always mirrors whether the offer list is
        // non-empty. It decides both the offers banner and which amount list is built.
        if (walletOffersList.isNotEmpty()) {
            showWalletOffers = true
        } else {
            showWalletOffers = false
        }

        val defaultAmounts = listOf("100", "200", "500", "1000", "2000")
        // Each entry pairs an amount string with an optional description. An offer whose
        // pay_amount prints as "500" becomes ("500", its description), while the defaults become
        // pairs like ("100", null).
        val amounts: List<Pair<String, String?>> = if (showWalletOffers) {
            walletOffersList.map { offer -> offer.pay_amount.toString() to offer.description }
        } else {
            defaultAmounts.map { it to null }
        }

        // Select the first amount whenever the list of amounts changes
        LaunchedEffect(Unit, amounts) {
            // The key compares lists by content, so a new but equal list on recomposition does not
            // restart this effect. An empty list leaves the previous selection in place.
            amounts.firstOrNull()?.let { walletSelectedAmount = it.first }
        }

        // The balance is passed on as a State object, so WalletScreenContent reads the live value;
        // "0.00" is shown until the first emission.
        val walletBalanceState = walletViewModel.walletBalance.observeAsState(initial = "0.00")
        val walletTransactionHistoryList by
            walletViewModel.transactionHistory.observeAsState(initial = emptyList())
        // An empty string means no error; the branches below test only for emptiness.
        val walletErrorMessage by walletViewModel.transactionError.observeAsState(initial = "")
        val walletIsLoading by walletViewModel.isLoading.observeAsState(initial = false)

        // Starts at 1, matching the page that walletScreenLoadEffect fetches. The effect further
        // down therefore skips page 1 and fetches only later pages.
        val currentPageState = walletViewModel.currentPage.observeAsState(initial = 1)
        val currentPage by currentPageState

        // Offers, balance and the first page of transactions load once when the screen opens.
        LaunchedEffect(Unit) { walletScreenLoadEffect(walletViewModel, currentPageState) }

        // The symbol depends only on LocationHelper's answer, and it applies to the amount
        // choices. Transaction rows pick their symbol from each transaction's own currency field
        // instead.
        val locationHelper = LocationHelper()
        val isUserInIndia = locationHelper.isUserInIndia()
        val currencySymbol = if (isUserInIndia) "₹" else "$"

        // Restarts whenever currentPage changes. For example, a change from 1 to 2 calls
        // getTransactionHistory(2), while the initial value of 1 does nothing here because the
        // load effect already covers it.
        LaunchedEffect(Unit, currentPage) {
            if (currentPage > 1) walletViewModel.getTransactionHistory(currentPage)
        }

        Column(
            modifier = modifier
                .fillMaxSize()
                .background(dynamicColors.backgroundColor)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .shadow(
                        elevation = 2.dp,
                        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                    )
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                dynamicColors.gradientTop,
                                dynamicColors.gradientMiddle,
                                dynamicColors.gradientBottom
                            )
                        ),
                        shape = RoundedCornerShape(bottomStart = 22.dp, bottomEnd = 22.dp)
                    )
                    .padding(start = 16.dp, end = 12.dp, bottom = 24.dp)
            ) {
                // ── Header ──────────────────────────────────────────────────────
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                ) {
                    // Back button. The clip comes before clickable, so the press indication stays
                    // inside the rounded corners. The safe cast means a tap does nothing if the
                    // context is not an Activity.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .border(
                                width = 1.dp,
                                color = dynamicColors.borderColor,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .background(
                                color = dynamicColors.surfaceColor,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { (context as? Activity)?.finish() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                            contentDescription = "Back",
                            tint = dynamicColors.textColor,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.wallet),
                        style = TextStyle(
                            color = dynamicColors.textColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(
                                Font(R.font.montserrat_semi_bold)
                            )
                        )
                    )
                }

                // ── Balance Card ─────────────────────────────────────────────────
                Card(
                    colors = CardDefaults.cardColors(containerColor = Color(0x10FFFFFF)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                        .border(
                            width = 1.dp,
                            color = dynamicColors.borderColor,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // Holds the optional offers banner and the content built by
                    // WalletScreenContent. That result is invoked with this Column's scope as
                    // receiver, so it lays out directly inside the card. The selected amount, the
                    // selected index, the offers and the offers flag are passed as State objects
                    // rather than plain values. WalletScreenContent can therefore read and update
                    // the same holders this function and its effects use.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 6.dp,
                                top = 6.dp,
                                end = 6.dp,
                            )
                    ) {
                        // The banner appears only when the view model has returned at least one
                        // offer, which is also when the amount choices come from the offers.
                        if (showWalletOffers) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 10.dp)
                            ) {
                                // Icon on the left
                                Image(
                                    painter = painterResource(id = R.drawable.wallet_offer),
                                    modifier = Modifier.size(20.dp),
                                    contentDescription = "Wallet Offer"
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // Text
                                Text(
                                    text = stringResource(R.string.wallet_offers),
                                    color = dynamicColors.textColor,
                                    fontSize = 14.sp,
                                    style = MaterialTheme.typography.titleSmall,
                                    fontFamily = FontFamily(
                                        Font(R.font.montserrat_bold)
                                    )
                                )
                            }
                        }

                        // Amount entry, amount choices (offers when there are any) and the add-money
                        // button, which starts the payment with the chosen amount.
                        WalletScreenContent(
                            dynamicColors = dynamicColors,
                            isIndian = isUserInIndia,
                            context = context,
                            walletOffers = walletOffersState,
                            chatSessionId = chatSessionId,
                            wallet = this@Wallet,
                            currencySymbol = currencySymbol,
                            walletBalance = walletBalanceState,
                            currentList = amounts,
                            amount = walletSelectedAmountState,
                            selectedAmountIndex = walletSelectedIndexState,
                            festiveSeason = showWalletOffersState
                        ).invoke(this)
                    }
                }
            }

            // ── Transaction History Header ──
            if (walletTransactionHistoryList.isEmpty() || walletIsLoading) {
                // This centred title appears only while loading or when there is no history. In
                // the list branch its place is taken by a title row with a "view all" link. If the
                // list is non-empty but an error is set, neither title appears and only the error
                // text is shown.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                ) {
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = 1.dp,
                        color = dynamicColors.dividerColor
                    )
                    Text(
                        text = stringResource(R.string.recent_transactions),
                        color = dynamicColors.textColor,
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = 1.dp,
                        color = dynamicColors.dividerColor
                    )
                }
            }

            // ── Loading / Empty / Error / List ──
            if (walletIsLoading) {
                // Loading is checked first, so the spinner replaces the empty, error and list
                // states even when old transactions or an old error are still held.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ProgressBarLoader(true)
                }
            } else if (walletTransactionHistoryList.isEmpty() && walletErrorMessage.isEmpty()) {
                // Empty-state illustration, shown only when there is no history and no error. An
                // empty list with an error falls through to the error branch, where the centred
                // title above remains visible.
                Spacer(modifier = Modifier.height(46.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.no_data_found),
                            contentDescription = stringResource(
                                R.string.no_transactions_history,
                            ),
                            modifier = Modifier.size(100.dp)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.transaction_not_found),
                            color = dynamicColors.textColor,
                            fontFamily = FontFamily(
                                Font(R.font.montserrat_bold)
                            ),
                        )
                    }
                }
            } else if (walletErrorMessage.isNotEmpty()) {
                // Reached whenever the error text is non-empty and loading is false, even if some
                // transactions were already loaded; those transactions are not drawn in this
                // state.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = walletErrorMessage,
                        color = Color.Red,
                        fontFamily = FontFamily(
                            Font(R.font.montserrat_medium)
                        ),
                    )
                }
            } else {

                // Reached only when not loading, the error is empty and the history holds at least
                // one transaction.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, start = 14.dp, end = 14.dp, bottom = 14.dp),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 6.dp, top = 16.dp, end = 6.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.recent_transactions),
                                fontSize = 18.sp,
                                color = dynamicColors.textColor,
                                fontFamily = FontFamily(
                                    Font(R.font.montserrat_medium)
                                ),
                                modifier = Modifier.padding(bottom = 14.dp)
                            )

                            val context = LocalContext.current
                            val interactionSourceTransactionHistory =
                                remember { MutableInteractionSource() }
                            // The link has a null indication, so tapping it shows no ripple; only
                            // the click action runs.
                            Text(
                                text = stringResource(R.string.view_all),
                                fontSize = 14.sp,
                                color = dynamicColors.textColor,
                                fontFamily = FontFamily(
                                    Font(R.font.montserrat_bold)
                                ),
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = interactionSourceTransactionHistory,
                                        indication = null
                                    ) {
                                        // Opens WalletHistory with a plain intent that carries no
                                        // extras, so neither the session id nor the current page
                                        // is passed along.
                                        context.startActivity(Intent(context, WalletHistory::class.java))
                                    }
                                    .padding(bottom = 14.dp)
                            )
                        }

                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    width = 1.dp,
                                    color = dynamicColors.borderColor,
                                    shape = RoundedCornerShape(12.dp)
                                ),
                            colors = CardDefaults.cardColors(
                                containerColor = dynamicColors.surfaceColor,
                            ),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            // At most the five newest entries are drawn, in list order. No divider
                            // is added after index 4, so a full list of five has dividers only
                            // between its rows.
                            walletTransactionHistoryList.take(5)
                                .forEachIndexed { index, transaction ->
                                    TransactionItem(transaction, dynamicColors)
                                    if (index < 4) {
                                        HorizontalDivider(
                                            thickness = 1.dp,
                                            color = dynamicColors.dividerColor,
                                            modifier = Modifier.padding(
                                                horizontal = 6.dp,
                                                vertical = 8.dp
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Composable function to display a single wallet transaction.
     * It shows the transaction description, date, amount, and style based on transaction type.
     *
     * @param transaction The Transaction object containing details like description, amount, type, currency, and date.
     * @param dynamicColors The colors used for the texts.
     */
    @Composable
    fun TransactionItem(transaction: Transaction, dynamicColors: DynamicColors) {
        // Converts a UTC "yyyy-MM-dd HH:mm:ss" timestamp to the local time zone for display
        @RequiresApi(24)
        fun formatDate(dateStr: String): String {
            // Any failure, whether the text does not match the pattern or parse returns null, ends
            // in the catch block and shows "N/A" instead of crashing the row.
            return try {
                // Fixed to English so that parsing does not depend on the device's language
                // settings.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                // Stored timestamps are read as UTC. For example, "14:00:00" in the time part
                // becomes 7:30 PM in a zone five and a half hours ahead.
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")

                // Output uses the device's locale and time zone, so month names and the AM/PM
                // marker follow the user's settings.
                val outputFormat = SimpleDateFormat("dd MMM, yyyy • h:mm a", Locale.getDefault())
                outputFormat.timeZone = TimeZone.getDefault()

                val date = inputFormat.parse(dateStr)
                // The !! turns a null parse result into an exception, which the catch block maps
                // to "N/A".
                outputFormat.format(date!!)
            } catch (e: Exception) {
                "N/A"
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 14.dp, end = 10.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // A null description shows as an empty line and still keeps the date beneath it.
                Text(
                    text = transaction.description ?: "",
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold))
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Shows the local-time string from formatDate, or "N/A" when the timestamp cannot
                // be read.
                Text(
                    text = formatDate(transaction.transaction_date),
                    color = dynamicColors.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold))
                )
            }
            // Only the exact string "INR" gives the rupee sign; any other currency, including
            // null, shows "$".
            val currencySymbol = if (transaction.currency == "INR") "₹" else "$"
            // Only the exact type "debit" gives a minus sign and debitColor; any other value,
            // including null, is shown as a credit. For example, a debit of 250 in INR reads "-
            // ₹250", with a space after the sign, and the amount is printed as stored.
            Text(
                text = "${if (transaction.transaction_type == "debit") "-" else "+"} $currencySymbol${transaction.amount}",
                color = if (transaction.transaction_type == "debit") dynamicColors.debitColor else dynamicColors.creditColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.montserrat_bold))
            )
        }
    }


}
