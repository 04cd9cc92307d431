/*
 * Holds three fixed composable lambdas, each drawing a 24 dp bad, neutral or good rating icon from
 * a drawable resource, dimmed to 40% opacity. They take no parameters, so none of them reflects a
 * chosen or selected rating by itself.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R

internal object ChatRatingLambdas {
    internal val badRatingIcon: @Composable () -> Unit = { Image(painter = painterResource(id = R.drawable.ic_rate_bad), contentDescription = "Bad Rating", modifier = Modifier
            .size(24.dp)
            .graphicsLayer {
                // The alpha is set inside the graphics layer, so it fades the whole drawn image
                // without changing its 24 dp layout size.
                this.alpha = 0.4f
            }) }

    internal val neutralRatingIcon: @Composable () -> Unit = { Image(painter = painterResource(id = R.drawable.ic_rate_neutral), contentDescription = "Neutral Rating", modifier = Modifier
            .size(24.dp)
            .graphicsLayer {
                this.alpha = 0.4f
            }) }

    internal val goodRatingIcon: @Composable () -> Unit = { Image(painter = painterResource(id = R.drawable.rate_good), contentDescription = "Good Rating", modifier = Modifier
            .size(24.dp)
            .graphicsLayer {
                this.alpha = 0.4f
            }) }
}
