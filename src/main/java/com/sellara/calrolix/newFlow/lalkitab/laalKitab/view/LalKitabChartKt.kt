/*
 * Shows a scrollable chart screen driven by the view model's year-chart LiveData, which is
 * observed as Compose state. The title header item is added first, with no condition. Then a
 * `when` on the current state adds the items below it: the chart image when a success carries
 * data, or a failure message when a success has no data or the fetch failed. Before any value
 * exists it adds an empty themed box. Each new value posted to the LiveData recomposes the list,
 * and the matching branch is chosen again.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.checkout.factories.AsyncImageLoader
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.VedicYearChartApiResponse
import theme.DynamicColors

@Composable
fun LalKitabChart(
    viewModel: LalKitabViewModel,
    dynamicColors: DynamicColors
) {

    // The observed state starts from the LiveData's current value, which is null if nothing has
    // been set yet. The `null` branch below handles that case.
    val lalKitabYearChartData = viewModel.lalKitabYearChartData.observeAsState()


    LazyColumn(
        modifier = Modifier.background(Color.White).fillMaxSize()
    ) {
        item {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val poppinsFont = FontFamily(Font(R.font.poppins_regular))

                // The 8dp bottom padding here and the 12dp spacer after it add up to 20dp between
                // the title and the content below.
                Text(
                    text = stringResource(R.string.vedic_chart),
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                    color = dynamicColors.textPrimary,
                    lineHeight = 24.sp, fontSize = 16.sp,
                    fontFamily = poppinsFont
                )

                Spacer(modifier = Modifier.height(12.dp))
            }

        }
        // This check runs inside the LazyColumn content lambda, so when the state changes the
        // items after the header are built again. A value of any type not listed here matches no
        // branch and adds nothing.
        when (val chartData = lalKitabYearChartData.value) {
            is LoadingState -> {
                // Handle loading state
                item {

                }
            }

            is SuccessState -> {
                // A success whose data is null goes to the else branch. It shows the same message
                // as a fetch failure.
                if (chartData.data != null) {
                    item {


                    }
                    item {
                        // The data is cast to VedicYearChartApiResponse to read the chart URL.
                        // Full width with a 1:1 aspect ratio makes the area square; on a
                        // 360dp-wide list it is 360 by 360dp. Fit scales the image to sit inside
                        // that square without cropping.
                        AsyncImageLoader.loadImage(
                            url = (chartData.data as VedicYearChartApiResponse).response.chartUrl,
                            contentDescription = stringResource(R.string.vedic_chart),
                            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                            contentScale = ContentScale.Fit
                        )
                    }

                } else {
                    item {
                        // A lazy list item gets an unbounded height, so fillMaxSize only fills the
                        // width here. The box's height is that of the padded message.
                        Box(
                            modifier = Modifier.fillMaxSize().background(dynamicColors.background),
                            contentAlignment = Alignment.Center
                        )
                        {
                            Text(
                                text = stringResource(R.string.chart_generation_failed),
                                modifier = Modifier.padding(top = 16.dp),
                                style = TextStyle(
                                    color = dynamicColors.textSecondary,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                                )
                            )

                        }
                    }
                }
            }

            is FetchFailureState -> {
                // The fetch failure shows the same box and message as a success with no data.
                item {
                    Box(
                        modifier = Modifier.fillMaxSize().background(dynamicColors.background),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.chart_generation_failed),
                            modifier = Modifier.padding(top = 16.dp),
                            style = TextStyle(
                                color = dynamicColors.textSecondary,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_regular))
                            )
                        )

                    }
                }

                // Handle error state and show error message
            }

            // This branch applies before the LiveData has any value. It adds a box with the themed
            // background and no content.
            null -> {
                item {
                    Box(
                        modifier = Modifier.fillMaxSize().background(dynamicColors.background),
                        contentAlignment = Alignment.Center
                    ) {

                    }

                }
            }
        }
    }

}
