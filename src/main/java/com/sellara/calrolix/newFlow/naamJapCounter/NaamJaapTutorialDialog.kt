/*
 * Shows a paged tutorial in a dialog. TutorialDialog builds three steps from string and drawable
 * resources while show is true and places TutorialContent inside a card. One pager state drives
 * the swipeable image-and-title pages, the dot indicator and the bottom button, so swiping or
 * tapping updates all three together. The button moves forward one page at a time and calls
 * onGotItClick only from the last page. The dialog never hides itself; the caller does that by
 * setting show to false, whether from onGotItClick or onDismissRequest.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sellara.calrolix.R
import theme.LocalDynamicColors
import kotlinx.coroutines.launch

@Composable
fun TutorialContent(steps: List<TutorialStep>, onGotItClick: () -> Unit) {
    // The page count is read through a lambda from steps.size. With an empty list the pager and
    // indicator draw nothing, the label reads "continue", and a tap calls onGotItClick at once,
    // because 0 < -1 is false.
    val pagerState = rememberPagerState(pageCount = { steps.size })
    // animateScrollToPage suspends, so the click handler needs a scope tied to this composition;
    // its coroutines are cancelled when the content leaves the screen.
    val scope = rememberCoroutineScope()
    val colors = LocalDynamicColors.current
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A weight with fill = false lets the pager give up height when space is tight, so the
        // indicator and button stay visible, without stretching it when there is room to spare.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f, fill = false)) { page ->
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 260 dp height with Fit keeps every page's image box the same size
                // whatever the drawable's proportions. RoundedCornerShape(12) is a percentage of
                // the shorter side, and the clip comes after the padding, so it rounds only the
                // area inside the bottom padding.
                Image(
                    painter = painterResource(id = steps[page].imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .height(260.dp)
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .clip(RoundedCornerShape(12)),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = steps[page].title,
                    color = colors.textColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Column(horizontalAlignment = Alignment.Start) {
            // The outer column aligns its children to the start, so that the button below can
            // align to the end; this full-width box re-centres the dots.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Page indicator: the current page's dot is wider and highlighted
                    steps.indices.forEach { index ->
                        val currentPage = pagerState.currentPage == index
                        // For example, with three steps on page 1 the dots are 10, 32 and 10 dp
                        // wide, and only the middle dot uses the accent colour.
                        val color = if (currentPage) colors.accentColor else colors.textColor.copy(alpha = 0.5f)
                        val width = if (currentPage) 32.dp else 10.dp
                        Box(
                            modifier = Modifier
                                .height(10.dp)
                                .width(width)
                                .clip(RoundedCornerShape(50))
                                .background(color)
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            // For example, with three steps a tap on page 1 animates to page 2. A tap on page 2
            // fails 2 < 2, so onGotItClick runs instead.
            TextButton(onClick = {
                if (pagerState.currentPage < steps.size - 1) {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                } else {
                    onGotItClick()
                }
            }, modifier = Modifier.align(Alignment.End)) {
                // The label is "continue" on every page but the last. With a single step, "got it"
                // shows at once. The click turns to the next page, and on the last page calls onGotItClick.
                val textToShow = if (pagerState.currentPage != steps.size - 1) stringResource(id = R.string.continue_) else stringResource(id = R.string.got_it)
                Text(
                    text = textToShow,
                    color = colors.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.optum_pyramid_regular))
                )
            }
        }
    }
}

@Composable
fun TutorialDialog(show: Boolean, onDismissRequest: () -> Unit, onGotItClick: () -> Unit) {
    // The colours are read before the show check, so a hidden dialog still reads the composition
    // local.
    val colors = LocalDynamicColors.current
    if (show) {
        // The list is rebuilt on every recomposition while the dialog shows, because
        // stringResource can only be called during composition.
        val steps = listOf(
            TutorialStep(stringResource(id = R.string.tutorial_step_1), R.drawable.story_two),
            TutorialStep(stringResource(id = R.string.tutorial_step_2), R.drawable.jaap_mala),
            TutorialStep(stringResource(id = R.string.tutorial_step_3), R.drawable.palm_mudra)
        )
        // Without usePlatformDefaultWidth = false, the platform dialog width would cap the card,
        // and its 90% width would be measured against that cap rather than the window.
        Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                TutorialContent(steps, onGotItClick)
            }
        }
    }
}
