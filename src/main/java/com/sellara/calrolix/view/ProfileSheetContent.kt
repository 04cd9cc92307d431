/*
 * Draws the profile dialog's body: a one-line title above ChatProfileSelectionBottomSheet. Both of
 * that component's events are forwarded to the owning sheet's callback. Each handler calls the
 * callback before calling dismiss on the sheet.
 */
package com.sellara.calrolix.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.ChatProfileSelectionBottomSheet

/**
 * Holds the fragment rather than its callback, so callback is read when an event fires and a later
 * assignment is still seen.
 */
class ProfileSheetContent(private val sheet: ComposeProfileSelectionSheet) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top
        ,
            horizontalAlignment = Alignment.Start
        ) {
            // softWrap false with maxLines 1 keeps a long title on a single row, cut with an
            // ellipsis.
            Text(
                text =  stringResource(R.string.select_profile),
                modifier = Modifier
                    .padding(16.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // onBottomSheetExit is treated as a request to add a profile: it calls
            // onAddNewProfile, not a cancel handler.
            ChatProfileSelectionBottomSheet(
                onProfileSelect =  { profile ->
                    sheet.callback?.onProfileSelected(profile)
                    sheet.dismiss()
                },
                onBottomSheetExit =  {
                    sheet.callback?.onAddNewProfile()
                    sheet.dismiss()
                },
                false
            )
        }
    }
}
