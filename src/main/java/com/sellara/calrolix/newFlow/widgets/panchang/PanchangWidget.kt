/*
 * Renders a Glance home-screen widget from the key/value preferences stored for each widget
 * instance, with placeholder text for any missing key. provideGlance reads those preferences into
 * a PanchangData plus header strings and hands them to WidgetContent. WidgetContent turns the
 * tithi and nakshatra ids into names from string arrays, then stacks a Header and four PanchangRow
 * entries, each preceded by a HorizontalDivider. The previous and next arrows in Header run
 * UpdateDateAction with a direction of -1 or 1. A tap elsewhere on the card starts NewPanchang.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sellara.calrolix.R
import com.sellara.calrolix.newpanchang.NewPanchang
import java.util.Locale

/**
 * Home-screen widget that shows tithi, nakshatra, rahu kaal and sunrise from its stored preferences
 * state.
 * Tapping anywhere opens NewPanchang, and the header arrows step the shown day.
 */
class PanchangWidget : GlanceAppWidget() {

    /**
     * currentState<Preferences>() in provideGlance reads from this preferences-backed store, so
     * any code that updates the widget's data must write the PanchangPrefs keys into this same
     * store.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    // Colors used by the widget
    object WidgetColors {
        val Background = Color(0xFF201638)      // Card background
        val Divider = Color(0xFF3E3259)         // Subtle separator
        val TextPrimary = Color(0xFFFFFFFF)
        val TextSecondary = Color(0xFFB0B0B0)
        val LogoOrange = Color(0xFFE98844)
        val LogoBlue = Color(0xFF5AB6D6)
        val HighlightYellow = Color(0xFFFFD700)
    }

    /**
     * Lint treats provideGlance as callable only on API 31 (Android 12) or newer because of this
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance re-runs this content block whenever the widget's stored state changes, so every
        // read below picks up fresh preference values without any extra refresh code here.
        provideContent {
            val prefs = currentState<Preferences>()

            // Construct the data object from Preferences for easier passing
            val panchangData = PanchangData(
                tithiId = prefs[PanchangPrefs.TITHI_ID] ?: 0,
                tithiName = prefs[PanchangPrefs.TITHI_NAME] ?: "--",
                tithiEndTime = prefs[PanchangPrefs.TITHI_END] ?: "--:--",
                nakshatraId = prefs[PanchangPrefs.NAK_ID] ?: 0,
                nakshatraName = prefs[PanchangPrefs.NAK_NAME] ?: "--",
                nakshatraEndTime = prefs[PanchangPrefs.NAK_END] ?: "--:--",
                rahukaalStart = prefs[PanchangPrefs.RAHU_START] ?: "--:--",
                rahukaalEnd = prefs[PanchangPrefs.RAHU_END] ?: "--:--",
                sunrise = prefs[PanchangPrefs.SUNRISE] ?: "--:--"
            )
            // If no header has been stored, the header shows "Today" with an empty date line.
            val headerDay = prefs[PanchangPrefs.HEADER_DAY] ?: "Today"
            val headerDate = prefs[PanchangPrefs.HEADER_DATE] ?: ""

            GlanceTheme {
                WidgetContent(panchangData, headerDay, headerDate)
            }
        }
    }

    @Composable
    fun WidgetContent(data: PanchangData, day: String, date: String) {
        val context = LocalContext.current
        // String arrays and row labels are read through the context from getLocalizedContext,
        // while the click intent at the end of this method is built with the plain widget context.
        val locContext = getLocalizedContext(context)

        // Map IDs to Names; an ID equal to the list size wraps to the first entry
        val tithiNames = locContext.resources.getStringArray(R.array.panchang_list_tmp)
        // Example: if the array held 10 names, id 10 wraps to index 0, id 3 reads index 3, and id
        // 11 or -1 fails the range check and yields an empty name. The stored id defaults to 0
        // when absent.
        val tithiIndex = if (data.tithiId == tithiNames.size) 0 else data.tithiId
        val tithiName = if (tithiIndex >= 0 && tithiIndex < tithiNames.size) tithiNames[tithiIndex] else ""
        val nakshatraNames = locContext.resources.getStringArray(R.array.nakshatra_list)
        val nakshatraIndex = if (data.nakshatraId == nakshatraNames.size) 0 else data.nakshatraId
        // Nakshatra ids follow the same wrap and range rule as tithi ids, using the nakshatra_list
        // array's own size.
        val nakshtraName =
            if (nakshatraIndex >= 0 && nakshatraIndex < nakshatraNames.size) nakshatraNames[nakshatraIndex] else ""

        Log.d("data.tithiId", "WidgetContent: ${data.nakshatraId}")
        // Column is the main container
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(WidgetColors.Background)
                .cornerRadius(24.dp) // Rounded corners (24dp)
                .padding(16.dp)    // Padding (16dp)
                .clickable(actionStartActivity(Intent(context, NewPanchang::class.java).apply {
                    // NewPanchang receives this string extra under the OPEN_FRAGMENT key. Both the
                    // key and the value must stay in step with the code that reads them.
                    putExtra("OPEN_FRAGMENT", "panchang_details")
                    // A widget click starts the activity from a non-Activity context, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK in that case.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }))
        ) {

            // --- HEADER ROW ---
            Header(day, date)

            // Gives a fixed 12dp gap between the header and the first divider.
            Spacer(GlanceModifier.height(12.dp))

            // A divider line is added before every row.

            // Row 1: Tithi
            HorizontalDivider()
            // Two sources feed this row: the first line shows the tithi name and end time as
            // stored in preferences, and the "next" line shows the name looked up from the array
            // by tithiId.
            PanchangRow(
                iconResId = R.drawable.paksha_icon,
                label = locContext.getString(R.string.tithi),
                time = data.tithiEndTime,
                currentValue = data.tithiName,
                nextValue = tithiName
            )

            // Row 2: Nakshatra
            HorizontalDivider()
            // The nakshatra row follows the same pattern as the tithi row: stored name and end
            // time first, then the array lookup by nakshatraId as the "next" value.
            PanchangRow(
                iconResId = R.drawable.ic_nakshatra,
                label = locContext.getString(R.string.nakshatra),
                time = data.nakshatraEndTime,
                currentValue = data.nakshatraName,
                nextValue = nakshtraName
            )

            // Row 3: Rahu Kaal
            HorizontalDivider()
            // Because time and nextValue are null, PanchangRow draws only one line here. Both
            // bounds go through the time_range format string, so a missing bound shows as "--:--"
            // inside the range.
            PanchangRow(
                iconResId = R.drawable.ic_rahukaal,
                label = locContext.getString(R.string.rahu_kaal),
                time = null,
                currentValue = locContext.getString(R.string.time_range,data.rahukaalStart,
                    data.rahukaalEnd).toString(),
                nextValue = null
            )

            // Row 4: Sunrise
            HorizontalDivider()
            // Sunrise is shown as stored, or "--:--" when absent, with no "upto" text and no
            // second line.
            PanchangRow(
                iconResId = R.drawable.ic_widget_sunrise,
                label = locContext.getString(R.string.widget_sunrise),
                time = null,
                currentValue = data.sunrise,
                nextValue = null
            )
        }
    }

    /**
     * Lays out the header as a weighted left area followed by a compact date selector. The left
     * area fills whatever width the selector leaves over.
     */
    @Composable
    fun Header(dayText: String, dateText: String) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes the remaining width, pushing the date controls to the end
            Row(
                modifier = GlanceModifier.defaultWeight(),
            ) {
                // Whatever panchangWidgetImageLambda composes is placed in the weighted left area.
                panchangWidgetImageLambda()
            }
            // Each arrow applies its modifiers in order: a 4dp outer gap, a 32dp clickable square,
            // then a 3dp inset for the drawn icon. Both arrows run UpdateDateAction and differ
            // only in the dayDirectionKey value, -1 for the previous arrow and 1 for the next.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Prev Button (Square shape)
                Image(
                    provider = ImageProvider(R.drawable.ic_old_back),
                    contentDescription = "label",
                    modifier = GlanceModifier.padding(end = 4.dp).size(32.dp)
                        .clickable(
                        onClick = actionRunCallback<UpdateDateAction>(
                            parameters = actionParametersOf(UpdateDateAction.dayDirectionKey to -1)
                        )
                    )
                        .padding(3.dp)
                        ,
                    colorFilter = ColorFilter.tint(ColorProvider(Color.White))
                )

                // Centers the bold day label above the smaller date text between the two arrows.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = dayText, style = TextStyle(
                        color = ColorProvider(WidgetColors.TextPrimary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    ))
                    Text(text = dateText, style = TextStyle(
                        color = ColorProvider(WidgetColors.TextSecondary),
                        fontSize = 12.sp
                    ))
                }

                // Next Button (Square shape)
                Image(
                    provider = ImageProvider(R.drawable.ic_new_back),
                    contentDescription = "label",
                    modifier = GlanceModifier.padding(start = 4.dp).size(32.dp)
                        .clickable(
                        onClick = actionRunCallback<UpdateDateAction>(
                            parameters = actionParametersOf(UpdateDateAction.dayDirectionKey to 1)
                        )
                    )
                        .padding(3.dp),
                    colorFilter = ColorFilter.tint(ColorProvider(Color.White))
                )
            }
        }
    }

    /**
     * Draws one 60dp-high row in three parts: a 120dp icon-and-label column, a 1dp vertical
     * divider, then a weighted details column. The time and the second line appear only when their
     * arguments are non-null.
     */
    @Composable
    fun PanchangRow(
        iconResId: Int,
        label: String,       // "Tithi"
        time: String?,       // "5:30 AM"
        currentValue: String, // "Ekadashi Shukla Paksha"
        nextValue: String?    // Shown on a second line when present
    ) {
        // The "upto" and "next" words come from the localized context, in line with the labels
        // passed in by WidgetContent.
        val locContext = getLocalizedContext(LocalContext.current)
        Log.d("DATA_PRESENT", "PanchangRow: $time")
        Row(
            modifier = GlanceModifier.fillMaxWidth().height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LEFT SIDE (Icon + Label)
            Row(
                modifier = GlanceModifier.width(120.dp).fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row label doubles as the icon's content description for accessibility
                // services.
                Image(
                    provider = ImageProvider(iconResId),
                    contentDescription = label,
                    modifier = GlanceModifier.size(32.dp)
                )
                Spacer(modifier = GlanceModifier.width(12.dp))
                Text(
                    text = label,
                    style = TextStyle(
                        color = ColorProvider(WidgetColors.TextPrimary),
                        fontSize = 14.sp
                    )
                )
            }

            // VERTICAL DIVIDER
            Box(
                modifier = GlanceModifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .padding(vertical = 8.dp) // Indent divider slightly
                    .background(WidgetColors.Divider)
            ) {}

            // Keeps a 12dp gap between the vertical divider and the value text.
            Spacer(modifier = GlanceModifier.width(12.dp))

            // RIGHT SIDE (Details)
            Column(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Top Line: Current Value + Time (if exists)
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = currentValue,
                        style = TextStyle(
                            color = ColorProvider(WidgetColors.TextPrimary),
                            fontSize = 14.sp
                        ),
                        maxLines = 1
                    )

                    // When time is null, as in the Rahu Kaal and Sunrise rows, the top line shows
                    // only currentValue.
                    if (time != null) {
                        // The word order is chosen from the device's default locale language code,
                        // not from the localized context used for the strings.
                        val deviceLagCode = Locale.getDefault().language
                        // For the listed language codes the time comes before the "upto" word, as
                        // in " 5:30 AM" followed by the localized word. Any other code, such as
                        // "en", gives " upto " followed by "5:30 AM". Only the text order and
                        // spacing differ between the branches.
                        if(listOf("hi", "mr", "gu", "te", "kn", "ta", "bn", "ml").contains(deviceLagCode)) {
                            // The time keeps the primary color at 14sp, while the "upto" word
                            // below uses the secondary color at 12sp.
                            Text(
                                text = " $time",
                                style = TextStyle(
                                    color = ColorProvider(WidgetColors.TextPrimary),
                                    fontSize = 14.sp
                                ),
                                maxLines = 1
                            )
                            Text(
                                text = " ${locContext.getString(R.string.upto)}",
                                style = TextStyle(
                                    color = ColorProvider(WidgetColors.TextSecondary),
                                    fontSize = 12.sp
                                ),
                                maxLines = 1
                            )
                        } else {
                            // The trailing space in this string separates "upto" from the time
                            // text that follows it.
                            Text(
                                text = " ${locContext.getString(R.string.upto)} ",
                                style = TextStyle(
                                    color = ColorProvider(WidgetColors.TextSecondary),
                                    fontSize = 12.sp
                                ),
                                maxLines = 1
                            )
                            Text(
                                text = time,
                                style = TextStyle(
                                    color = ColorProvider(WidgetColors.TextPrimary),
                                    fontSize = 14.sp
                                ),
                                maxLines = 1
                            )
                        }
                    }
                }

                // Bottom Line: Next Value
                if (nextValue != null) {
                    // The tithi and nakshatra rows always pass a non-null name, so this line also
                    // appears when the lookup gave an empty string, showing only the "next" label.
                    Row(
                        verticalAlignment = Alignment.Bottom

                    ) {
                        // The "next" label is styled smaller and secondary, like the "upto" word,
                        // to set it apart from the value.
                        Text(
                            text = "${locContext.getString(R.string.next)}: ",
                            style = TextStyle(
                                color = ColorProvider(WidgetColors.TextSecondary),
                                fontSize = 12.sp
                            ),
                            maxLines = 1
                        )
                        Text(
                            text = nextValue,
                            style = TextStyle(
                                color = ColorProvider(WidgetColors.TextPrimary),
                                fontSize = 14.sp
                            ),
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    // Simple Horizontal Divider
    @Composable
    fun HorizontalDivider() {
        // A full-width 1dp line in the divider color. WidgetContent draws one above each of the
        // four rows.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(1.dp)
                .background(WidgetColors.Divider)
        ) {}
    }
}
