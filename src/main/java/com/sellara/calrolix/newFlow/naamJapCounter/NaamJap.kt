/*
 * Builds a tap-counting chant screen in Compose, along with its ring, its sheets and a home-screen
 * widget update. The NaamJap activity lazily chains database, repository, factory and ViewModel:
 * the first read of jaapViewModel builds all of them, and every screen part then reads counts from
 * that one ViewModel. Portrait and landscape layouts are stateless; they draw the chant name, a
 * ring of today's count taken modulo its total, and the stats, and hand every tap back through
 * callbacks. Other helpers add floating labels, chant and history lists, and a short vibration.
 * updateWidget writes the count into each placed widget's Glance preferences before redrawing that
 * widget.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton as MaterialIconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.ViewModelProvider
import app.checkout.factories.AsyncImageLoader
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapRepository
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wraps ChantSelectionSheetBody in a white modal sheet. The selection and add callbacks pass
 * through untouched, and a swipe or a tap on the scrim calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChantSelectionSheet(
    entity: JaapInfoEntity?,
    japList: List<JaapInfoEntity>,
    onDismiss: () -> Unit,
    onSelected: (JaapInfoEntity) -> Unit,
    onAddNew: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White
    ) {
        // The value returned by ChantSelectionSheetBody is called with the sheet's own column
        // scope (this), so its content is laid out inside this sheet.
        ChantSelectionSheetBody(japList = japList, onSelected = onSelected, selectedJaap = entity, onAddNew = onAddNew)(this)
    }
}

/**
 * Draws a grey track, then an orange arc that starts at 12 o'clock, then a "count / total" label.
 * total must be non-zero, because the Int modulo below throws on zero. Example: current 250 with
 * total 108 gives 250 % 108 = 34, a progress of 34/108 ≈ 0.315 and a sweep of about 113°.
 */
@Composable
fun CircularProgressCounter(
    current: Int,
    total: Int = 108,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    progressColor: Color = Color(0xFFFFAC00),
    trackColor: Color = Color(0xFFE0E0E0) // Light Gray
) {
    // Calculate percentage for the arc (e.g., 0.5f for 50%)
    // We use modulo (%) so the ring resets when hitting the total (108 -> 0)
    val displayValue = current % total
    // On an exact multiple such as 108, progress falls to 0, so the arc animates backwards from
    // almost full to empty over the 400 ms tween.
    val progress = displayValue.toFloat() / total

    // Animate the progress change for a smooth "filling" effect
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "ProgressAnimation"
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // 1. The Canvas for drawing arcs
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Both shapes use a stroke width converted to pixels, so the ring keeps its
            // proportions at any screen density.
            val strokeWidthPx = strokeWidth.toPx()

            // 2. Draw the background track
            drawCircle(
                color = trackColor,
                radius = size.minDimension / 2 - strokeWidthPx,
                style = Stroke(width = strokeWidthPx)
            )

            // 3. Draw the progress arc
            val sweepStyle = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            // The arc's box is inset by one stroke on every side, and the track's radius is half
            // the smaller side minus one stroke, so their centre lines meet. For a 240dp box with
            // 8dp strokes, the track radius is 120 − 8 = 112dp and the arc box is 224dp wide, a
            // radius of 112dp as well.
            drawArc(
                color = progressColor,
                startAngle = -90f, // Start at the top (12 o'clock)
                sweepAngle = 360f * animatedProgress,
                useCenter = false,
                size = Size(
                    width = size.width - strokeWidthPx * 2,
                    height = size.height - strokeWidthPx * 2
                ),
                topLeft = Offset(strokeWidthPx, strokeWidthPx),
                style = sweepStyle
            )
        }

        // 4. The center content
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Current Progress (e.g., "0")
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFFAC00),
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.lohit_kannada))
                        )
                    ) {
                        // Shows displayValue rather than current so that the label matches the
                        // ring: 250 taps read "34 / 108".
                        append("${displayValue}")
                    }

                    // " / total" part
                    withStyle(
                        style = SpanStyle(
                            color = Color.Black.copy(alpha = 0.7f),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.hind_regular)),
                        )
                    ) {
                        append(" / $total")
                    }
                }
            )

        }
    }
}

/**
 * Each label plays a single 2-second animation. Over that time it rises 200 px, fades to fully
 * transparent and grows to 1.2×. Halfway through, for example, it sits 100 px up at alpha 0.5 and
 * scale 1.1. The caller removes the label through onAnimationFinished.
 */
@Composable
fun FloatingRamText(tap: NaamJap.TapText, onAnimationFinished: () -> Unit) {
    val animationProgress = remember { Animatable(0f) }

    // Keyed on Unit, so recomposition never restarts it. If the label leaves composition early,
    // the coroutine is cancelled inside animateTo and onAnimationFinished is never called.
    LaunchedEffect(Unit) {
        animationProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 2000, easing = FastOutSlowInEasing)
        )
        onAnimationFinished()
    }

    Text(
        text = tap.text,
        modifier = Modifier.graphicsLayer {
            // These values are read inside the graphicsLayer block, so each animation frame only
            // redraws the layer and doesn't recompose. The horizontal shift is a fixed 50 px
            // whatever the text's width. x and y are the tap position in pixels.
            this.translationX = tap.x - (100f / 2)
            this.translationY = tap.y - (animationProgress.value * 200f)
            this.alpha = 1f - (animationProgress.value)
            this.scaleX = 1f + (animationProgress.value * 0.2f)
            this.scaleY = 1f + (animationProgress.value * 0.2f)
        },
        style = TextStyle(fontSize = 24.sp, color = Color(0xFFFFAC00), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(
            R.font.tiresias_devanagari_regular
        )))
    )
}

/**
 * The API 26 requirement matches the java.time LocalDate that the history rows use for their
 * dates.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun HistoryBottomSheet(history: List<JaapHistoryEntity>, jaaps: List<JaapInfoEntity>, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White
    ) {
        HistoryBottomSheetContent(history = history, jaaps = jaaps)
    }
}

/**
 * Has the same name as Material's IconButton, which is why that one is imported as
 * MaterialIconButton. It draws a 48dp rounded tile in translucent white with a black-tinted
 * drawable, and gives no content description.
 */
@Composable
fun IconButton(onClick: () -> Unit, icon: Int) {
    Box(modifier = Modifier
        .size(48.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(Color(0x90FFFFFF))
        .clickable { onClick() }, contentAlignment = Alignment.Center) {
        AsyncImageLoader.DrawableImage(icon, null, modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(Color.Black))
    }
}

/**
 * A single word is drawn still at 36sp. Longer text is drawn larger, at 56sp, on one unwrapped
 * line that scrolls. Callers choose between the two by whether the trimmed name contains a space.
 */
@Composable
fun SelectedChartTextView(
    selectedChant:String,
    isSingleRam :Boolean){
    if (isSingleRam){
        Text(
            text = selectedChant,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 36.sp,
                fontFamily = FontFamily(Font(R.font.tiresias_devanagari_regular)),
                color = Color(0xFFFFAC00)
            )
        )
    }else{
        // Long chants scroll horizontally on a single line
        Text(
            text = selectedChant,
            modifier = Modifier
                .fillMaxWidth()
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    animationMode = MarqueeAnimationMode.Immediately,
                    repeatDelayMillis = 0,
                    spacing = MarqueeSpacing(40.dp),
                    velocity = 30.dp
                ),
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                fontSize = 56.sp,
                fontFamily = FontFamily(Font(R.font.tiresias_devanagari_regular)),
                color = Color(0xFFFFAC00)
            )
        )
    }
}

/**
 * Slides a 300dp panel in from the right edge by animating its x offset between the screen width
 * (closed) and 0 (open) over 300 ms. The scrim, the panel and the list all leave composition once
 * the panel is fully off screen.
 */
@Composable
fun SideSheet(
    isSheetOpen: Boolean,
    entity: JaapInfoEntity?,
    japList: List<JaapInfoEntity>,
    onDismiss: () -> Unit,
    onSelected: (entity: JaapInfoEntity) -> Unit,
    onAddNew: () -> Unit
) {
    // The closed offset is the full screen width in dp, which pushes the end-aligned panel
    // completely past the right edge.
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Animation logic
    val offset by animateDpAsState(
        targetValue = if (isSheetOpen) 0.dp else screenWidth,
        animationSpec = tween(300),
        label = "SideSheetAnimation"
    )

    // Stay composed while the sheet slides out
    if (isSheetOpen || offset < screenWidth) {
        // After isSheetOpen turns false, the offset climbs from 0 back to screenWidth; this box
        // stays composed until the offset gets there, so the slide-out is visible. Halfway
        // through, at about 150 ms, the panel is partly off screen.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // The scrim is drawn only while open. During the slide-out it vanishes at once and
            // only the panel moves, and nothing here handles taps outside the panel.
            if (isSheetOpen) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.32f))
                        .clickable { onDismiss() }
                )
            }

            // Sheet Content
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(300.dp)
                    .align(Alignment.CenterEnd)
                    .offset(x = offset)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 16.dp)
                    )
                    .padding(vertical = 16.dp, horizontal = 0.dp)
                    // Keeps taps on the sheet from reaching the scrim
                    .clickable(enabled = false) { }
            ) {
                // Header row with add button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.available_chants),
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.lohit_kannada))
                        )
                    )

                    // Add chant button
                    MaterialIconButton(onClick = onAddNew, modifier = Modifier
                        .clip(RoundedCornerShape(100.dp))
                        .background(Color(0xFFFFAC00).copy(alpha = 0.1f))) {
                        Icon(Icons.Default.Add, contentDescription = "Add Chant")
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The List
                LazyColumn {
                    // The current entity goes to japListContent as selectedJaap, next to the full
                    // list and the selection callback.
                    japListContent(list = japList, onSelected = onSelected, selectedJaap = entity)
                }
            }
        }
    }
}

/**
 * Draws the value in large orange text above a smaller black label, 4dp apart.
 */
@Composable
fun StatItem(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            modifier = Modifier,
            style = TextStyle(
                color = Color(0xFFFFAC00),
                fontSize = 26.sp,
                fontFamily = FontFamily(Font(R.font.tiresias_devanagari_regular))
            )
        )
        Text(
            text = label,
            modifier = Modifier,
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.hind_regular))
            )
        )
    }
}

/**
 * remember has no key, so the vibrator is looked up once for this call site, and a different
 * context passed later is ignored. API 31 and up use the VibratorManager's default vibrator; older
 * versions use the deprecated vibrator service.
 */
@Composable
fun rememberVibrator(context: Context): Vibrator {
    return remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}

/**
 * A single 80 ms pulse at the device's default strength. API 26 and up build it with
 * VibrationEffect; older versions use the deprecated millisecond overload.
 */
fun triggerVibration(vibrator: Vibrator) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(80)
    }
}

/**
 * Launches into the caller's scope and returns at once, so the widgets may not be updated yet when
 * it returns. If no widgets are placed, the id list is empty and nothing is written.
 */
internal fun updateWidget(
    context: Context,
    scope: CoroutineScope,
    current: Int,
    total: Int,
    chant: String
) {
    scope.launch {
        val manager = GlanceAppWidgetManager(context)
        // getGlanceIds is a suspend call, which is why this work runs inside the launched
        // coroutine.
        val glanceIds = manager.getGlanceIds(NaamJapWidget::class.java)

        // Store the counter state for each placed widget, then redraw it
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(
                context = context,
                definition = PreferencesGlanceStateDefinition,
                glanceId = glanceId
            ) { prefs ->
                updateWidgetState(prefs, current, total, chant)
            }
            // Runs after the state write for the same id, so the redraw reads the new count, total
            // and chant.
            NaamJapWidget().update(context, glanceId)
        }
    }
}

/**
 * Adds 32dp of bottom padding to the list so the last row clears the bottom of the sheet.
 */
@Composable
fun HistoryBottomSheetContent(history: List<JaapHistoryEntity>, jaaps: List<JaapInfoEntity>) {
    LazyColumn(modifier = Modifier.padding(bottom = 32.dp)) {
        addHistoryItems(history, jaaps)
    }
}

/**
 * One row per history entry: the chant's name and day, then that day's count and the lifetime
 * count. An entry whose chant is not in jaaps shows an empty name.
 */
fun LazyListScope.addHistoryItems(history: List<JaapHistoryEntity>, jaaps: List<JaapInfoEntity>) {
    items(history) { entry ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // Scans jaaps once for each row, so the cost grows with history size times chant
                // count.
                Text(text = jaaps.firstOrNull { it.id == entry.jaapInfoId }?.name ?: "", color = Color.Black, fontSize = 16.sp)
                // date is a count of days since the epoch, shown in ISO form: 0 is shown as
                // 1970-01-01.
                Text(text = LocalDate.ofEpochDay(entry.date).toString(), color = Color.Gray, fontSize = 12.sp)
            }
            Text(text = "${entry.dailyTotalCount} / ${entry.lifetimeTotalCount}", color = Color(0xFFFFAC00), fontSize = 16.sp)
        }
    }
}

/**
 * The widget's state as the widget reads it: the count, the lifetime total and the chant name, under
 * the keys NaamJapWidget reads.
 */
internal fun updateWidgetState(prefs: Preferences, current: Int, total: Int, chant: String): Preferences =
    prefs.toMutablePreferences().apply {
        set(intPreferencesKey("current_count"), current)
        set(intPreferencesKey("total_count"), total)
        set(stringPreferencesKey("selected_jaap_name"), chant)
    }

/**
 * The counter screen: each tap on it counts one chant of the selected jaap, in rounds of 108.
 * Its content is NaamJapScreenContent; the counts live in JaapViewModel.
 */
class NaamJap : AllInOneActivity() {

    /** One floating chant label: id is the tap time, x and y the tap position in pixels. */
    data class TapText(val id: Long, val x: Float, val y: Float, val text: String)

    /**
     * resolveJaapDatabase reads no other field, so building this lazy value has no ordering needs.
     */
    private val jaapDatabase: JaapDatabase by lazy { resolveJaapDatabase(this) }

    /**
     * Built from the database's DAO plus RetroApiClient. The first read of jaapDatabase happens
     * here.
     */
    val jaapRepository: JaapRepository by lazy { resolveJaapRepository(this) }

    /**
     * viewModels runs the factory lambda only when no ViewModel is stored yet, so after a rotation
     * the existing counts are kept and the repository is never touched.
     */
    val jaapViewModel: JaapViewModel by viewModels { createJaapViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // NaamJapScreenContent(this) returns a value that is called here to put the screen in
            // place.
            NaamJapScreenContent(this)()
        }
    }

    /**
     * Also runs straight after onCreate and on every return to the foreground, so the date check
     * covers a screen left open in the background.
     */
    override fun onResume() {
        super.onResume()
        // Counts shown before midnight are reloaded for the new day.
        jaapViewModel.checkAndRefreshDate()
    }

    /** Full-screen mode hides the status and navigation bars; a swipe shows them for a moment. */
    fun toggleSystemBars(fullScreen: Boolean) {
        // The controller acts on this activity's window. The swipe behaviour is set before the
        // bars are hidden.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (fullScreen) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Showing the bars leaves the swipe behaviour set; it stays in place for the next
            // hide.
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Callers pass it the callback that opens the chant sheet.
     */
    @Composable
    fun ChangeNameButton(onClick: () -> Unit) {
        Button(
            onClick = { onClick() },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFAC00))
        ) {
            Text(text = stringResource(R.string.naam_jap_change_chant), color = Color.White)
        }
    }

    /**
     * Holds no state of its own: the counts, the scale and the mode all come from the caller.
     * fullScreen removes the back, widget-info and history buttons, the stats and the change
     * button. scale resizes the ring when drawn but leaves its 240dp layout slot unchanged.
     */
    @Composable
    fun PortraitLayout(
        selectedJaapName: String,
        todayCount: Int,
        totalCount: Int,
        malaCount: Int,
        scale: Float,
        fullScreen: Boolean,
        onToggleMode: () -> Unit,
        onChantSelectionSheet: () -> Unit,
        onHistoryActivity: () -> Unit,
        onShowWidgetInfo: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Full-screen mode keeps only the chant, the ring and the button that leaves it.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                if (!fullScreen) {
                    // The back icon saves the count through saveCountAndFinish rather than calling
                    // finish directly.
                    IconButton(onClick = { saveCountAndFinish(this@NaamJap) }, icon = R.drawable.ic_new_back)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        IconButton(onClick = onShowWidgetInfo, icon = R.drawable.nam_jap_icon)
                        IconButton(onClick = onHistoryActivity, icon = R.drawable.ic_no_history)
                        IconButton(onClick = onToggleMode, icon = R.drawable.ic_slide_up_copy)
                    }
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = onToggleMode, icon = R.drawable.ic_slide_down_copy)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The name is trimmed first, so "  Ram " counts as a single word and is drawn still,
            // while "Sita Ram" scrolls.
            SelectedChartTextView(selectedJaapName, isSingleRam = !selectedJaapName.trim().contains(' '))
            Spacer(modifier = Modifier.height(24.dp))
            // The ring gets todayCount with the default total of 108, so it empties every round
            // while totalCount keeps adding up.
            CircularProgressCounter(
                current = todayCount,
                modifier = Modifier
                    .size(240.dp)
                    .scale(scale)
            )
            if (!fullScreen) {
                Spacer(modifier = Modifier.height(24.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    StatItem(label = stringResource(R.string.naam_jap_total), value = "$totalCount")
                    StatItem(label = stringResource(R.string.naam_jap_malas), value = "$malaCount")
                }
                Spacer(modifier = Modifier.height(24.dp))
                ChangeNameButton(onClick = onChantSelectionSheet)
            }
        }
    }

    /**
     * Has no full-screen parameter, no widget-info icon and no change-chant button. The header and
     * the stats are always shown, and the toggle uses a different icon.
     */
    @Composable
    fun LandscapeLayout(
        selectedJaapName: String,
        todayCount: Int,
        totalCount: Int,
        malaCount: Int,
        scale: Float,
        onToggleMode: () -> Unit,
        onHistoryActivity: () -> Unit
    ) {
        val density = LocalDensity.current
        // The ring is as tall as the row, known once the row is laid out.
        val ringSize = remember { mutableStateOf(0.dp) }
        // onGloballyPositioned comes after padding, so it measures the inner height. The first
        // frame draws the ring at 0dp; once the layout has run, the state update recomposes it at
        // full height. Writing an equal Dp causes no further recomposition.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .onGloballyPositioned { updateDpFromCoordinates(density, ringSize, it) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressCounter(
                current = todayCount,
                modifier = Modifier
                    .size(ringSize.value)
                    .scale(scale)
            )
            // weight(1f) gives this column all the width the square ring leaves.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    IconButton(onClick = { saveCountAndFinish(this@NaamJap) }, icon = R.drawable.ic_new_back)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        IconButton(onClick = onHistoryActivity, icon = R.drawable.ic_no_history)
                        IconButton(onClick = onToggleMode, icon = R.drawable.ic_astro_menu)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                SelectedChartTextView(selectedJaapName, isSingleRam = !selectedJaapName.trim().contains(' '))
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    StatItem(label = stringResource(R.string.naam_jap_total), value = "$totalCount")
                    StatItem(label = stringResource(R.string.naam_jap_malas), value = "$malaCount")
                }
            }
        }
    }

    /**
     * The name state lives inside this composable, so it starts empty each time the dialog enters
     * composition. The confirm button, the cancel button and the text field come from outside
     * helpers whose returned values are called inside each slot.
     */
    @Composable
    fun AddChantDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
        // The typed name, shared by the field and the add button.
        val text = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { NaamJapAddChantConfirmButton(onConfirm, onDismiss, text)() },
            dismissButton = { NaamJapAddChantCancelButton(onDismiss)() },
            title = { Text(text = stringResource(R.string.naam_jap_add_chant)) },
            text = { NaamJapAddChantTextField(text)() },
            containerColor = Color.White
        )
    }

    companion object {
        /**
         * Takes the activity as a parameter so that its lazy fields can build their values.
         */
        @JvmStatic
        fun resolveJaapDatabase(jap: NaamJap): JaapDatabase = JaapDatabase.getDatabase(jap)

        /**
         * Reading jap.jaapDatabase here is what first opens the database, through its lazy.
         */
        @JvmStatic
        fun resolveJaapRepository(jap: NaamJap): JaapRepository =
            JaapRepository(jap.jaapDatabase.jaapDao(), RetroApiClient)

        /**
         * Reading jap.jaapRepository here builds the repository, which makes the chain factory →
         * repository → database.
         */
        @JvmStatic
        fun createJaapViewModelFactory(jap: NaamJap): ViewModelProvider.Factory =
            JaapViewModelFactory(jap.jaapRepository)

        /** Sends the counts to the server, then closes the screen. */
        @JvmStatic
        fun saveCountAndFinish(jap: NaamJap) {
            // Both back icons come through here, so leaving by them always calls setJaapCount
            // before finish.
            jap.jaapViewModel.setJaapCount()
            jap.finish()
        }

        @JvmStatic
        fun updateDpFromCoordinates(density: Density, state: MutableState<Dp>, coordinates: LayoutCoordinates) {
            // Converts the pixel height using the screen density. For example, 984 px at density
            // 3.0 becomes 328dp.
            state.value = with(density) { coordinates.size.height.toDp() }
        }
    }
}
