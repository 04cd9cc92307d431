/*
 * Shows the Lal Kitab intro as three localized paragraphs on a white page that scrolls. One
 * lazy-list item holds a Column that stacks the paragraphs. Each paragraph uses the same style:
 * text colour from DynamicColors, the poppins_regular font at 16sp with 24sp lines, and 16dp side
 * margins. The gap after each paragraph comes from the Text's 14dp bottom padding plus a 12dp
 * Spacer.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Intro tab for Lal Kitab
 */
@Composable
fun LalKitabIntro(dynamicColors: DynamicColors) {
    // LazyColumn makes the page scroll, but with a single item all three paragraphs are composed
    // at once, so it behaves like a scrolling Column.
    LazyColumn(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        item {
            // Inside a lazy item the height is unbounded, so fillMaxSize cannot stretch vertically
            // and the Column wraps its content; the 32dp top padding pushes the first paragraph
            // down.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // All three Text blocks repeat the same styling, so a change to size, font, colour
                // or padding must be made in each one to keep them matching.
                Text(
                    stringResource(R.string.laal_kitab_intro_para),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp
                        ),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    lineHeight = 24.sp
                )
                // The space between paragraphs is 26dp: 14dp of bottom padding from the Text above
                // plus this 12dp Spacer.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    stringResource(R.string.laal_kitab_intro_para_1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp
                        ),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    lineHeight = 24.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    stringResource(R.string.laal_kitab_intro_para_2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, top = 0.dp, end = 16.dp, bottom = 14.dp
                        ),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    lineHeight = 24.sp
                )
                // This trailing Spacer adds 12dp after the last paragraph's 14dp padding, leaving
                // 26dp of blank space at the end of the list.
                Spacer(modifier = Modifier.height(12.dp))

            }

        }
    }
}
