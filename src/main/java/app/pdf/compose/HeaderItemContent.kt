/*
 * Draws a back-button tile for a lazy list item. It is a 40dp box with rounded corners and a
 * light-gray border, with a back-arrow icon in the centre. Tapping it calls the supplied onClick.
 */
package app.pdf.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.node.UiHelpers

internal class HeaderItemContent(private val onClick: () -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Brings withRoundedClip and withBorder into scope; both use 8f so the border follows the
        // rounded corners.
        with(UiHelpers) {
            // Clip and border come before clickable, so the tap area is the 40dp box and the press
            // ripple is clipped to the rounded corners.
            Box(
                modifier = withBorder(
                        radius = 8f,
                        modifier = withRoundedClip(Modifier.size(40.dp), 8f),
                        borderWidth = 1.dp,
                        borderColor = Color.LightGray,
                    )
                    .clickable { onClick() },
                contentAlignment = Alignment.Center,

                ) {
                // A 20dp icon centred in the 40dp box leaves 10dp on each side. Accessibility
                // services read "Back" as its label.
                Icon(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = "Back",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }

}
