/*
 * Shows a table of house entries that comes from the view model's LiveData, choosing what to draw
 * from the current state object. On each emission of houseData, observeAsState recomposes the
 * composable, and a when dispatch picks one of four views: a centred loader, a no-data message,
 * the table, or a waiting message. A heading sits above all four. In the table, the header weights
 * and the per-row cell weights must stay paired. The exalt and debilitated cells go through
 * toTwoLetterLines, which can hold either a single string or a list of strings.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalKitabHouseApiResponse
import app.pdfreport.components.RotatingLoader
import theme.DynamicColors

/**
 * Keeps no state of its own. Everything shown comes from viewmodel.houseData, and the section
 * redraws each time that LiveData emits.
 */
@Composable
fun LalKitabHouseContent(
    viewmodel: LalKitabViewModel,
    dynamicColors: DynamicColors
) {
    // Use the viewModel's LiveData directly
    val resource = viewmodel.houseData.observeAsState()

    // The whole section scrolls vertically, so a long list of rows can be read. Because padding
    // comes after verticalScroll in the chain, the 32dp gaps scroll along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is drawn before the state dispatch, so it shows in every state, including
        // loading and idle.
        Text(
            text = stringResource(id = R.string.house_cusps),
            modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
            style = TextStyle(
                color = dynamicColors.titleColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.axiforma_semibold)),
                lineHeight = 24.sp
            )
        )
        // observeAsState is called without an initial value, so it yields null until the LiveData
        // first emits. That case goes to the null branch. The when has no else, so any other state
        // type draws nothing below the heading.
        when (val state =resource.value) {
            is LoadingState -> {
                // The Box fills the space the Column gives it, so the loader is centred there.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    RotatingLoader()
                }
            }
            is FetchFailureState -> {
                // A failed fetch shows the same no-data text as a successful but empty response,
                // so the user can't tell the two apart.
                Text(
                    text = stringResource(id = R.string.no_data_available),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                    textAlign = TextAlign.Center
                )
            }
            is SuccessState -> {
                // The cast accepts a list or null. Generic element types are erased at runtime, so
                // the elements aren't checked to be LalKitabHouseApiResponse until a field is
                // read.
                val houseResponse = state.data as List<LalKitabHouseApiResponse>?
                Log.d("HOUSE_CUSP_CONTENT", "State: Success - Response: $houseResponse")

                val houses = houseResponse

                // A null list and an empty list both go to the else branch with the no-data
                // message.
                if (!houses.isNullOrEmpty()) {
                    // Table Header
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weights 0.5, 1, 1, 1.2, 1, 0.7 and 0.6 add up to 6. Each one matches
                        // the cell at the same position in the rows below. If one side changes
                        // without the other, the headers no longer line up over their columns.
                        val headers = listOf(
                            stringResource(id =R.string.number) to 0.5f,
                            stringResource(id =R.string.maalik) to 1f,
                            stringResource(id =R.string.pakka_ghar) to 1f,
                            stringResource(id =R.string.kismat) to 1.2f,
                            stringResource(id =R.string.soya) to 1f,
                            stringResource(id =R.string.uchcha) to 0.7f,
                            stringResource(id =R.string.neech) to 0.6f
                        )

                        // Each Pair is split into its label and its weight. The weight sets that
                        // header's share of the row width.
                        headers.forEach { (header, weight) ->
                            Text(
                                text = header,
                                modifier = Modifier.weight(weight),
                                color = dynamicColors.textColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                        }
                    }

                    // A 1dp strip in the divider colour separates the header from the data rows.
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(dynamicColors.dividerColor))

                    // Table Rows
                    houses.forEachIndexed { index, house ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (index % 2 == 0) dynamicColors.rowColorEven else dynamicColors.rowColorOdd
                                )
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The house number is shown as given, without truncation. Unlike the
                            // name cells below, it uses the 16sp size.
                            Text(
                                text = house.khanaNumber.toString(),
                                modifier = Modifier.weight(0.5f),
                                color = dynamicColors.textColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                            // take(2) runs before trim. So "Jupiter" becomes "Ju", but " Sun"
                            // becomes " S" and then "S": a leading space uses up one of the two
                            // characters.
                            Text(
                                text = house.maalik.take(2).trim(),
                                modifier = Modifier.weight(1f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                            // Follows the same take-then-trim rule as the maalik cell.
                            Text(
                                text = house.pakkaGhar.take(2).trim(),
                                modifier = Modifier.weight(1f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                            // Uses the same two-character cut. This column is the widest, with
                            // weight 1.2.
                            Text(
                                text = house.kismat.take(2).trim(),
                                modifier = Modifier.weight(1.2f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                            // The soya flag is a boolean, shown as the koi string when true and
                            // the nahin string when false.
                            Text(
                                text = if (house.soya) stringResource(id =R.string.koi) else stringResource(R.string.nahin),
                                modifier = Modifier.weight(1f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )

                            // exalt can be a string or a list. The helper turns a list into
                            // stacked two-character lines, so this cell can be taller than the
                            // others in its row.
                            Text(
                                text = toTwoLetterLines(house.exalt),
                                modifier = Modifier.weight(0.7f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                            // Shown the same way as exalt, in the narrowest column (weight 0.6).
                            Text(
                                text = toTwoLetterLines(house.debilitated),
                                modifier = Modifier.weight(0.6f),
                                color = dynamicColors.textColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                                textAlign = TextAlign.Left
                            )
                        }
                    }
                } else {
                    // Logs only the empty-success case. The failure branch writes nothing to the
                    // log.
                    Log.w("HOUSE_CUSP_CONTENT", "No house data available in response body")
                    Text(
                        text = stringResource(id =R.string.no_data_available),
                        modifier = Modifier.fillMaxWidth(),
                        color = dynamicColors.textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.axiforma_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Covers the time before the LiveData first emits, because the observed value starts
            // out null.
            null -> {
                Log.d("HOUSE_CUSP_CONTENT", "State: Idle")
                Text(
                    text = stringResource(id =R.string.waiting_for_house_cusps),
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.axiforma_semibold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Turns a string or a list of strings into lines of at most two letters each
fun toTwoLetterLines(value: Any?): String {
    // For a list, non-string entries are dropped first. Then blank entries and "-" are removed,
    // and each remaining entry is cut to two characters and joined with newlines. For example,
    // listOf("Sun", "-", " ", "Moon", 5) gives "Su\nMo". Entries are not trimmed, so " Sun" gives
    // " S". A single string becomes "" when it is "-" or blank, and otherwise its first two
    // characters, so "Saturn" gives "Sa". Null or any other type gives "".
    return when (value) {
        is List<*> -> value.filterIsInstance<String>()
            .filterNot { it.isBlank() || it == "-" }
            .joinToString("\n") { it.take(2) }

        is String -> if (value == "-" || value.isBlank()) "" else value.take(2)
        else -> ""
    }
}
