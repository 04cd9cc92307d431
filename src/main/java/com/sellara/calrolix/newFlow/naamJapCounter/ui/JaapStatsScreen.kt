/*
 * Renders chanting statistics with Jetpack Compose: an animated bar chart of counts per period, a
 * time-range picker, older/newer navigation and a card whose heading opens a menu of all chants.
 * JaapStatsScreen collects the view model's streams into State holders. It passes them, with the
 * selected-bar index and dropdown flag it owns, to the content composable. The other composables
 * keep no data or selection state of their own; they draw from their parameters and report taps
 * upward through callbacks. The selected-bar index is -1 for none and is reset by a tap on the
 * bare screen. It decides whether the card headline shows one bar's count and date or the sum of
 * all bars.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel
import java.util.Locale

/**
 * Draws one tappable column per data point and scales each bar against the largest value in the
 * list. selectedIndex is the highlighted position, with -1 meaning none. A tap only reports the
 * bar's index through onBarClick; this function changes no selection itself.
 */
@Composable
fun BarChart(
    dataPoints: List<ChartDataPoint>,
    color: Color,
    selectedIndex: Int,
    onBarClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Falls back to 1 only for an empty list. If every value is 0 the max is 0, which is harmless
    // because zero values take the fixed-height branch below and never divide by it. Keyed on the
    // list, so it is recomputed only when new data arrives.
    val maxValue = remember(dataPoints) { dataPoints.maxOfOrNull { it.value } ?: 1 }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        dataPoints.forEachIndexed { index, point ->
            val isSelected = index == selectedIndex
            // Zero bars stay faint at 0.1 even when selected. Otherwise, once any bar is selected,
            // the others drop to 0.3. Example: values [4,0,2] with index 2 selected give alphas
            // 0.3, 0.1 and 1.
            val alphaTarget = when {
                point.value == 0 -> 0.1f
                selectedIndex != -1 && !isSelected -> 0.3f
                else -> 1f
            }
            // Remembered per loop position, so each bar keeps its own source across
            // recompositions. With indication null it only feeds the clickable, so a tap shows no
            // ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on the callback and the index, so the same lambda instance is reused while
            // neither changes.
            val onClick = remember(onBarClick, index) { { onBarClick(index) } }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Number above bar (shown only if > 0)
                if (point.value > 0) {
                    Text(
                        text = point.value.toString(),
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            color = if (isSelected) color else Color.Gray
                        )
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))

                // Bar area fills the remaining height so all bars align
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Height as a share of the bar area: values [2,4,0] with max 4 give 0.5, 1.0
                    // and a 0.02 stub for the zero. animateFloatAsState starts at its first
                    // target, so bars appear at full height on first show and animate only on
                    // later changes.
                    val heightFraction by animateFloatAsState(
                        targetValue = if (point.value == 0) 0.02f else point.value.toFloat() / maxValue,
                        label = "BarHeightAnimation"
                    )
                    val alpha by animateFloatAsState(
                        targetValue = alphaTarget,
                        label = "BarAlphaAnimation"
                    )
                    // The bar takes 60% of the column width, leaving gaps between neighbours. Only
                    // the top corners are rounded because the parent box pins it to the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .fillMaxHeight(heightFraction)
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                            .background(color.copy(alpha = alpha))
                    )
                }
                // Fixed gap so the labels sit on one line under every bar's baseline.
                Spacer(modifier = Modifier.height(8.dp))

                // Label below bar (always shown)
                Text(
                    text = point.label,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        color = if (isSelected) Color.Black else Color.Gray
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Two tappable halves: an arrow with the "older" text on the left, and the "newer" text with an
 * arrow on the right. Their greyed colours and click guards follow canGoBack and canGoForward.
 */
@Composable
fun DateRangeNavigator(
    canGoBack: Boolean,
    canGoForward: Boolean,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    primaryColor: Color
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole left group is clickable, not only the icon, so this lambda checks canGoBack
        // itself. The IconButton can call onPreviousClick directly because its enabled flag
        // already blocks it.
        val onPreviousClickLambda = remember(canGoBack, onPreviousClick) { { if (canGoBack) onPreviousClick() } }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = onPreviousClickLambda)) {
            IconButton(
                onClick = onPreviousClick,
                enabled = canGoBack,
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "Previous Period",
                    modifier = Modifier.size(32.dp),
                    tint = if (canGoBack) primaryColor else Color.LightGray
                )
            }
            Text(text = stringResource(R.string.older),
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    color = if (canGoBack) primaryColor else Color.LightGray
                ),
                maxLines = 1)
        }

        // Same guard for the right group, so taps on the "newer" text do nothing while
        // canGoForward is false.
        val onNextClickLambda = remember(canGoForward, onNextClick) { { if (canGoForward) onNextClick() } }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = onNextClickLambda)) {
            Text(text = stringResource(R.string.newer),
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    color = if (canGoForward) primaryColor else Color.LightGray
                ),
                maxLines = 1)
            IconButton(
                onClick = onNextClick,
                enabled = canGoForward,
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "Next Period",
                    modifier = Modifier.size(32.dp),
                    tint = if (canGoForward) primaryColor else Color.LightGray
                )
            }
        }
    }
}

/**
 * Screen entry point. It turns the view model's flows and LiveData into State holders and passes
 * the holders themselves, not their current values, to the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun JaapStatsScreen(
    viewModel: JaapViewModel, onBackClick: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Called
    // without an initial value it needs a StateFlow, whose current value is available at once.
    val currentJaap = viewModel.selectedJaapInfo.collectAsStateWithLifecycle()
    val allJaaps = viewModel.allJaapInfo.observeAsState(emptyList())
    val timeRange = viewModel.statsTimeRange.collectAsStateWithLifecycle()
    // chartData is given an explicit initial value, so it is an empty list until the first
    // emission. allJaaps likewise starts empty until the LiveData delivers.
    val chartData = viewModel.chartData.collectAsStateWithLifecycle(emptyList())
    val canGoBack = viewModel.hasPreviousData.collectAsStateWithLifecycle()
    val canGoForward = viewModel.hasNextData.collectAsStateWithLifecycle()

    // Owned here so the dropdown stays open or closed across recompositions of the content below.
    val showJaapDropdown = remember { mutableStateOf(false) }

    val primaryColor = Color(0xFFFFAC00)
    val gradientColors = listOf(Color(0xFFFFF7E6), Color(0xFFFFFFFF))
    // -1 marks no bar selected. StatsCardBody then shows the total, and BarChart leaves every
    // nonzero bar fully opaque.
    val selectedIndex = remember { mutableIntStateOf(-1) }

    // Reset selected index on user interaction
    val resetSelectedIndex: () -> Unit = remember { { selectedIndex.intValue = -1 } }

    // A tap that no inner clickable consumes reaches this modifier and clears the bar selection.
    // indication null keeps the whole screen from rippling.
    Scaffold(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = resetSelectedIndex
        ),
        topBar = {
            TopAppBar(
                title = { Text(text = "Jaap Stats") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { padding ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(gradientColors))
                .padding(padding)
        ) {
            // Selection and dropdown state live in this composable and are handed down as state
            // holders, so the body holds no copy of its own.
            JaapStatsContent(
                viewModel = viewModel,
                primaryColor = primaryColor,
                canGoBack = canGoBack,
                canGoForward = canGoForward,
                selectedIndex = selectedIndex,
                timeRange = timeRange,
                chartData = chartData,
                currentJaap = currentJaap,
                allJaaps = allJaaps,
                showJaapDropdown = showJaapDropdown
            )
        }
    }
}

/**
 * Shows every StatsTimeRange constant as a pill and fills the chosen one with selectedColor. The
 * vertical flag stacks them full-width in a column; otherwise they share one row. Selecting only
 * reports the range, so the highlight moves once the caller passes a new selectedRange.
 */
@Composable
fun SegmentedControl(
    vertical: Boolean,
    selectedRange: StatsTimeRange,
    onRangeSelected: (StatsTimeRange) -> Unit,
    selectedColor: Color
) {
    if(vertical) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10))
                .background(Color.White)
                .padding(4.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // values() returns the constants in declaration order, so the options follow the
            // enum's order.
            val rangeList = StatsTimeRange.values()
            rangeList.forEach { range ->
                val isSelected = range == selectedRange
                // remember inside the loop is keyed by call position, which stays stable because
                // the enum's constant list never changes.
                val onRangeSelectedLambda = remember(onRangeSelected, range) { { onRangeSelected(range) } }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(50))
                        .background(if (isSelected) selectedColor else Color.Transparent)
                        .clickable(onClick = onRangeSelectedLambda)
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The label comes from the enum name: a constant named ABC_DEF shows as
                    // "Abc_def", because the name is lowercased and only its first character is
                    // titlecased.
                    Text(
                        text = range.name.lowercase().capitalize(),
                        style = TextStyle(
                            fontFamily = FontFamily(Font(if (isSelected) R.font.inter_medium else R.font.inter_regular)),
                            color = if (isSelected) Color.White else Color.Gray
                        )
                    )
                }
            }
        }
    }else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(50))
                .background(Color.White)
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            StatsTimeRange.values().forEach { range ->
                val isSelected = range == selectedRange
                val onRangeSelectedLambda = remember(onRangeSelected, range) { { onRangeSelected(range) } }
                // weight(1f) splits the row evenly among the options, whereas the vertical branch
                // gives each option the full width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(50))
                        .background(if (isSelected) selectedColor else Color.Transparent)
                        .clickable(onClick = onRangeSelectedLambda)
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = range.name.lowercase().capitalize(),
                        style = TextStyle(
                            fontFamily = FontFamily(Font(if (isSelected) R.font.inter_medium else R.font.inter_regular)),
                            color = if (isSelected) Color.White else Color.Gray
                        )
                    )
                }
            }
        }
    }
}

/**
 * Wraps StatsCardBody in a rounded, elevated white Card. Card's content runs in a ColumnScope,
 * which lets the body be a ColumnScope extension and give the chart a weight.
 */
@Composable
fun StatsCardContent(
    chartData: List<ChartDataPoint>,
    title: String?,
    allJaaps: List<JaapInfoEntity>,
    showJaapDropdown: Boolean,
    onDropdownClick: () -> Unit,
    onDropdownDismiss: () -> Unit,
    onJaapSelected: (JaapInfoEntity) -> Unit,
    primaryColor: Color,
    selectedIndex: Int,
    onBarClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Arguments reach StatsCardBody by position, in its own parameter order, which differs from
    // this function's. onDropdownClick and onDropdownDismiss share a type, so swapping them would
    // still compile.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        content = {
            StatsCardBody(
                chartData,
                primaryColor,
                selectedIndex,
                onBarClick,
                onDropdownClick,
                showJaapDropdown,
                onDropdownDismiss,
                title,
                allJaaps,
                onJaapSelected
            )
        },
    )
}

/**
 * The card's body: the chant's name, which opens a menu of every chant; the count of the selected
 * bar with its date, or else the total of the bars shown; and the bar chart.
 */
@Composable
fun ColumnScope.StatsCardBody(
    chartData: List<ChartDataPoint>,
    primaryColor: Color,
    selectedIndex: Int,
    onBarClick: (Int) -> Unit,
    onDropdownClick: () -> Unit,
    showJaapDropdown: Boolean,
    onDropdownDismiss: () -> Unit,
    title: String?,
    allJaaps: List<JaapInfoEntity>,
    onJaapSelected: (JaapInfoEntity) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box anchors the DropdownMenu to the title row, so the menu opens from there.
        Box {
            // Tapping the name or the arrow only calls onDropdownClick; the menu opens once the
            // caller sets showJaapDropdown.
            Row(modifier = Modifier.clickable { onDropdownClick() }, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title ?: "",
                    style = TextStyle(fontFamily = FontFamily(Font(R.font.inter_medium)), fontSize = 18.sp, color = Color.Black)
                )
                Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = "Choose Jaap", tint = primaryColor)
            }
            // Visibility follows showJaapDropdown alone. A tap outside the menu calls
            // onDropdownDismiss, and the items follow the order of allJaaps.
            DropdownMenu(expanded = showJaapDropdown, onDismissRequest = onDropdownDismiss) {
                // Picking an item reports the chant first and then asks for the menu to close.
                allJaaps.forEach { jaap ->
                    DropdownMenuItem(
                        text = { Text(text = jaap.name) },
                        onClick = {
                            onJaapSelected(jaap)
                            onDropdownDismiss()
                        }
                    )
                }
            }
        }
        // getOrNull returns null for -1 or any index past the end, which switches both texts to
        // the summary. Example: values [3,5] with index 1 show 5 and that bar's fullDate; with -1
        // they show 8 and the total label.
        val point = chartData.getOrNull(selectedIndex)
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = "${point?.value ?: chartData.sumOf { it.value }}",
                style = TextStyle(fontFamily = FontFamily(Font(R.font.inter_bold)), fontSize = 20.sp, color = primaryColor)
            )
            Text(
                text = point?.fullDate ?: stringResource(R.string.naam_jap_total),
                style = TextStyle(fontFamily = FontFamily(Font(R.font.inter_regular)), fontSize = 12.sp, color = Color.Gray)
            )
        }
    }
    // Takes the rest of the card's height through weight(1f), which is why the body must run in a
    // ColumnScope.
    BarChart(
        dataPoints = chartData,
        color = primaryColor,
        selectedIndex = selectedIndex,
        onBarClick = { onBarClick(it) },
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/**
 * Titlecases only the first character, and only if it is lowercase, using the device's default
 * locale. An empty string comes back unchanged. Declared in this package, it takes precedence over
 * the standard library's capitalize for calls here.
 */
fun String.capitalize(): String {
    return replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
