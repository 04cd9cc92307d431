/*
 * An activity that shows the user's wallet transactions as a paged list, with All, Credit and
 * Debit filter tabs. WalletHistoryScreen reads the history, loading flag, error text and next-page
 * marker from WalletViewModel's LiveData. Choosing a tab resets pagination and reloads with that
 * tab's filter. Scrolling near the end of the list asks for the next page with the same filter.
 * Each row's UTC timestamp is converted to the device's time zone by formatDate, and the body
 * switches between a spinner, an empty state, an error message and the list, with fade animations.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import android.app.Activity
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.view.AllInOneActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import theme.DynamicColors
import theme.AppTheme
import theme.LocalDynamicColors

class WalletHistory : AllInOneActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance and its loaded pages
     * survive configuration changes.
     */
    internal val walletViewModel: WalletViewModel by viewModels()

    /**
     * The API level 24 requirement comes from the android.icu SimpleDateFormat and TimeZone used
     * here. The input is read as UTC with an English-locale pattern, and the output uses the
     * device's default zone and locale. For example, 13:30:00 UTC shows as 7:00 PM on a device set
     * to UTC+5:30. A parse failure, or parse returning null, is caught and gives "N/A" rather than
     * an exception.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun formatDate(dateString: String): String {
        Log.d("FOREMATE_DATE", "formatDate: $dateString")

        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val outputFormat = SimpleDateFormat("dd MMM, yyyy • h:mm a", Locale.getDefault())
            outputFormat.timeZone = TimeZone.getDefault()
            // The !! turns a null parse result into an exception, so it falls into the same "N/A"
            // path as a malformed string.
            val date = inputFormat.parse(dateString)!!
            outputFormat.format(date)
        } catch (e: Exception) {
            "N/A"
        }
    }

    /**
     * Draws one row: the description and formatted date stacked on the left, and the signed amount
     * on the right.
     */
    @Composable
    fun TransactionItem(transaction: Transaction, dynamicColors: DynamicColors) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10f.dp, top = 14f.dp, end = 10f.dp, bottom = 14f.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // A null description shows as an empty line, so the date below stays in the same
                // place.
                Text(
                    text = transaction.description ?: "",
                    color = dynamicColors.textColor,
                    fontSize = 16f.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                )
                Spacer(modifier = Modifier.height(4f.dp))
                Text(
                    text = formatDate(transaction.transaction_date),
                    color = dynamicColors.textColor,
                    fontSize = 14f.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                )
            }
            // Only the exact code "INR" gets the rupee sign. Any other currency value, including
            // null, falls back to "$".
            val currencySymbol = if (transaction.currency == "INR") "₹" else "$"
            // Only transaction_type "debit" gets a minus sign, and every other type is shown as a
            // credit. A debit of 250 in INR becomes "- ₹250", with a space after the sign.
            val amountText = (if (transaction.transaction_type == "debit") "-" else "+") +
                " " + currencySymbol + transaction.amount

            // The colour follows the same "debit" test as the sign, so a row's sign and colour
            // always agree.
            Text(
                text = amountText,
                color = if (transaction.transaction_type == "debit") dynamicColors.debitColor else dynamicColors.creditColor,
                fontSize = 16f.sp,
                fontFamily = FontFamily(Font(R.font.poppins_regular))
            )
        }
    }

    /**
     * Builds the header, the filter tabs and the content area, and owns the local state that
     * coordinates filtering, pagination and the fade animations.
     */
    @Suppress("AnimateAsStateLabel", "AnimatedContentLabel")
    @Composable
    fun WalletHistoryScreen(modifier: Modifier, walletViewModel: WalletViewModel) {
        val dynamicColors = LocalDynamicColors.current
        val context = LocalContext.current
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Each initial value is used until its LiveData emits: an empty list, no error, not
        // loading, page 1, and no next page.
        val transactions by walletViewModel.transactionHistory.observeAsState(emptyList())
        val error by walletViewModel.transactionError.observeAsState("")
        val isLoading by walletViewModel.isLoading.observeAsState(false)
        val currentPage by walletViewModel.currentPage.observeAsState(1)
        // A null nextPage is treated as the end of the data, and the scroll listener below stops
        // asking for more pages.
        val nextPage by walletViewModel.nextPage.observeAsState(null)

        // These three flags drive the AnimatedVisibility of the empty, error and list states. They
        // start false, so nothing fades in until the first effect below sets them.
        var isFirstTime by remember { mutableStateOf(false) }
        var isError by remember { mutableStateOf(false) }
        var isNotError by remember { mutableStateOf(false) }
        var selectedIndex by remember { mutableIntStateOf(0) }
        var isFiltering by remember { mutableStateOf(false) }
        // Records the tab whose 100 ms filter transition has finished. The pagination listener is
        // composed only while this equals selectedIndex.
        var lastLoadedIndex by remember { mutableIntStateOf(-1) }

        // Runs once on the first composition and turns the three visibility flags on after 500 ms,
        // so the first content fades in.
        LaunchedEffect(Unit) {
            delay(500)
            isFirstTime = true
            isError = true
            isNotError = true
        }
        // Runs on the first composition and again on each tab change. It hides all content, waits
        // 100 ms and shows it again, so the old tab's rows fade out before the new ones fade in.
        // isFiltering blocks pagination and the footer spinner during that gap.
        LaunchedEffect(selectedIndex) {
            isFiltering = true
            isFirstTime = false
            isError = false
            isNotError = false
            delay(100)
            isFirstTime = true
            isError = true
            isNotError = true
            // Set only after the delay, so the scroll listener cannot fire for the new tab until
            // its reset load has been started.
            lastLoadedIndex = selectedIndex
            isFiltering = false
        }

        val locationHelper = LocationHelper()
        locationHelper.isUserInIndia()

        var selectedTabIndex by remember { mutableIntStateOf(0) }
        // Labels come from string resources. selectedTabValues holds the matching filter keys at
        // the same indices, and the two lists must stay the same length and order.
        val tabs = listOf(
            stringResource(R.string.all),
            stringResource(R.string.credit),
            stringResource(R.string.debit)
        )
        val selectedTabValues = listOf("all", "credit", "debit")
        // Holds the most recent load. Loads run in the composition's coroutine scope, not in the
        // effect's scope, so changing the effect's key does not cancel them; they have to be
        // cancelled through this handle.
        var loadJob by remember { mutableStateOf<Job?>(null) }
        // Stores the tab index that last ended with an error. The error view appears only when
        // this matches the current tab, so one tab's failure is not shown on another.
        var lastErrorIndex by remember { mutableIntStateOf(-1) }

        // Starts a fresh, filtered first-page load for the selected tab. The "all" tab sends a
        // null filter.
        LaunchedEffect(selectedIndex) {
            val filterType = selectedTabValues[selectedIndex]
            // Cancels any first-page or next-page load still running from the previous tab, so its
            // results cannot arrive after the new tab's reset.
            loadJob?.cancel()
            selectedTabIndex = selectedIndex
            // Resets pagination before the launch, so the reset=true request starts from the first
            // page.
            walletViewModel.resetPagination()
            loadJob = coroutineScope.launch {
                walletViewModel.loadTransactions(
                    reset = true,
                    filter = if (filterType != "all") filterType else null
                )
            }
            // Waits for the launched load to return before checking the error. Because error is a
            // delegated State, this read gets its value at that moment, not the value from when
            // the effect started.
            loadJob?.join()
            // Remember which tab the error belongs to
            if (error.isNotEmpty()) {
                lastErrorIndex = selectedIndex
            }
        }

        // While the condition holds, the LaunchedEffect stays active. When a tab change makes it
        // false, the effect leaves composition and is cancelled. It restarts once the transition
        // ends, because its key, listState, does not change.
        if (selectedIndex == lastLoadedIndex && !isFiltering) {
            // Load the next page when the list nears its end
            LaunchedEffect(listState) {
                // snapshotFlow emits again whenever the list layout changes, such as on scroll or
                // when items are added. The loading, page and filter states read inside collect
                // are read fresh on each emission.
                snapshotFlow { listState.layoutInfo }
                    .collect { layoutInfo ->
                        val visibleItemsInfo = layoutInfo.visibleItemsInfo
                        val totalItems = layoutInfo.totalItemsCount
                        // With no visible items, this falls back to index 0. An empty list is
                        // still excluded by the transactions.isNotEmpty() check below.
                        val lastVisibleItem = visibleItemsInfo.lastOrNull()?.index ?: 0
                        // Fires when the last visible index is within three of the item count.
                        // With 20 items, showing index 17 triggers a load, because 17 >= 20 - 3.
                        // The footer spinner item counts toward totalItems while it is shown.
                        if (!isLoading && nextPage != null && transactions.isNotEmpty() &&
                            lastVisibleItem >= totalItems - 3 && !isFiltering && selectedIndex in tabs.indices
                        ) {
                            // Stored in loadJob, so a tab switch cancels a next-page load that is
                            // still running.
                            loadJob = coroutineScope.launch {
                                walletViewModel.loadTransactions(
                                    reset = false,
                                    filter = if (selectedTabValues[selectedIndex] != "all") selectedTabValues[selectedIndex] else null
                                )
                            }
                        }
                    }
            }
        }

        val currentFont = R.font.poppins

        Column(
            modifier = modifier
                .fillMaxSize()
                .background(dynamicColors.backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        dynamicColors.backgroundColor,
                        RoundedCornerShape(bottomEnd = 22f.dp, bottomStart = 22f.dp)
                    )
                    .padding(start = 20f.dp, top = 16f.dp, end = 20f.dp, bottom = 24f.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button finishes the hosting activity when the context is an
                    // Activity, and does nothing otherwise.
                    Box(
                        modifier = Modifier
                            .size(40f.dp)
                            .border(
                                width = 1f.dp,
                                color = dynamicColors.borderColor,
                                shape = RoundedCornerShape(8f.dp)
                            )
                            .background(dynamicColors.surfaceColor, RoundedCornerShape(8f.dp))
                            .clip(RoundedCornerShape(8f.dp))
                            .clickable { (context as? Activity)?.finish() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.KeyboardArrowLeft,
                            contentDescription = "Back",
                            modifier = Modifier.size(20f.dp),
                            tint = dynamicColors.textColor
                        )
                    }
                    Spacer(modifier = Modifier.width(12f.dp))
                    Text(
                        text = stringResource(id = R.string.payment_history),
                        style = TextStyle(
                            color = dynamicColors.textColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(currentFont))
                        )
                    )
                }
                Spacer(modifier = Modifier.height(14f.dp))

                // Tabs
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54f.dp)
                        .background(dynamicColors.surfaceColor, RoundedCornerShape(12f.dp))
                        .border(
                            width = 1f.dp,
                            color = dynamicColors.borderColor,
                            shape = RoundedCornerShape(12f.dp)
                        )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 2f.dp, end = 2f.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8f.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each tab compares its index with selectedIndex, so exactly one tab shows
                        // the highlighted background with black text.
                        tabs.forEachIndexed { index, title ->
                            val isSelected = selectedIndex == index
                            val background = when {
                                isSelected -> dynamicColors.selectedTabBackground
                                else -> Color.Transparent
                            }
                            val textColor = when {
                                isSelected -> Color.Black
                                else -> dynamicColors.textColor
                            }
                            // A click only sets selectedIndex. Both selectedIndex effects then run
                            // the fade transition and the reset load. Passing indication = null
                            // removes the ripple.
                            Box(
                                modifier = Modifier
                                    .padding(start = 8f.dp, top = 8f.dp, end = 8f.dp, bottom = 8f.dp)
                                    .widthIn(min = 80f.dp)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(8f.dp))
                                    .background(background, RoundedCornerShape(8f.dp))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { selectedIndex = index },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = title,
                                    color = textColor,
                                    fontSize = 16f.sp,
                                    fontFamily = FontFamily(Font(R.font.poppins)),
                                    letterSpacing = 0f.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }

            // Content
            when {
                // The branches are checked in order. A full-screen spinner appears only for a load
                // with nothing yet to show. Once rows exist, the list stays up and any further
                // loading appears as its footer.
                isLoading && transactions.isEmpty() -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16f.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = dynamicColors.textColor)
                    }
                }

                // An empty result with no error shows the empty state, which fades in once
                // isFirstTime is set by the effects above.
                transactions.isEmpty() && error.isEmpty() -> {
                    AnimatedVisibility(
                        visible = isFirstTime && transactions.isEmpty() && error.isEmpty(),
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = fadeOut(animationSpec = tween(500))
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 20f.dp, top = 12f.dp, end = 20f.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.wallet_payment_filter),
                                    contentDescription = "Filtered transactions",
                                    modifier = Modifier
                                        .size(150f.dp)
                                        .padding(16f.dp)
                                )
                            }
                            Spacer(modifier = Modifier.height(16f.dp))
                            Text(
                                text = stringResource(id = R.string.no_transaction_history),
                                fontSize = 16f.sp,
                                fontFamily = FontFamily(Font(currentFont)),
                                color = dynamicColors.textColor,
                                lineHeight = 22f.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // The error view needs a non-empty error, no load in progress, and a tab that
                // matches lastErrorIndex. If the list is empty, the error is set and the tabs do
                // not match, the else branch is reached, and it shows nothing because its list is
                // empty.
                error.isNotEmpty() && !isLoading && lastErrorIndex == selectedIndex -> {
                    AnimatedVisibility(
                        visible = isError && error.isNotEmpty() && !isLoading && lastErrorIndex == selectedIndex,
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = fadeOut(animationSpec = tween(500))
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Column(
                                modifier = Modifier.padding(
                                    start = 20f.dp,
                                    top = 12f.dp,
                                    end = 20f.dp
                                ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(id = R.string.error_loading_transactions),
                                    color = dynamicColors.textColor,
                                    modifier = Modifier.padding(10f.dp),
                                    lineHeight = 28f.sp,
                                    textAlign = TextAlign.Center,
                                    fontSize = 16f.sp,
                                    letterSpacing = 0f.sp,
                                    fontFamily = FontFamily(Font(currentFont))
                                )
                            }
                        }
                    }
                }

                else -> {
                    // The list is visible only after the effects set isNotError and there is at
                    // least one transaction.
                    AnimatedVisibility(
                        visible = isNotError && transactions.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = fadeOut(animationSpec = tween(500))
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(PaddingValues(start = 20f.dp, top = 12f.dp, end = 20f.dp)),
                            state = listState,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Adding the filter value to the id gives the same transaction a
                            // different key under each tab, so rows are recreated on a tab switch.
                            // Ids must be unique within the list, because LazyColumn rejects
                            // duplicate keys.
                            items(
                                transactions,
                                key = { transaction -> "${transaction.id}_${selectedTabValues[selectedIndex]}" }) { transaction ->
                                Column {
                                    TransactionItem(
                                        transaction = transaction,
                                        dynamicColors = dynamicColors
                                    )
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(1f.dp)
                                            .alpha(0.4f)
                                            .background(dynamicColors.borderColor)
                                    )
                                    Spacer(modifier = Modifier.height(10f.dp))
                                }
                            }
                            // The footer spinner is added as the last item only while a next page
                            // loads and no tab transition is in progress.
                            if (isLoading && transactions.isNotEmpty() && !isFiltering) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16f.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        CircularProgressIndicator(color = dynamicColors.textColor)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hosts the Compose content inside AppTheme. WalletHistoryContent receives this activity,
        // and the value it returns is invoked as the content.
        setContent {
            AppTheme {
                WalletHistoryContent(this)()
            }
        }
    }
}
