/*
 * Shows the astrologer's profile picture as a centred circular image in a full-width column, for
 * use as one item of a lazy list.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

internal class AstroProfileImageItem(
    private val astroProfile: AstroProfile?
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The URL comes from the nullable profile, so a null profile passes a null model.
            // Modifiers apply in order, so the 16dp top padding falls inside the 100dp clipped
            // circle rather than around it.
            AsyncImage(
                model = astroProfile?.profileUrl,
                contentDescription = "Profile",
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
            )
        }
    }
}
