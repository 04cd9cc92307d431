/*
 * Pads the view it is attached to with the current window insets, choosing the branch by type.
 * Every branch returns CONSUMED, so child views receive no insets. Type 6 reads only system-bar
 * insets and changes only the start padding, keeping the other three sides. Every other value pads
 * all four sides with the combined system-bar and display-cutout insets, so 17, 18, 26, 27, 28 and
 * the else branch all behave the same.
 */
package app.support

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The app role of a merged class: a screen root's window-insets listener. `type` is the number each
 * screen passes and picks the branch in onApplyWindowInsets. The library roles (Crashlytics,
 * Firebase Sessions) are in MultiTypeHandlerLibraryRoles.
 */
class MultiTypeHandler(val type: Int) : OnApplyWindowInsetsListener {

    /**
     * owner is discarded, and only type is kept.
     */
    constructor(owner: Any?, type: Int) : this(type)

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (type) {
            6 -> {
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPaddingRelative(
                    systemInsets.bottom,
                    v.paddingTop,
                    v.paddingEnd,
                    v.paddingBottom
                )
                return WindowInsetsCompat.CONSUMED
            }

            17 -> {

                // Combining the two inset types gives the larger inset on each side. For example,
                // a 24px status bar over a 32px cutout gives a top inset of 32.
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                // Padding is set straight from the insets each time rather than added, so repeated
                // dispatches do not stack, but any padding from the layout is overwritten.
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED
            }

            18 -> {

                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED
            }
            26 -> {

                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED
            }
            27 -> {
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED

            }
            28 -> {
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Any type not listed, such as 0 or 3, lands here with the same result as 17
                // through 28.
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)

                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
