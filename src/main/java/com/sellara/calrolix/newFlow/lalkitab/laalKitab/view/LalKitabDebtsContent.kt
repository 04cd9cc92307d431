/*
 * Shows a list of debts taken from a view model's LiveData, choosing between error text, a
 * spinning loader, a scrolling list of cards, an empty-list message and a prompt according to the
 * current state object. A successful result flows from LalKitabDebtsContent into
 * LalkitabDebtsScreen, which lays out one DebtCard per debt. Each card keeps its own open or
 * closed flags and hands them to ExpandableSection. ExpandableSection holds no open state itself:
 * it draws whatever flag it is given and calls back to the card to flip it.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabDebtApiResponse
import app.pdfreport.components.RotatingLoader
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Draws one debt as an elevated card with its name and two sections that collapse on their own,
 * indications and events, each backed by a separate remembered flag.
 */
@Composable
fun DebtCard(debt: LalkitabDebtApiResponse) {
    // Both flags start true, so each section is open the first time a card is shown. The flags
    // live only in this composition, so a card scrolled out of the lazy list can lose them and
    // reopen when it comes back.
    var showIndications by remember { mutableStateOf(true) }
    var showEvents by remember { mutableStateOf(true) }
    val dynamicColors = LocalDynamicColors.current

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = dynamicColors.cardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Debt Name
            Text(
                text = debt.debtName,
                color = dynamicColors.textColor,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                    fontSize = 20.sp,
                    lineHeight = 24.sp
                ),
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Indications section (expandable)
            ExpandableSection(
                title = stringResource(R.string.indications),
                expanded = showIndications,
                onClick = { showIndications = !showIndications }
            ) {
                // This lambda is composed only while showIndications is true, because
                // ExpandableSection skips content when collapsed.
                Text(
                    text = debt.indications,
                    modifier = Modifier.padding(top = 4.dp),
                    color = dynamicColors.textColor,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.poppins_secondary)),
                        fontSize = 16.sp,
                        lineHeight = 28.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Events section (expandable)
            ExpandableSection(
                title = stringResource(R.string.events),
                expanded = showEvents,
                onClick = { showEvents = !showEvents }
            ) {
                // Composed only while showEvents is true, by the same rule as the indications
                // text.
                Text(
                    text = debt.events,
                    modifier = Modifier.padding(top = 4.dp),
                    color = dynamicColors.textColor,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.poppins_secondary)),
                        fontSize = 16.sp,
                        lineHeight = 28.sp
                    )
                )
            }
        }
    }
}

/**
 * Draws a clickable title row with an arrow and, below it, content that appears only when expanded
 * is true. The caller owns expanded and flips it in onClick.
 */
@Composable
fun ExpandableSection(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The target angle is 0 when collapsed and 180 when expanded, so the down arrow turns to point
    // up while open. Each change of expanded animates the angle between these two values.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f)
    val dynamicColors = LocalDynamicColors.current

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Remembered so the same source survives recomposition. The clickable below needs one
        // because it sets indication to null.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // disables the ripple/highlight
                    onClick = { onClick() }
                )
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title all the width the arrow does not use, which pushes the icon
            // to the row's end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = dynamicColors.textColor,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                    fontSize = 18.sp,
                    lineHeight = 24.sp
                )
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = dynamicColors.textColor
            )
        }

        // This column stays in the layout in both states, so animateContentSize can see its height
        // change when content is added or removed and animate that change over 300 ms.
        Column(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(300))
                .padding(start = 4.dp)
        ) {
            // Collapsed content is left out of the composition entirely rather than hidden, so any
            // state inside it is dropped on collapse.
            if (expanded) {
                content()
            }
        }
    }

}

/**
 * Observes the view model's debts LiveData and chooses what to show from the type of the current
 * value.
 */
@Composable
fun LalKitabDebtsContent(viewModel: LalKitabViewModel, dynamicColors: DynamicColors) {
    // With no initial value given, state stays null until the LiveData emits, which selects the
    // null branch below.
    val state by viewModel.debtsData.observeAsState()
    Log.d("KP_PLANET_CONTENT", "Current horoscopeState: $state")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        when (val resource = state) {
            is FetchFailureState -> {
                Text(
                    text = stringResource(R.string.loading_error),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                    textAlign = TextAlign.Center
                )
            }

            is LoadingState -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The loader is centred in a full-size white box, so it replaces the whole area
                // while loading.
                RotatingLoader()
            }

            is SuccessState -> {
                // The cast is nullable, so a null payload reaches the empty-result message below
                // instead of failing at this line.
                val debts = resource.data as List<LalkitabDebtApiResponse>?
                Log.d("KP_PLANET_CONTENT", "State: Success - Response: $debts")
                // A null list and an empty list both lead to the no-debt message. Only a list with
                // at least one entry builds the card list.
                if (!debts.isNullOrEmpty()) {
                    LalkitabDebtsScreen(debts)
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.no_debt_found),
                            modifier = Modifier.padding(vertical = 32.dp),
                            color = dynamicColors.textColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                            textAlign = TextAlign.Center
                        )
                    }

                }
            }

            // Null means the LiveData has not emitted any state yet, so a prompt is shown instead
            // of a result.
            null -> {
                Log.d("KP_PLANET_CONTENT", "State: Idle")
                Text(
                    text = stringResource(R.string.select_prompt),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_secondary)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Lays out the debts as a padded lazy list, with a spacer before the first card and one after
 * every card.
 */
@Composable
fun LalkitabDebtsScreen(debts: List<LalkitabDebtApiResponse>) {
    // The 16 dp padding plus the leading 16 dp spacer puts the first card 32 dp below the top
    // edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // No key is given, so items are tracked by position. A card's remembered open flags
        // therefore follow its index, not the debt it shows.
        items(debts) { debt ->
            DebtCard(debt = debt)
            // The spacer sits inside each item, so cards are 16 dp apart and the last card also
            // has 16 dp below it, before the list padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
