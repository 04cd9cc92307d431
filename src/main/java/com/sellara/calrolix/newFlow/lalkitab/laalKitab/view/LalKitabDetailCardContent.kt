/*
 * Renders the detail card for one Lal Kitab remedies response: a heading built from the planet and
 * house, then two collapsible sections, one for the description and one for the remedy list. The
 * caller owns the two MutableState flags. This class only reads and flips them, so their values
 * outlive each recomposition and each section toggles on its own.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabLalkitabRemediesApiResponse

import theme.DynamicColors

/**
 * The fields are fixed references for the instance's lifetime, so showing a different response
 * needs a new instance.
 */
internal class LalKitabDetailCardContent(
    private val response: LalkitabLalkitabRemediesApiResponse,
    private val dynamicColors: DynamicColors,
    private val showDesc: androidx.compose.runtime.MutableState<Boolean>,
    private val showRemedies: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        card: androidx.compose.foundation.layout.ColumnScope,
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The heading joins four parts with single spaces: the planet, a localized connector,
            // the house and a localized house label. For example, planet Sun and house 5 give Sun,
            // then the connector, then 5, then the label.
            Text(
                text = "${response.planet} ${stringResource(R.string.in_from_title)} ${response.house} ${
                    stringResource(
                        R.string.house_title
                    )
                }",
                color = dynamicColors.textColor,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontFamily = FontFamily(
                        Font(
                            2131296274
                        )
                    ),
                ),
            )

            Spacer(modifier = Modifier.height(16.dp))


            // The lambda negates the current flag, so each tap flips the description section
            // between its two states. Reading showDesc.value here makes this content recompose
            // when the flag changes.
            ExpandableRemediesSection(
                stringResource(R.string.lalkitab_details_title),
                showDesc.value,
                {showDesc.value = !(showDesc.value)}
            ) {
                Text(
                    text = response.lalKitabDesc,
                    style = TextStyle(
                        color = dynamicColors.textColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(
                                2131296277
                            )
                        ),
                        lineHeight = 24.sp
                    ),

                    )
            }

            Spacer(Modifier.height(14.dp))

            // This uses the same toggle pattern with its own flag, so flipping one section leaves
            // the other unchanged.
            ExpandableRemediesSection(
                stringResource(R.string.remedy_title),
                showRemedies.value,
                {showRemedies.value = !(showRemedies.value)}
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each remedy becomes one bullet line, in list order, and duplicates each get
                    // their own line. An empty list leaves this column with no lines.
                    for (item in response.lalKitabRemedies) {
                        // The 8dp bottom padding spaces consecutive bullets apart, and the last
                        // bullet carries it too.
                        Text(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = "\u2022 ${item}",
                            style = TextStyle(
                                color = dynamicColors.textColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        2131296277
                                    )
                                ),
                                lineHeight = 24.sp
                            ),

                            )
                    }
                }
            }
        }
    }
}
