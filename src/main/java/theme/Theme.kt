/*
 * Supplies the colour tokens for Compose screens. DynamicColors holds many tokens, several of
 * which get the same value; DefaultDynamicColors fills them from a few private base colours, and
 * LocalDynamicColors hands that palette down the composition tree. AppTheme wraps a screen's
 * content: it picks a Material colour scheme and provides either the default palette or a copy
 * with a new background. Content reads the tokens through LocalDynamicColors.current, which
 * outside any AppTheme still returns DefaultDynamicColors because that is the local's default.
 */
package theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's own colour tokens, read by the Compose screens through [LocalDynamicColors]. Many
 * screens draw on fixed white backgrounds, so the text tokens stay dark whatever the system
 * setting; [AppTheme]'s light/dark switch only picks the Material colour scheme.
 */
data class DynamicColors(
    // text
    val textColor: Color,
    val primaryText: Color,
    val textPrimary: Color,
    val formText: Color,
    val headingColor: Color,
    val titleColor: Color,
    val onSurface: Color,
    val secondaryText: Color,
    val textSecondary: Color,
    val secondaryTextColor: Color,
    val subTextColor: Color,
    val textMuted: Color,
    val placeholderColor: Color,
    val disabledTextColor: Color,
    val textGold: Color,
    @get:JvmName("getContentColor") val contentColor: Color,
    val iconColor: Color,
    // brand
    val primary: Color,
    val primaryColor: Color,
    val onPrimary: Color,
    val secondary: Color,
    val accent: Color,
    val accentColor: Color,
    val buttonColor: Color,
    val buttonBackground: Color,
    val radioSelected: Color,
    val creditColor: Color,
    val debitColor: Color,
    // backgrounds and surfaces
    val background: Color,
    val backgroundColor: Color,
    val sheetBackground: Color,
    val barColor: Color,
    val systemBarColor: Color,
    val bgGradient: Color,
    val gradientTop: Color,
    val gradientMiddle: Color,
    val gradientBottom: Color,
    val gradientStart: Color,
    val gradientEnd: Color,
    val surface: Color,
    val surfaceColor: Color,
    val cardColor: Color,
    val cardBackground: Color,
    val cardContainer: Color,
    val containerColor: Color,
    val menuBackground: Color,
    val inputBackground: Color,
    val fieldBackground: Color,
    val tabBackground: Color,
    val selectedTabBackground: Color,
    val selectedContainerColor: Color,
    val selectedChipColor: Color,
    val chipColor: Color,
    val avatarBackground: Color,
    val badgeBackground: Color,
    val accentBackground: Color,
    val rowColorOdd: Color,
    val rowColorEven: Color,
    // lines
    val borderColor: Color,
    val border: Color,
    val borderLight: Color,
    val cardBorder: Color,
    val inputBorder: Color,
    val fieldBorder: Color,
    val outlineColor: Color,
    val tabBorder: Color,
    val chipBorderColor: Color,
    val badgeBorder: Color,
    val dividerColor: Color,
    val divider: Color,
)

/**
 * Base colours that most tokens below are assigned from, so changing one changes every token given
 * it: Amber, for example, feeds primary, accent, buttonColor, radioSelected, selectedChipColor and
 * the light scheme's primary in AppTheme.
 */
private val Ink = Color(0xFF212121)
private val Grey = Color(0xFF616161)
private val Faint = Color(0xFF9E9E9E)
private val Amber = Color(0xFF9C6500)
private val Cream = Color(0xFFFFF5D3)
private val Mist = Color(0xFFF7F7F8)
private val Line = Color(0xFFE0E0E0)

/**
 * Aliases such as textColor, primaryText and textPrimary all hold Ink, so screens that use
 * different names stay consistent. headingColor, titleColor, subTextColor, disabledTextColor,
 * textGold, iconColor, secondary, creditColor, debitColor, gradientMiddle and borderLight use
 * their own literals and do not follow the base colours.
 */
val DefaultDynamicColors = DynamicColors(
    textColor = Ink, primaryText = Ink, textPrimary = Ink, formText = Ink,
    headingColor = Color(0xFF1A1A1A), titleColor = Color(0xFF1A1A1A), onSurface = Ink,
    secondaryText = Grey, textSecondary = Grey, secondaryTextColor = Grey,
    subTextColor = Color(0xFF757575), textMuted = Faint, placeholderColor = Faint,
    disabledTextColor = Color(0xFFBDBDBD), textGold = Color(0xFF9A6B00),
    contentColor = Ink, iconColor = Color(0xFF424242),
    primary = Amber, primaryColor = Amber, onPrimary = Color.White, secondary = Color(0xFF5E5446),
    accent = Amber, accentColor = Amber, buttonColor = Amber, buttonBackground = Amber,
    radioSelected = Amber, creditColor = Color(0xFF388E3C), debitColor = Color(0xFFC62828),
    background = Color.White, backgroundColor = Color.White, sheetBackground = Color.White,
    barColor = Color.White, systemBarColor = Color.White, bgGradient = Cream,
    gradientTop = Cream, gradientMiddle = Color(0xFFFFFBEA), gradientBottom = Color.White,
    gradientStart = Cream, gradientEnd = Color.White,
    surface = Mist, surfaceColor = Mist, cardColor = Color.White, cardBackground = Color.White,
    cardContainer = Color.White, containerColor = Color.White, menuBackground = Color.White,
    inputBackground = Mist, fieldBackground = Mist, tabBackground = Mist,
    selectedTabBackground = Cream, selectedContainerColor = Cream, selectedChipColor = Amber,
    chipColor = Mist, avatarBackground = Cream, badgeBackground = Cream, accentBackground = Cream,
    rowColorOdd = Color.White, rowColorEven = Mist,
    borderColor = Line, border = Line, borderLight = Color(0xFFEEEEEE), cardBorder = Line,
    inputBorder = Line, fieldBorder = Line, outlineColor = Line, tabBorder = Line,
    chipBorderColor = Line, badgeBorder = Line, dividerColor = Line, divider = Line,
)

/**
 * Components do not track reads of a static local, so providing a different palette recomposes the
 * whole subtree under the provider. Without any provider, reads fall back to DefaultDynamicColors.
 */
val LocalDynamicColors = staticCompositionLocalOf { DefaultDynamicColors }

/**
 * Wraps a screen in MaterialTheme and provides [LocalDynamicColors]. [isLightTheme] and
 * [dynamicColor] (the wallpaper colours of Android 12+) choose the Material colour scheme;
 * [backgroundColor], when given, replaces the palette's background.
 */
@JvmName("AppTheme")
@Composable
fun AppTheme(
    isLightTheme: Boolean = !isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    backgroundColor: Color? = null,
    content: @Composable () -> Unit,
) {
    // Branch order matters. The wallpaper schemes are used only when dynamicColor is set and the
    // device runs API 31 (S) or later. Otherwise the choice falls through, so dynamicColor = true
    // on API 30 with a light setting still gives the Amber light scheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (isLightTheme) dynamicLightColorScheme(LocalContext.current)
            else dynamicDarkColorScheme(LocalContext.current)
        // Only primary and onPrimary are overridden here. The dark branch keeps Material's default
        // dark scheme, so Amber never reaches MaterialTheme in dark mode, while the DynamicColors
        // tokens are the same in both modes.
        isLightTheme -> lightColorScheme(primary = Amber, onPrimary = Color.White)
        else -> darkColorScheme()
    }
    // Only background and backgroundColor change; sheetBackground, cardColor and barColor keep
    // their defaults. copy leaves DefaultDynamicColors itself untouched, so other AppTheme calls
    // are unaffected.
    val colors = if (backgroundColor == null) DefaultDynamicColors
    else DefaultDynamicColors.copy(background = backgroundColor, backgroundColor = backgroundColor)
    // The provider encloses MaterialTheme, so content sees both the chosen colour scheme and the
    // palette.
    CompositionLocalProvider(LocalDynamicColors provides colors) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
