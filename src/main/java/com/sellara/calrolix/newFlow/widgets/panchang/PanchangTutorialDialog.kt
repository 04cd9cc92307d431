/*
 * A dialog walks through placing the widget, one step per page. The DialogFragment returns a
 * ComposeView whose content builds the step list and passes dismiss as the done action.
 * PanchangTutorialContent shows the steps in a swipeable pager with one button under it. The
 * button's label and action depend only on the pager's current page: before the last page it
 * animates to the next page, and on the last page it calls onDone.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sellara.calrolix.R
import kotlinx.coroutines.launch
import theme.LocalDynamicColors

/**
 * How to place the panchang widget on the home screen, one step a page. Opened from the tutorial
 * item of NewPanchang's menu and from HomePage; "continue" turns the page and "got it" on the last
 * page closes the dialog.
 */
class PanchangTutorialDialog : DialogFragment() {

    /**
     * The dialog's view is a ComposeView rather than an inflated layout. requireContext throws if
     * the fragment is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The list is built inside setContent because stringResource can only be read
                // during composition; the titles therefore follow the current locale.
                val steps = listOf(
                    TutorialStep(stringResource(R.string.panchang_tutorial_step_1), R.drawable.widget_vedic_worker),
                    TutorialStep(stringResource(R.string.panchang_tutorial_step_2), R.drawable.paksha_icon),
                    TutorialStep(stringResource(R.string.panchang_tutorial_step_3), R.drawable.ic_new_back)
                )
                // Passing dismiss as onDone means the last page's button closes the fragment
                // itself.
                PanchangTutorialContent(steps) { dismiss() }
            }
        }
    }
}

@Composable
fun PanchangTutorialContent(steps: List<TutorialStep>, onDone: () -> Unit) {
    // The page count is read from steps, so the pager has exactly one page per step, and the state
    // survives recomposition.
    val pagerState = rememberPagerState(pageCount = { steps.size })
    // A composition-bound scope is needed because animateScrollToPage suspends and the click
    // handler does not; the scope is cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    val colors = LocalDynamicColors.current
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pages can also be changed by swiping, and since the button reads currentPage, its label
        // follows the swipe.
        HorizontalPager(state = pagerState) { page ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = steps[page].imageRes),
                    contentDescription = null,
                    modifier = Modifier.height(160.dp).fillMaxWidth().padding(bottom = 16.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = steps[page].title,
                    color = colors.textColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // This is recomputed on each recomposition. With three steps, pages 0 and 1 give false and
        // page 2 gives true.
        val last = pagerState.currentPage == steps.size - 1
        // The target page is currentPage + 1 taken at tap time, so from page 0 the pager animates
        // to page 1.
        TextButton(onClick = {
            if (last) onDone() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }, modifier = Modifier.align(Alignment.End)) {
            // The same check that chooses the action chooses the label, so the last page reads got
            // it and every other page reads continue.
            Text(
                text = stringResource(if (last) R.string.got_it else R.string.continue_),
                color = colors.textColor,
                fontSize = 14.sp
            )
        }
    }
}
