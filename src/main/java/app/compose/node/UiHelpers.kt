/*
 * Wraps Compose modifier calls so that a float radius becomes a RoundedCornerShape in dp for
 * borders, backgrounds and clipping. It also adds a fixed-height Spacer and moves an
 * AddProfileForm on to another activity, and @JvmStatic lets Java callers use these as static
 * methods.
 */
package app.compose.node

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.forms.AddProfileForm

// The helpers app screens call (billing, PDF report cards, the profile form's hand-off). The
// library-internal ones this class also held stand in UiHelpersLibraryRoles.kt, out of the build.
object UiHelpers {

    @JvmStatic
    fun withBorder(radius: Float, modifier: Modifier, borderWidth: Dp, borderColor: Color): Modifier {
        // Returns a new chained Modifier, so a radius of 8f gives the border outline 8.dp corners.
        return modifier.border(width = borderWidth, color = borderColor, RoundedCornerShape(radius.dp)
        )
    }

    @JvmStatic
    fun withBackground(radius: Float, modifier: Modifier, background: Color): Modifier {
        return modifier.background(background, RoundedCornerShape(radius.dp)
        )
    }

    @JvmStatic
    fun withRoundedClip(modifier: Modifier, radius: Float): Modifier {
        return modifier.clip(RoundedCornerShape(radius.dp)
        )
    }

    @Composable
    @JvmStatic
    fun addSpacer(height: Float, companion: Modifier.Companion) {
        // Starts from the bare Modifier companion, so a height of 16f gives an empty Spacer 16.dp
        // tall.
        Spacer(companion.height(height.dp))
    }

    @JvmStatic
    fun AddProfileForm.startActivityWithFlags(objInstance: Class<*>, mIntent: Int) {
        val param1 = Intent(this, objInstance)
        // setFlags replaces any flags already on the Intent with mIntent rather than adding to
        // them.
        val receiver = param1.setFlags(mIntent)
        this.startActivity(receiver)
        // Finishing right after the start drops the form from the back stack, so Back does not
        // return to it.
        this.finish()
    }
}
