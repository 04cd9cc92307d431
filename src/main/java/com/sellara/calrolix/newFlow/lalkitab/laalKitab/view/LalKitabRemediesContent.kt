/*
 * Renders the Lal Kitab remedies screen in Jetpack Compose. The screen has a title, a horizontally
 * scrolling strip of the nine planets, and a body chosen by the load state of the remedies request
 * held in LalKitabViewModel. LalKitabRemediesContent observes two LiveData values from the view
 * model, the remedies result and the selected planet, and recomposes when either one changes. The
 * strip scrolls itself to the selected planet. A successful result is shown by LalKitabDetailCard.
 * ExpandableRemediesSection, PlanetItem and PlanetDropdown are standalone building blocks that
 * take their state and callbacks from the caller.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabLalkitabRemediesApiResponse
import app.pdfreport.components.RotatingLoader
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Collapsible section with a title row that calls onClick and an arrow that turns as expanded
 * changes. The caller owns the expanded flag, so this composable only reflects it and reports
 * taps.
 */
@Composable
fun ExpandableRemediesSection(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Animates between 0 and 180 degrees with the default spec, so the down arrow points up while
    // the section is open.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f)
    val dynamicColors = LocalDynamicColors.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)) {

        // Remembered so the same interaction source survives recompositions; passing a null
        // indication removes the ripple on the header.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onClick() }
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = dynamicColors.textColor,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                ),
                modifier = Modifier.weight(1f)
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = dynamicColors.textColor
            )
        }

        // animateContentSize on this wrapper animates the height change over 300 ms. When
        // collapsed, content() leaves the composition, so any state it remembers internally is
        // lost.
        Column(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(300))
                .padding(start = 4.dp)
        ) {
            if (expanded) {
                content()
            }
        }
    }
}
/**
 * Card showing one remedies response. Its two expand flags both start true and live only while the
 * card is composed, so they reset to open whenever the card is removed, for example when the state
 * goes back to Loading.
 */
@Composable
fun LalKitabDetailCard(data: LalkitabLalkitabRemediesApiResponse) {
    val descriptionExpanded = remember { mutableStateOf(true) }
    val remediesExpanded = remember { mutableStateOf(true) }

    val dynamicColors = LocalDynamicColors.current
    // A rectangle with 10 dp rounded corners.
    val TriangleShape: Shape = RoundedCornerShape(10.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = TriangleShape,
        colors = CardDefaults.cardColors(containerColor = dynamicColors.cardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // The helper's result is invoked with the Card's column scope as receiver. The
        // MutableState objects themselves are passed, not their values, so the content can both
        // read and toggle them.
        LalKitabDetailCardContent(data, dynamicColors, descriptionExpanded, remediesExpanded)(this)
    }
}

/**
 * Full remedies screen. Only one branch of the body is shown at a time, chosen by the kind of
 * value in remediesData.
 */
@Composable
fun LalKitabRemediesContent(viewModel: LalKitabViewModel, dynamicColors: DynamicColors) {

    // observeAsState without an initial value yields null until the LiveData first holds a value;
    // the null branch below handles that idle case.
    val rawRemediesData by viewModel.remediesData.observeAsState()
    val rawPlanet by viewModel.selectedPlanet.observeAsState()


    // The background is fixed white and does not come from dynamicColors.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
    ) {

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.remedies_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = dynamicColors.titleColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.poppins_bold))
        )


        //  English planet names, matched against the selected planet
        val planets = listOf(
            "Sun", "Moon", "Mars", "Mercury", "Jupiter",
            "Venus", "Saturn", "Rahu", "Ketu"
        )

        //  Localized names for the UI labels
        val localizedPlanets = listOf(
            stringResource(R.string.planet_sun),
            stringResource(R.string.planet_moon),
            stringResource(R.string.planet_mars),
            stringResource(R.string.planet_mercury),
            stringResource(R.string.planet_jupiter),
            stringResource(R.string.planet_venus),
            stringResource(R.string.planet_saturn),
            stringResource(R.string.planet_rahu),
            stringResource(R.string.planet_ketu)
        )

        // Kept across recompositions so the strip's scroll position survives and the effect below
        // can drive it.
        val listState = rememberLazyListState()

        // Restarts, cancelling any scroll in progress, whenever the selected planet changes. The
        // +1 skips the leading spacer item; "Mars" is index 2, so the strip scrolls to item 3. A
        // null or unmatched name gives -1, and nothing scrolls.
        LaunchedEffect(rawPlanet) {
            val index = planets.indexOf(rawPlanet)
            if (index != -1) listState.animateScrollToItem(index + 1)
        }

        LazyRow(
            modifier = Modifier.padding(vertical = 16.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A 16 dp leading spacer, followed by the 12 dp arrangement gap, insets the first
            // planet from the edge.
            item {
                Box(
                    modifier = Modifier
                        .width(16.dp)
                )
            }

            // The same index reads both planets and localizedPlanets, so the two lists must keep
            // the same length and order. rememberUpdatedState hands over a State holding the
            // latest selection, with null turned into an empty string.
            items(planets.size) { index ->
                LalKitabPlanetItemContent(
                    planets,
                    localizedPlanets,
                    viewModel,
                    rememberUpdatedState(rawPlanet.orEmpty()),
                )(this, index)
            }


            // Trailing spacer, mirroring the leading one, so the last planet can scroll clear of
            // the edge.
            item {
                Box(
                    modifier = Modifier
                        .width(16.dp)
                )
            }

        }

        // Captures the value once so the smart casts below apply to a stable local.
        when (val currentResource = rawRemediesData) {
            is LoadingState -> {
                // Logged on each recomposition while loading, not just once per state change.
                Log.d("KP_PLANET_CONTENT", "State: Loading")
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    RotatingLoader()
                }
            }
            is SuccessState -> {
                // The cast to a nullable type lets null data through, which routes a success
                // without a body to the fallback text below.
                val response = rawRemediesData?.data as LalkitabLalkitabRemediesApiResponse?
                Log.d("KP_PLANET_CONTENT", "State: Success - Response: ${response}")


                if (response != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    ) {

                        Spacer(modifier = Modifier.height(20.dp))

                        LalKitabDetailCard(response)
                    }
                } else {
                    // Shown when the request succeeded but carried no response body.
                    Text(
                        text = "No Debts Present",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        color = dynamicColors.textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
            is FetchFailureState -> {
                // Any failure shows the same generic message; this screen offers no retry.
                val dispatchErrorMessage = stringResource(R.string.dispatch_error_message)
                Text(
                    text = dispatchErrorMessage,
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    textAlign = TextAlign.Center
                )
            }
            // Idle state before the view model has posted any remedies value; it prompts the user
            // instead of showing a loader.
            null -> {
                Log.d("KP_PLANET_CONTENT", "State: Idle")
                Text(
                    text = stringResource(R.string.tap_analysis_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Dropdown for picking a planet. Its open state is local, while the selected value and the
 * selection callback belong to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanetDropdown(
    selectedPlanet: String,
    planets: List<String>,

    onPlanetSelected: (String) -> Unit
) {
    // Starts closed; each expand-change request from the menu box flips it.
    val expanded = remember { mutableStateOf(false) }
    val dynamicColors = LocalDynamicColors.current
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value }
    ) {
        // The MutableState itself is passed so the box content can read and change the open state.
        PlanetDropdownBoxContent(dynamicColors, selectedPlanet, expanded, planets, onPlanetSelected)
    }
}

/**
 * Selectable pill. The two colour parameters swap roles with selection: when selected, the
 * background uses textColorUnselected and the text uses textColorSelected, and when unselected the
 * reverse holds.
 */
@Composable
fun PlanetItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    textColorSelected: Color,
    textColorUnselected: Color
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so both the fill and the touch area follow the
    // 10 dp rounded shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) textColorUnselected else textColorSelected)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // Selected items use the medium font and unselected items use the bold font.
        Text(
            text = text,
            color = if (selected) textColorSelected else textColorUnselected,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(if (selected) R.font.poppins_medium else R.font.poppins_bold))
            )
        )
    }
}
