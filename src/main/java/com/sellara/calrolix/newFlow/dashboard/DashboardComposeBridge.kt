/*
 * Hosts the dashboard screen inside an Android ComposeView and draws it from the dashboard
 * LiveData held by ChatViewModel. configureComposeView attaches the composition to the view and
 * wraps it in AppTheme. DashboardComposableScreen then requests the dashboard once, observes the
 * result and shows a loader, an error text or a scrolling column of sections. Each section in the
 * response is matched on its type string to a component. Taps on banners, features, products or
 * reports are turned into an Intent by Utils.handleClick and started from the Context passed into
 * configureComposeView.
 */
package com.sellara.calrolix.newFlow.dashboard

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chatflow.ChatViewModel
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.Utils
import com.sellara.calrolix.newFlow.dashboard.components.BannerContent
import com.sellara.calrolix.newFlow.dashboard.components.BasicMarqueeToastBannerContent
import com.sellara.calrolix.newFlow.dashboard.components.BlinkingToastBannerContent
import com.sellara.calrolix.newFlow.dashboard.components.FeaturesList
import com.sellara.calrolix.newFlow.dashboard.components.PopularFeaturesContent
import com.sellara.calrolix.newFlow.dashboard.components.PremiumReportContent
import com.sellara.calrolix.newFlow.dashboard.components.ShopContent
import com.sellara.calrolix.newFlow.dashboard.components.ToastBannerContent
import com.sellara.calrolix.newFlow.dashboard.model.DashboardResponse
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pdfreport.components.RotatingLoader
import theme.AppTheme
import theme.LocalDynamicColors

/**
 * Call once per view; calling setContent again on the same ComposeView replaces whatever it showed
 * before.
 */
fun configureComposeView(view: ComposeView, context: Context) {
    view.apply {
        // The composition is disposed when the view tree's LifecycleOwner is destroyed, not when
        // the view is merely detached, so remembered state such as the pager position lasts across
        // a detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(
                dynamicColor = true
            ) {
                // The Context given here is the one every click handler below uses to start
                // activities.
                DashboardComposableScreen(context)
            }
        }
    }
}

@Composable
fun DashboardComposableScreen(context: Context){
    val appColors = LocalDynamicColors.current

    // viewModel returns the instance kept by the nearest ViewModelStoreOwner, and the factory
    // lambda only runs when no instance exists yet. The API client and base URL are therefore read
    // once per owner, and the ViewModel outlives this composition.
    val chatViewModel: ChatViewModel = run {
        viewModel { ChatViewModel(RetroApiClient, RetroApiClient.getBaseUrlLambda()) }
    }

    // Lets the vertical scroll below take part in nested scrolling with the View hierarchy that
    // contains the ComposeView.
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()
    // Starts as the LiveData's current value, which is null until the ViewModel posts a state;
    // each later post recomposes the when below.
    val dashboardData by chatViewModel.dashboard.observeAsState()

    // Keyed on Unit, so the fetch runs once each time the screen enters composition and not on
    // every recomposition; a fresh composition after disposal fetches again.
    LaunchedEffect(Unit) {
        chatViewModel.fetchDashboard()
    }

    // Loading and null show the loader, a failure or an unusable success shows the retry text, and
    // a usable success shows the sections. Because this when is a statement, a state of any other
    // type draws nothing.
    when (val result = dashboardData) {
        is LoadingState -> {
            // A full-size white box centres the loader on the whole screen area rather than on the
            // loader's own size.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                RotatingLoader()
            }
        }

        is SuccessState -> {
            (result.data as? DashboardResponse)?.response?.let { response ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .nestedScroll(nestedScrollInteropConnection)
                        .verticalScroll(rememberScrollState())
                        .padding(
                            bottom = 26.dp
                        )
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This column is only reached when data is a DashboardResponse with a non-null
                    // response. Sections render in the order the server lists them. Padding comes
                    // after verticalScroll in the modifier chain, so the 26 dp bottom gap belongs
                    // to the scrolled content and appears after the last section.
                    for (item in response) {
                        // The 32 dp gap is added before every entry, including the first one and
                        // entries whose type falls to the else branch, so an unknown type still
                        // leaves a blank gap.
                        Spacer(modifier = Modifier.height(32.dp))
                        // Matching is on exact strings. The blinking, marquee and static toast
                        // sections show only the first banner of their list, while the other
                        // components receive the whole section item.
                        when (item.type) {
                            "blinking_toast_banner" -> {
                                // getOrNull gives null both for an empty list and for a missing
                                // one, so the component receives null instead of the lookup
                                // throwing.
                                val banner = item.bannerList?.getOrNull(0)
                                // A tap is ignored when the banner is null or its type is empty.
                                // Otherwise the banner's type, tab, id, url and title go to
                                // Utils.handleClick, and the Intent it returns is started from the
                                // captured Context.
                                BlinkingToastBannerContent(banner) { clickedBanner ->
                                    if (clickedBanner != null && clickedBanner.type != "") {
                                        context.startActivity(
                                            Utils.handleClick(
                                                context,
                                                clickedBanner.type,
                                                clickedBanner.tab,
                                                clickedBanner.id,
                                                clickedBanner.url,
                                                clickedBanner.title
                                            )
                                        )
                                    }
                                }
                            }

                            "banner" -> {
                                // The whole section is passed in, and the tapped banner comes back
                                // through the same null and empty-type guard used by the toast
                                // banners.
                                BannerContent(item) { clickedBanner ->
                                    if (clickedBanner != null && clickedBanner.type != "") {
                                        context.startActivity(
                                            Utils.handleClick(
                                                context,
                                                clickedBanner.type,
                                                clickedBanner.tab,
                                                clickedBanner.id,
                                                clickedBanner.url,
                                                clickedBanner.title
                                            )
                                        )
                                    }
                                }
                            }

                            "deep_astro_insights" -> {
                                // false is paired with a no-op third callback; only
                                // all_calculators passes true with a real action. A tapped feature
                                // needs a non-empty id, yet that id is never sent on: the id slot
                                // gets an empty string, and the destination comes from the
                                // feature's own type, tab, url and title.
                                FeaturesList(
                                    item,
                                    false,
                                    {},
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    featureItem.type,
                                                    featureItem.tab,
                                                    "",
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    }
                                )
                            }

                            "product" -> {
                                // The first callback opens one product. The destination uses the
                                // section's type, not the product's, with tab 0 and productId in
                                // the id slot, while the product's id only gates the tap. The
                                // second callback opens the section itself with empty id, url and
                                // title.
                                ShopContent(
                                    item,
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    item.type,
                                                    0,
                                                    featureItem.productId,
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    },
                                    {
                                        context.startActivity(
                                            Utils.handleClick(context, item.type, 0, "", "", "")
                                        )
                                    }
                                )
                            }

                            "explore_numerology" -> {
                                // Same call shape and tap mapping as deep_astro_insights.
                                FeaturesList(
                                    item,
                                    false,
                                    {},
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    featureItem.type,
                                                    featureItem.tab,
                                                    "",
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    }
                                )
                            }

                            "basic_marquee" -> {
                                // As with the blinking banner, only the first entry of the list is
                                // shown.
                                val banner = item.bannerList?.getOrNull(0)
                                // Same guard and Intent mapping as the other toast banners.
                                BasicMarqueeToastBannerContent(banner) { clickedBanner ->
                                    if (clickedBanner != null && clickedBanner.type != "") {
                                        context.startActivity(
                                            Utils.handleClick(
                                                context,
                                                clickedBanner.type,
                                                clickedBanner.tab,
                                                clickedBanner.id,
                                                clickedBanner.url,
                                                clickedBanner.title
                                            )
                                        )
                                    }
                                }
                            }

                            "static_toast_banner" -> {
                                // Only the first banner is used, and it is null for an empty or
                                // missing list.
                                val banner = item.bannerList?.getOrNull(0)
                                // Same guard and Intent mapping as the other toast banners.
                                ToastBannerContent(banner) { clickedBanner ->
                                    if (clickedBanner != null && clickedBanner.type != "") {
                                        context.startActivity(
                                            Utils.handleClick(
                                                context,
                                                clickedBanner.type,
                                                clickedBanner.tab,
                                                clickedBanner.id,
                                                clickedBanner.url,
                                                clickedBanner.title
                                            )
                                        )
                                    }
                                }
                            }

                            "premium_reports" -> {
                                // Report taps are not guarded, so every tapped card starts an
                                // activity. It uses the section type, tab 0 and the card's onTap
                                // value in the id slot, with empty url and title. The second
                                // callback opens the section by its type alone.
                                PremiumReportContent(
                                    item,
                                    { reportCard ->
                                        context.startActivity(
                                            Utils.handleClick(
                                                context,
                                                item.type,
                                                0,
                                                reportCard.onTap,
                                                "",
                                                ""
                                            )
                                        )
                                    },
                                    {
                                        context.startActivity(
                                            Utils.handleClick(context, item.type, 0, "", "", "")
                                        )
                                    }
                                )
                            }

                            "all_about_today" -> {
                                // Same call shape and tap mapping as deep_astro_insights.
                                FeaturesList(
                                    item,
                                    false,
                                    {},
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    featureItem.type,
                                                    featureItem.tab,
                                                    "",
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    }
                                )
                            }

                            "explore_vedic_astrology" -> {
                                // Same call shape and tap mapping as deep_astro_insights.
                                FeaturesList(
                                    item,
                                    false,
                                    {},
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    featureItem.type,
                                                    featureItem.tab,
                                                    "",
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    }
                                )
                            }

                            "vedic_mantra" -> {
                                // Built inline rather than by a component: a heading, a horizontal
                                // pager of banner titles that moves on by itself, and page dots
                                // when there is more than one banner.
                                Column(
                                    Modifier
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // A missing heading gives an empty string, which still takes
                                    // up a line of text above the 16 dp gap.
                                    Text(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        text = item.heading ?: "",
                                        style = TextStyle(
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(R.font.mina_regular)),
                                            color = Color.Black,
                                        )
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    // Remembered at this position in the composition, so the
                                    // current page survives recompositions of the screen.
                                    val pagerState = rememberPagerState(
                                        initialPage = 0,
                                        initialPageOffsetFraction = 0f
                                    ) {
                                        // The pager shows one page per entry in bannerList. A
                                        // null list gives zero pages.
                                        item.bannerList?.size ?: 0
                                    }
                                    // This scope is tied to the composition, so animations
                                    // launched in it are cancelled when the section leaves
                                    // composition.
                                    val contentCoroutine = rememberCoroutineScope()

                                    // Handle auto-scroll
                                    LaunchedEffect(pagerState) {
                                        // Only enable autoscroll if there are multiple banners
                                        val bannerCount = item.bannerList?.size ?: 0

                                        // bannerCount is read once, when the effect starts. The
                                        // effect is keyed only on pagerState, so a later change in
                                        // list size does not restart it. With zero or one banner
                                        // the effect ends at once.
                                        if (bannerCount > 1) {
                                            // The loop stops only when the effect is cancelled,
                                            // which happens when this section leaves composition;
                                            // delay is where that cancellation takes effect.
                                            while (true) {
                                                delay(3000)
                                                // The scroll runs in its own coroutine, so the 700
                                                // ms animation does not add to the wait. A new page
                                                // is requested every 3000 ms counted from the
                                                // previous request, not from the end of the previous
                                                // animation.
                                                contentCoroutine.launch {
                                                    // Calculate next page (with wraparound)
                                                    val nextPage = (pagerState.currentPage + 1) % bannerCount
                                                    // Example with 3 banners: from page 2, (2 + 1) % 3 =
                                                    // 0, so the pager animates back to the first page
                                                    // instead of targeting a page that does not exist.
                                                    pagerState.animateScrollToPage(
                                                        page = nextPage,
                                                        animationSpec = tween(durationMillis = 700)
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Each page looks up its banner by index; an index past the
                                    // end of the list yields no banner and an empty title.
                                    HorizontalPager(
                                        state = pagerState,
                                        modifier = Modifier.fillMaxWidth()
                                    ) { page ->
                                        val banner = item.bannerList?.getOrNull(page)

                                        // Every page opens the same destination: the section's
                                        // type with tab 0 and empty id, url and title. Which
                                        // banner was tapped is not passed on.
                                        Card(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 16.dp, end = 16.dp)
                                                .clickable {
                                                    context.startActivity(
                                                        Utils.handleClick(
                                                            context,
                                                            item.type,
                                                            0,
                                                            "",
                                                            "",
                                                            ""
                                                        )
                                                    )
                                                },
                                            shape = RoundedCornerShape(12.dp),
                                            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
                                        ) {
                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        horizontal = 12.dp,
                                                        vertical = 12.dp
                                                    ),
                                                horizontalArrangement = Arrangement.Start,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Only the banner title is shown, in bold, and a
                                                // null banner gives an empty text.
                                                Text(
                                                    modifier = Modifier,
                                                    text = banner?.title ?: "",
                                                    style = TextStyle(
                                                        fontSize = 16.sp,
                                                        fontFamily = FontFamily(Font(R.font.mina_bold)),
                                                        color = Color.Black
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Read again at composition time, unlike the value inside the
                                    // effect, so the dots follow the current list size.
                                    val bannerCount = item.bannerList?.size ?: 0
                                    // Dots appear only when there is more than one page to move
                                    // between.
                                    if (bannerCount > 1) {
                                        Spacer(modifier = Modifier.height(12.dp))
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Center,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Reading currentPage here makes the row recompose on
                                            // each page change. Example with 3 banners: dot, 8 dp
                                            // gap, dot, 8 dp gap, dot gives a 40 dp wide row
                                            // centred under the pager.
                                            repeat(bannerCount) { index ->
                                                val color = if (pagerState.currentPage == index) Color.Black else Color.Black.copy(
                                                    alpha = 0.5f
                                                )
                                                Box(
                                                    Modifier
                                                        .size(8.dp)
                                                        .background(color, CircleShape)
                                                )
                                                // No gap follows the last dot, so the row is centred
                                                // on the dots themselves.
                                                if (index < bannerCount - 1) {
                                                    Spacer(modifier = Modifier.width(8.dp))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            "popular_features" -> {
                                // Guarded on null and on an empty id, but only the feature's type
                                // is passed on; tab is 0 and id, url and title are empty.
                                PopularFeaturesContent(item) { featureItem ->
                                    if (featureItem != null && featureItem.id != "") {
                                        context.startActivity(
                                            Utils.handleClick(context, featureItem.type, 0, "", "", "")
                                        )
                                    }
                                }
                            }

                            "all_calculators" -> {
                                // The only list call with true, paired with a section-level action
                                // that opens the section by its type. Item taps use the same
                                // mapping as the other feature lists.
                                FeaturesList(
                                    item,
                                    true,
                                    {
                                        context.startActivity(
                                            Utils.handleClick(context, item.type, 0, "", "", "")
                                        )
                                    },
                                    { featureItem ->
                                        if (featureItem.id != "") {
                                            context.startActivity(
                                                Utils.handleClick(
                                                    context,
                                                    featureItem.type,
                                                    featureItem.tab,
                                                    "",
                                                    featureItem.url,
                                                    featureItem.title
                                                )
                                            )
                                        }
                                    }
                                )
                            }

                            else -> {}
                        }

                    }
                }
            }
                ?: run {
                    // Handle case when response is null
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Reached when data is not a DashboardResponse or its response is null. It
                        // shows the same message as the failure state.
                        Text(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(id = R.string.retry_loading),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.mina_bold)),
                                color = Color.Black,
                            )
                        )
                    }
                }


        }

        is FetchFailureState -> {
            // A failed fetch shows the retry message. The text has no click handler, so another
            // fetch happens only when the screen enters composition again.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.retry_loading),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.mina_bold)),
                        color = Color.Black,
                    )
                )
            }
        }

        // The LiveData had no value when it was observed and nothing has been posted yet; to the
        // user this looks the same as LoadingState.
        null -> {
            // The data hasn't been loaded yet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                RotatingLoader()
            }
        }
    }
}
