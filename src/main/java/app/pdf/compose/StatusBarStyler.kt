/*
 * Every window setting except icon appearance depends on isDark: dark mode draws edge-to-edge
 * under a transparent status bar, and light mode mostly uses the themed bar colour.
 */
package app.pdf.compose

import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import theme.DynamicColors

/** Applies the status and navigation bar colours and the status bar icon appearance. */
class StatusBarStyler(
    private val window: Window,
    private val isDark: Boolean,
    private val pdfUriForDeletion: Color?,
    private val dynamicColors: DynamicColors,
    private val insetsController: WindowInsetsControllerCompat,
    private val useDarkIcons: Boolean
) : () -> Unit {
    override fun invoke() {
        // Dark mode passes false, which lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, !isDark)
        window.statusBarColor = when {
            isDark -> Color.Transparent.toArgb()
            // Checked only when not dark, where any non-null value forces white.
            pdfUriForDeletion != null -> Color.White.toArgb()
            else -> dynamicColors.barColor.toArgb()
        }
        window.navigationBarColor = if (isDark) Color.White.toArgb() else dynamicColors.barColor.toArgb()
        // Set regardless of isDark, so icon contrast is left to the caller.
        insetsController.isAppearanceLightStatusBars = useDarkIcons
    }
}
