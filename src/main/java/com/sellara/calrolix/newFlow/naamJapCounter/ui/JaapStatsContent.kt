/*
 * Lays out the jaap statistics screen from state holders the caller owns, and picks a two-pane or
 * a stacked arrangement from the constraints of the enclosing BoxWithConstraints. Values are read
 * from the State objects during composition, so a change to any of them recomposes this content.
 * User actions go back through lambdas defined once at the top. Period and range changes go to
 * JaapViewModel, while dropdown visibility and the selected bar index are written straight into
 * the MutableState holders passed in. Both layouts show the same three pieces, DateRangeNavigator,
 * SegmentedControl and StatsCardContent, wired to the same callbacks.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel

/**
 * Stats screen content (chart + range + date navigator).
 * Responsive via [BoxWithConstraints]: side-by-side when wider than tall, stacked and scrollable otherwise.
 */
@Composable
fun BoxWithConstraintsScope.JaapStatsContent(
    viewModel: JaapViewModel,
    primaryColor: Color,
    canGoBack: State<Boolean>,
    canGoForward: State<Boolean>,
    selectedIndex: MutableIntState,
    timeRange: State<StatsTimeRange>,
    chartData: State<List<ChartDataPoint>>,
    currentJaap: State<JaapInfoEntity?>,
    allJaaps: State<List<JaapInfoEntity>>,
    showJaapDropdown: MutableState<Boolean>
) {
    // Moving to another period also clears the bar selection by writing -1, the value the bar
    // toggle below uses for nothing selected. This keeps a highlighted index from being carried
    // over onto the new period's bars.
    val onPrevious = { viewModel.previousPeriod(); selectedIndex.intValue = -1 }
    val onNext = { viewModel.nextPeriod(); selectedIndex.intValue = -1 }
    // Only forwards the new range to the view model; selectedIndex is left as it is.
    val onRangeChanged: (StatsTimeRange) -> Unit = { viewModel.setStatsTimeRange(it) }
    // These two set the shared flag that StatsCardContent reads as showJaapDropdown.
    val onOpenMenu = { showJaapDropdown.value = true }
    val onDismissMenu = { showJaapDropdown.value = false }
    val onJaapSelected = { jaap: JaapInfoEntity -> viewModel.selectJaapInfo(jaap) }

    // Strictly wider only: a square area, where maxWidth equals maxHeight, takes the stacked
    // branch.
    if (maxWidth > maxHeight) {
        // Landscape: date range controls on the left, chart on the right
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Left: Date range controls
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DateRangeNavigator(
                    canGoBack = canGoBack.value,
                    canGoForward = canGoForward.value,
                    onPreviousClick = onPrevious,
                    onNextClick = onNext,
                    primaryColor = primaryColor
                )

                Spacer(modifier = Modifier.height(8.dp))
                // Landscape passes vertical = true to fit the narrow left pane; the portrait
                // branch passes false.
                SegmentedControl(
                    vertical = true,
                    selectedRange = timeRange.value,
                    onRangeSelected = onRangeChanged,
                    selectedColor = primaryColor

                )
            }

            // Right: Chart
            Box(
                modifier = Modifier
                    .weight(0.65f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // This pane gets 0.65 of the row width left after the side padding and the 16dp
                // gap. At maxWidth 800dp that is 800 - 32 - 16 = 752dp, giving about 489dp here
                // and 263dp to the controls. Tapping a bar toggles it: with bar 3 selected,
                // tapping 3 sets -1 and tapping 5 sets 5.
                StatsCardContent(
                    chartData = chartData.value,
                    title = currentJaap.value?.name,
                    allJaaps = allJaaps.value,
                    showJaapDropdown = showJaapDropdown.value,
                    onDropdownClick = onOpenMenu,
                    onDropdownDismiss = onDismissMenu,
                    onJaapSelected = onJaapSelected,
                    primaryColor = primaryColor,
                    selectedIndex = selectedIndex.intValue,
                    onBarClick = { index ->
                        selectedIndex.intValue = if (selectedIndex.intValue == index) -1 else index
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    } else {
        // Portrait: stacked, scrollable column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In portrait the range selector sits above the navigator, the reverse of the
            // landscape order. The padding is applied after verticalScroll, so it scrolls along
            // with the content.
            SegmentedControl(
                vertical = false,
                selectedRange = timeRange.value,
                onRangeSelected = onRangeChanged,
                selectedColor = primaryColor
            )

            Spacer(modifier = Modifier.height(16.dp))

            DateRangeNavigator(
                canGoBack = canGoBack.value,
                canGoForward = canGoForward.value,
                onPreviousClick = onPrevious,
                onNextClick = onNext,
                primaryColor = primaryColor
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The chart needs a fixed height here because the scrolling column gives its children
            // unbounded height. fillMaxSize, as used in landscape, would not bound it.
            StatsCardContent(
                chartData = chartData.value,
                title = currentJaap.value?.name,
                allJaaps = allJaaps.value,
                showJaapDropdown = showJaapDropdown.value,
                onDropdownClick = onOpenMenu,
                onDropdownDismiss = onDismissMenu,
                onJaapSelected = onJaapSelected,
                primaryColor = primaryColor,
                selectedIndex = selectedIndex.intValue,
                onBarClick = { index ->
                    selectedIndex.intValue = if (selectedIndex.intValue == index) -1 else index
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
            )
        }
    }
}
