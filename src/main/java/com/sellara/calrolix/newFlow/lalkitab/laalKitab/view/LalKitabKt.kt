/*
 * Builds the Laal Kitab screen: a top bar with a back button, a title and a profile selector, then
 * a scrollable row of six tabs over a horizontal pager with one content page per tab. The selected
 * tab and the pager page are two separate states kept in step from both sides. A tab tap sets the
 * index and animates the pager, and a swipe changes the pager page, which an effect copies back
 * into the tab index. The back button is debounced through a flag that an effect clears 300 ms
 * after each tap. Tapping the profile text asks a Material 3 sheet state to expand through the
 * suspend helper at the bottom.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Tab
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SheetState
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalDynamicColors

/**
 * selectedTabParam sets the first selected tab and the pager's first page. It must lie between 0
 * and 5, because the tab indicator reads tabPositions[selectedTab] and the pager only draws
 * content for pages 0 to 5.
 */
@RequiresApi(Build.VERSION_CODES.O)
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun LaalKitabScreen(
    viewModel: LalKitabViewModel,
    navHostController: NavHostController,
    selectedTabParam: Int,
) {
    val context = LocalContext.current
    val colors = LocalDynamicColors.current

    val sharedPreferencesManager = remember { SharedPreferencesManager(context) }
    val scope = rememberCoroutineScope()
    // The flag is true for 300 ms after a back tap, and the back handler ignores any tap while it
    // is set.
    var isClicked by remember { mutableStateOf(false) }


    androidx.compose.material.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Partial expansion is skipped here, so showHalfExpanded is expected to take its expand()
    // branch for this state.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // This is a local function so that a non-suspending click handler can start the suspend sheet
    // call in the screen's remembered coroutine scope.
    fun expandProfileSheet() {
        scope.launch { showHalfExpanded(sheetState) }
    }


    // Define tabs
    val tabs = listOf(
        stringResource(R.string.intro),
        stringResource(R.string.lal_kitab_rishi),
        stringResource(R.string.planets),
        stringResource(R.string.houses),
        stringResource(R.string.debts),
        stringResource(R.string.remedies),
    )

    // State for selected tab
    var selectedTab by remember { mutableIntStateOf(selectedTabParam) }

    // Pager state
    val pagerState = rememberPagerState(initialPage = selectedTabParam)

    // Click debounce - resets isClicked 300 ms after it was set
    LaunchedEffect(isClicked) {
        // The effect restarts every time isClicked changes. Setting it to true at t=0 waits until
        // t=300 ms and then clears it. Setting it back to false starts the effect again, but that
        // run does nothing.
        if (isClicked) {
            delay(300)
            isClicked = false
        }
    }

    // Sync tab selection with pager
    LaunchedEffect(pagerState.currentPage) {
        // This is the pager-to-tab direction of the sync. After a swipe, or after the animation
        // started by a tab tap, the tab index is set to whatever page the pager reports.
        selectedTab = pagerState.currentPage
    }

    // Main layout
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.bgGradient)
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
    ) {
        // Top bar with title and profile selector
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
                .background(colors.bgGradient)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, colors.borderLight, RoundedCornerShape(8.dp))
                    .background(colors.cardBackground, RoundedCornerShape(8.dp))
                    .clickable {
                        // The click is dropped while the debounce flag is set, so a quick double
                        // tap cannot pop two entries.
                        if (!isClicked) {
                            isClicked = true
                            // The screen pops only when an entry exists below it, so tapping back
                            // on the first destination does nothing.
                            val hasBackStack = navHostController.previousBackStackEntry != null
                            if (hasBackStack) {
                                navHostController.popBackStack()
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = "Back",
                    tint = colors.primaryText,
                    modifier = Modifier.size(20.dp)
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // Title and profile selector
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // This is the small gold caption above the profile selector.
                Text(
                    text = stringResource(R.string.laal_kitab),
                    style = TextStyle(
                        color = colors.textGold,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(2131296280))
                    ),
                    modifier = Modifier.padding(bottom = 4.dp)
                )

                // weight(1f, false) lets the profile text shrink and ellipsize on one line. It
                // does not force the text to fill the row, so the dropdown icon stays right next
                // to it and stays visible.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.select_profile),
                        style = TextStyle(
                            color = colors.primaryText,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(2131296280))
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .weight(1f, false)
                            .clickable {
                                // The sheet call runs asynchronously, so the click returns at
                                // once.
                                expandProfileSheet()
                            }
                    )
                    Icon(
                        painter = painterResource(R.drawable.back_forward_icon),
                        contentDescription = "Dropdown",
                        tint = colors.primaryText,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 6.dp, end = 6.dp)
                    )
                }
            }

        }

        // The tab row and the pager share this column, so the pager's weight(1f) gives it all the
        // height left below the tabs.
        Column {
            // Tab row
            ScrollableTabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier.fillMaxWidth(),
                containerColor = colors.bgGradient,
                contentColor = colors.primaryText,
                edgePadding = 0.dp, // Remove default edge padding
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedTab])
                            .width(tabPositions[selectedTab].width)
                            .height(1.dp)
                            .background(colors.primaryText)
                    )
                },
                divider = {}, // Remove default divider line
            ) {
                // The tab order must match the page numbers in the pager's when block. For
                // example, index 4 is the debts title and page 4 draws the debts content.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = {
                            selectedTab = index
                            // Navigate pager to the selected tab
                            scope.launch {
                                // The tab index is already set before this animated scroll. When
                                // the pager settles, the currentPage effect writes the same index
                                // back.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier.padding(horizontal = 4.dp),
                    ) {
                        Text(
                            text = title,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296280)),
                            modifier = Modifier.padding(16.dp),
                            color = colors.primaryText,
                        )
                    }
                }
            }


            // The page count comes from the tab list, which has six entries. Adding a tab also
            // needs a matching when branch, or else the new page renders empty.
            HorizontalPager(
                count = tabs.size,
                modifier = Modifier.weight(1f),
                state = pagerState,
            ) { page ->
                // Tab content for each page
                when (page) {
                    // Only the intro page receives no view model. Every other page gets the shared
                    // LalKitabViewModel along with the colors.
                    0 -> LalKitabIntro(colors)
                    1 -> LalKitabChart(viewModel, colors)
                    2 -> LalKitabPlanetContent(viewModel, colors)
                    3 -> LalKitabHouseContent(viewModel, colors)
                    4 -> LalKitabDebtsContent(viewModel, colors)
                    5 -> LalKitabRemediesContent(viewModel, colors)
                }
            }
        }
    }
}

// Opens the sheet half way when it supports it, otherwise fully
@OptIn(ExperimentalMaterial3Api::class)
suspend fun showHalfExpanded(sheetState: SheetState) {
    // The sheet expands partly only when the state has that anchor. Otherwise it expands fully.
    if (sheetState.hasPartiallyExpandedState) {
        sheetState.partialExpand()
    } else {
        // This branch runs whenever no partially expanded anchor exists, for example for the sheet
        // state created above with partial expansion skipped.
        sheetState.expand()
    }
}
