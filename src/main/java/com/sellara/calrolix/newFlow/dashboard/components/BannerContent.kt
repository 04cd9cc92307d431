/*
 * Shows a home section's banners as a swipeable carousel that advances by itself, with page dots
 * beneath it. A single pager state is shared by the auto-advance effect, the pager and the dots,
 * so swipes and automatic moves update the highlighted dot together. Tapping a page passes that
 * page's banner to the click callback. Each image is loaded through AsyncImageLoader, with a
 * placeholder and an error drawable.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.factories.AsyncImageLoader
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.Banner
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerContent(
    section: HomeSection,
    onBannerClick: (banner: Banner?) -> Unit
) {
    // The page count is a lambda, so the pager reads the banner list size again as it changes; a
    // null list gives zero pages.
    val pagerState = rememberPagerState(pageCount = {
        section.bannerList?.size ?: 0
    })
    // The scroll is launched in this separate scope rather than inside collectLatest's block. When
    // the animation changes currentPage, collectLatest cancels its running block, and that would
    // otherwise stop the animation partway.
    val coroutineScope = rememberCoroutineScope()

    // Auto-advance to the next banner 7 seconds after each page change
    LaunchedEffect(pagerState) {
        // collectLatest restarts the block on every page change, so a manual swipe cancels the
        // pending advance and starts a fresh wait.
        snapshotFlow { pagerState.currentPage }
            .collectLatest { currentPage ->
                delay(7000L)
                // The size is read again after the delay so that it reflects the list at that
                // moment. The check below avoids a modulo by zero.
                val bannerCount = section.bannerList?.size ?: 0
                if (bannerCount > 0) {
                    // The page is read from the state rather than from the collected value. With 3
                    // banners on page 2, (2 + 1) % 3 = 0, so the carousel wraps to the first
                    // banner.
                    val nextPage = (pagerState.currentPage + 1) % bannerCount
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(nextPage)
                    }
                }
            }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        val banner = section.bannerList?.get(page)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onBannerClick(banner) },
            contentAlignment = Alignment.TopStart
        ) {
            // The state callback only logs each load state; it does not change what is drawn.
            AsyncImageLoader.loadWebImage(
                webImageUrl = banner?.imageUrl,
                contentDescription = "Banner Image",
                imageModifier = Modifier
                    .fillMaxWidth()
                    .height(146.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeHolder = painterResource(R.drawable.ic_logo_new),
                errorImage = painterResource(id = R.drawable.error_calrolix),
                state = { state ->
                    Log.d("LOG_CHECK_IMG", state.toString())
                },
                contentScale = ContentScale.FillWidth
            )
        }
    }

    // Indicator Dots
    val totalBanners = section.bannerList?.size ?: 0
    // Dots appear only when there are at least two banners, since a single page needs no
    // indicator.
    if (totalBanners > 1) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The current page's dot is opaque and the others are at half alpha. Spacers go only
            // between dots, so 3 banners give 3 dots and 2 gaps.
            repeat(totalBanners) { iteration ->
                val color = if (pagerState.currentPage == iteration) Color.Black else Color.Black.copy(
                    alpha = 0.5f
                )
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(color, CircleShape)
                )
                if (iteration < totalBanners - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}
