/*
 * Draws a home-screen counter widget with Glance. provideGlance reads the current count, running
 * total and chant name from the widget's own Preferences state and passes them to
 * NaamJapWidgetContent. That function lays out the chant title, the count against a fixed 108, a
 * progress bar, an icon and the total. A tap anywhere on the widget runs IncrementActionCallback,
 * and stored values reach the screen only through the three keys read in provideGlance. On Android
 * 12 and later, appWidgetInnerCornerRadius shapes the corners from the system widget radius.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sellara.calrolix.R

class NaamJapWidget : GlanceAppWidget() {

    /**
     * PreferencesGlanceStateDefinition backs each widget instance with its own Preferences store,
     * which is what lets currentState<Preferences>() in provideGlance return typed key lookups.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = PreferencesGlanceStateDefinition

    @Composable
    fun NaamJapWidgetContent(chant: String, current: Int, total: Int) {
        // The title, count and bar fill share this saffron, and the bar's track uses the same hue
        // at low alpha.
        val saffron = ColorProvider(Color(0xFFFFAC00))
        // The click action sits on the root Column, so the whole widget is a single tap target,
        // and the rounded inner corners come before the background image.
        Column(
            modifier = GlanceModifier
                .appWidgetInnerCornerRadius(16.dp)
                .fillMaxSize()
                .background(ImageProvider(R.drawable.drawable_04a6))
                .padding(8.dp)
                .clickable(actionRunCallback<IncrementActionCallback>()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = chant,
                style = TextStyle(
                    color = saffron,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = GlanceModifier.height(4.dp))

            // Big Count Display
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = current.toString(),
                    style = TextStyle(
                        color = saffron,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The denominator is the literal 108, not the total, and the progress bar below
                // divides by the same 108. A count of 27 shows "27 / 108" and fills a quarter of
                // the bar.
                Text(
                    text = " / 108",
                    style = TextStyle(
                        color = ColorProvider(Color.Gray),
                        fontSize = 14.sp
                    )
                )
            }

            // Visual Progress Indicator
            LinearProgressIndicator(
                progress = current.toFloat() / 108f,
                modifier = GlanceModifier.fillMaxWidth().padding(top = 8.dp),
                color = saffron,
                backgroundColor = ColorProvider(Color(0x20FFAC00))
            )


            Spacer(modifier = GlanceModifier.height(4.dp))

            // The icon and the all-time total sit side by side beneath the bar.
            Row(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    provider = ImageProvider(R.drawable.nam_jap_icon),
                    contentDescription = "Mantra Icon",
                    modifier = GlanceModifier.size(32.dp).padding(bottom = 4.dp)
                )

                Text(
                    text = "Total: $total",
                    style = TextStyle(
                        color = ColorProvider(color = Color.Black.copy(alpha = 0.5f)),
                        fontSize = 12.sp
                    )
                )
            }
        }
    }

    // ─── Custom GlanceModifier for Dynamic Radius ─────────────────────────────
    @Composable
    fun GlanceModifier.appWidgetInnerCornerRadius(padding: Dp): GlanceModifier {
        // system_app_widget_background_radius exists only from API 31, so older devices return the
        // modifier unchanged and keep default corners.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Dynamic corners are only supported on Android 12+
            return this
        }

        // 1. Get the raw pixel dimension from the Android system resources
        val context = LocalContext.current
        val resources = context.resources
        // getDimension returns the radius already scaled to pixels as a float.
        val systemRadiusPx = resources.getDimension(android.R.dimen.system_app_widget_background_radius)

        // 2. Convert pixels back to density-independent pixels (DP)
        val density = resources.displayMetrics.density
        // For example, a 48px radius at density 2.0 becomes 24dp.
        val systemRadiusDp = systemRadiusPx / density

        // 3. Keep the modifier unchanged when the system radius is smaller than the inner padding,
        // otherwise subtract the inner padding from the system's background radius
        return if (systemRadiusDp < padding.value) {
            // A radius smaller than the padding would produce a negative corner size, so no corner
            // radius is applied in that case.
            this
        } else {
            // The inner radius equals the outer system radius minus the padding, so it follows the
            // widget's outline. With 24dp and the 16dp passed by NaamJapWidgetContent, the corners
            // are 8dp.
            this.cornerRadius((systemRadiusDp - padding.value).dp)
        }
    }

    // ─── Widget content from the preferences state ────────────────────────────
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The state is read inside the content block, so each composition uses the stored values
        // at that moment rather than values captured once.
        provideContent {
            // Read data from preferences state
            val prefs = currentState<Preferences>()
            // Keys are built from string names on every read, and a missing key falls back to a
            // default, so a fresh widget shows "Ram", 0 / 108 and Total: 0.
            val count = prefs[intPreferencesKey("current_count")] ?: 0
            val total = prefs[intPreferencesKey("total_count")] ?: 0
            val chant = prefs[stringPreferencesKey("selected_jaap_name")] ?: "Ram"

            // Logs the count on every composition under the WIDGET_COUNT tag.
            Log.d("WIDGET_COUNT", "provideGlance: $count")

            GlanceTheme {
                NaamJapWidgetContent(chant, count, total)
            }
        }
    }
}
