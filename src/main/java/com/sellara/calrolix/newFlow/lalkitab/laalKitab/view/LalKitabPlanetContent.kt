/*
 * Shows a scrollable table of planet rows that the view model's planetData LiveData delivers, and
 * adds a helper that formats a degree value as degrees, minutes and seconds. The composable reads
 * the current state once per composition and picks one of four branches: a table on success, a
 * spinner while loading, a generic error text on failure, and a prompt while no state exists yet.
 * In the success branch a header row and every data row share the same five column weights, so the
 * columns line up. Row colors are picked by list position, not by planet. The helper does not
 * depend on the composable.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LaalKitabPlanetApiResponse
import app.pdfreport.components.RotatingLoader
import theme.DynamicColors

@androidx.compose.runtime.Composable
fun LalKitabPlanetContent(
    viewModel: LalKitabViewModel,
    dynamicColors: DynamicColors
) {
    // observeAsState subscribes to the LiveData for as long as this composable is in the
    // composition, and each new emission triggers a recomposition. The value is null until the
    // LiveData first emits, which is what the null branch below handles.
    val horoscopeState = viewModel.planetData.observeAsState().value
    
    // Runs on every recomposition, not only when the state changes.
    Log.d("KP_PLANET_CONTENT", "Current horoscopeState: $horoscopeState")
    
    // The whole column scrolls as one unit, so every planet row is composed at once rather than
    // lazily. The heading is drawn above the state-specific content in every branch.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 0.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading Text above table
        Text(
            text = stringResource(id = R.string.kp_planet_heading),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
            style = androidx.compose.ui.text.TextStyle(
                color = dynamicColors.headingColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.poppins_regular)),
                lineHeight = 24.sp,
            )
        )
        
        // Only one branch renders below the heading. Which one depends on the concrete state type,
        // or on null before any emission.
        when (horoscopeState) {
            is SuccessState -> {
                // The cast checks only that data is a List or null. Element types are erased at
                // runtime, so an element of another type would only fail when its fields are read
                // below.
                val response = horoscopeState.data as List<LaalKitabPlanetApiResponse>?
                Log.d("KP_PLANET_CONTENT", "State: Success - Response: $response")
                
                // A null list shows the no-data message. An empty but non-null list still shows
                // the header and separator, with no rows under them.
                if (response != null) {
                    // Table Header
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Define headers with corresponding weights
                        val headers = listOf(
                            Pair(stringResource(R.string.graha), 0.8f),
                            Pair(stringResource(R.string.rasi), 0.8f),
                            Pair(stringResource(R.string.nature), 0.8f),
                            Pair(stringResource(R.string.soya), 0.5f),          // Smallest column
                            Pair(stringResource(R.string.position), 1.0f)  // Largest column
                        )
                        
                        // The weights sum to 3.7, and each column takes its share of the row width
                        // left after padding. For example, position gets 1.0/3.7, about 27%, and
                        // soya gets 0.5/3.7, about 14%. The data rows use the same weights and the
                        // same 12dp horizontal padding, so changing one set without the other
                        // misaligns the columns.
                        headers.forEach { (headerText, weight) ->
                            Text(
                                text = headerText,
                                modifier = Modifier.weight(weight),
                                color = dynamicColors.primaryColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )
                        }
                    }
                    
                    // Horizontal separator line below header
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(dynamicColors.borderColor)
                    )
                    
                    // Table Rows
                    response.forEachIndexed { index, planet ->
                        // Set background and text colors based on row index for visual separation
                        val backgroundColor = when (index) {
                                // The tint depends only on the row's index, so reordering the
                                // response changes which planet gets which color. Indexes 0 to 12
                                // have fixed tints, and any index from 13 on falls back to white.
                                0 -> Color(0xFFFFF5D3)
                                1 -> Color(0xFFDBEBFF)
                                2 -> Color(0xFFFFE2E3)
                                3 -> Color(0xFFE1FBE5)
                                4 -> Color(0xFFFFF5D3)
                                5 -> Color(0xFFFFE4EC)
                                6 -> Color(0xFFE3E1FF)
                                7 -> Color(0xFFF1DEFF)
                                8 -> Color(0xFFFED9E2)
                                9 -> Color(0xFFDBEBFF)
                                10 -> Color(0xFFD5FBFC)
                                11 -> Color(0xFFDADBF1)
                                12 -> Color(0xFFFEEBE6)
                                else -> Color.White
                            }
                            
                            // Applied only to the planet name column; the other columns use a
                            // fixed color. Indexes past 12 fall back to the theme's primary color.
                            val textColor = when (index) {
                                0 -> Color(0xFFFF6700)
                                1 -> Color(0xFF00A8FF)
                                2 -> Color(0xFFFF122B)
                                3 -> Color(0xFF00BC50)
                                4 -> Color(0xFFFFB605)
                                5 -> Color(0xFFFF0066)
                                6 -> Color(0xFF5D45D0)
                                7 -> Color(0xFF9512DF)
                                8 -> Color(0xFFE436CE)
                                9 -> Color(0xFF00A8FF)
                                10 -> Color(0xFF65868B)
                                11 -> Color(0xFF212354)
                                12 -> Color(0xFFFA876E)
                                else -> dynamicColors.primaryColor
                            }

                        // Modifier order matters here. Clip comes before background so the fill
                        // follows the 8dp rounded corners, and the border uses the same shape.
                        // Padding comes last, so the colored area includes the padding around the
                        // text.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(backgroundColor) // <-- Apply row-specific color
                                .border(
                                    width = 1.dp,
                                    color = dynamicColors.borderColor,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This first column matches the 0.8 weight of its header.
                            Text(
                                text = planet.planet,
                                modifier = Modifier.weight(0.8f),
                                color = textColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )

                            // rashi is turned into text with toString, so it shows whatever that
                            // value's string form is.
                            Text(
                                text = planet.rashi.toString(),
                                modifier = Modifier.weight(0.8f),
                                color = Color(0xFF5E5446),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )

                            Text(
                                text = planet.nature,
                                modifier = Modifier.weight(0.8f),
                                color = Color(0xFF5E5446),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )

                            // The soya flag picks between two string resources instead of showing
                            // the raw Boolean.
                            val soyaText = if (planet.soya) R.string.soya_yes else R.string.soya_no

                            Text(
                                text = stringResource(id = soyaText),
                                modifier = Modifier.weight(0.5f),
                                color = Color(0xFF5E5446),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )

                            // Takes the largest weight, matching the widest header column.
                            Text(
                                text = planet.position,
                                modifier = Modifier.weight(1f),
                                color = Color(0xFF5E5446),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                textAlign = TextAlign.Left
                            )
                        }
                    }
                } else {
                    // Reached only when the success payload is null.
                    Text(
                        text = stringResource(id = R.string.no_data_available),
                        modifier = Modifier.fillMaxWidth(),
                        color = dynamicColors.primaryColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
            is LoadingState -> {
                // Keeps the loader centered within the space the box gets below the heading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    RotatingLoader()
                }
            }
            is FetchFailureState -> {
                // The failure message goes only to the log. The user sees a generic localized text
                // instead.
                Log.d("KP_PLANET_CONTENT", "State: Error - ${horoscopeState.message}")
                Text(
                    text = stringResource(R.string.something_went_wrong),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.primaryColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                )
            }
            // Null means the LiveData has not emitted yet, so the user is prompted to enter birth
            // details.
            null -> {
                // Logged on every recomposition while no state exists.
                Log.d("KP_PLANET_CONTENT", "State: Idle")
                Text(
                    text = stringResource(R.string.select_birth_details),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.primaryColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


// Helper functions
fun kpPlanetConvertToDMS(degree: Double): String {
    // Taking the value modulo 30 keeps only the offset inside a 30-degree sign. For example, 45.5
    // becomes 15.5, so degrees is 15. Kotlin's % keeps the sign of the dividend, so a negative
    // input yields negative parts.
    val degrees = (degree % 30).toInt() // Get degrees within the sign
    // The fractional degree is scaled to minutes and truncated toward zero. For 15.5, (15.5 - 15)
    // * 60 = 30 minutes.
    val minutes = ((degree % 30 - degrees) * 60).toInt()
    // What is left of the minute is scaled to seconds and truncated, not rounded. For 45.5 this
    // gives 0 seconds, so the result is 15°30'0".
    val seconds = (((degree % 30 - degrees) * 60 - minutes) * 60).toInt()
    // Numbers are not zero-padded, so five minutes prints as 5, not 05. The apostrophe marks
    // minutes and the escaped double quote marks seconds.
    return "$degrees°$minutes'$seconds\""
}
