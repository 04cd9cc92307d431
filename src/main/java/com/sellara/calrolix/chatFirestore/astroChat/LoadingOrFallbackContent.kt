/*
 * Renders the chat button's content for one astrologer profile, centred in a full-size box. While
 * the loading map marks that profile as loading, it shows a progress loader; otherwise it shows
 * the bold white chat-now label.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

class LoadingOrFallbackContent(
    private val loadingStates: SnapshotStateMap<String, Boolean>,
    private val profile: AstroProfile
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Keys are the profile id as a string, and a missing key counts as not loading, so
            // only an entry set to true shows the loader. Clearing the map returns every button to
            // its label.
            val isProfileLoading = loadingStates["${profile.id}"] ?: false
            if (isProfileLoading) {
                ProgressBarLoader(isLoading = true)
            } else {
                Text(
                    text = stringResource(id = R.string.label_ChatNow), color = Color.White, fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold))
                )
            }
        }
    }
}
