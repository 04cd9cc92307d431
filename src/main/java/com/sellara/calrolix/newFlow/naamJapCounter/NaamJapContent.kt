/*
 * Builds the chanting counter screen in Jetpack Compose. NaamJapScreenContent collects the view
 * model's loading flag, chant list, selected chant, today and total counts and history into
 * Compose state, creates the screen's own boolean flags and builds the tap handler. NaamJapContent
 * then reads and writes those same state objects to draw the screen. A tap on the content box goes
 * through NaamJapTapForwarder to that handler, which requests an increment, plays the mantra at
 * every 108th chant, adds a floating text, updates the widget, vibrates and pulses the scale.
 * Sheets, the add dialog and the tutorial follow their flags, and each dismiss clears its own
 * flag.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pdfreport.components.RotatingLoader

// ─── OUTER CONTENT COMPOSABLE ───
// Scaffold content shown by NaamJap.onCreate
class NaamJapContent(
    private val handleIncrement: (Offset) -> Unit,
    private val jap: NaamJap,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val context: Context,
    private val tapTexts: SnapshotStateList<NaamJap.TapText>,
    private val scope: CoroutineScope,
    private val isLoading: State<Boolean>,
    private val selectedJaap: State<JaapInfoEntity?>,
    private val todayCount: State<Int>,
    private val totalCount: State<Int>,
    private val showSideSheet: MutableState<Boolean>,
    private val fullScreen: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>,
    private val widgetInfoVisible: MutableState<Boolean>,
    private val jaaps: State<List<JaapInfoEntity>>,
    private val showAddDialog: MutableState<Boolean>,
    private val showHistorySheet: MutableState<Boolean>,
    private val history: State<List<JaapHistoryEntity>>
) {
    /**
     * Called from the Scaffold's content lambda with its padding; all state is held by the caller
     * and only read or written here.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Orientation is read again on each recomposition, so rotating switches between
        // LandscapeLayout and PortraitLayout. Both get the same counts, and malaCount is whole
        // rounds of 108 taken from the total: a total of 250 gives 2.
        val configuration = LocalConfiguration.current
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Every tap on the screen counts as one chant
        val tapHandler = remember(handleIncrement) {
            // Remembered against handleIncrement, so the same forwarder instance is reused across
            // recompositions while the screen's handler stays the same.
            NaamJapTapForwarder(handleIncrement)
        }

        // pointerInput comes before padding in the chain, so taps on the padded edges also count.
        // The sheets and dialogs below are drawn inside this same Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFF7E6))
                .pointerInput(Unit, tapHandler)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // While loading, the spinner replaces only the layout and the floating texts. The side
            // sheet, other sheets and the dialog further down still follow their own flags.
            if (isLoading.value) {
                // Loading Animation
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    RotatingLoader()
                }
            } else {
                // Responsive Layout
                if (isLandscape) {
                    // Landscape Screen
                    jap.LandscapeLayout(
                        selectedJaapName = selectedJaap.value?.name ?: "",
                        todayCount = todayCount.value,
                        totalCount = totalCount.value,
                        malaCount = totalCount.value / 108,
                        scale = scale.value,
                        // Open side sheet
                        onToggleMode = remember(jap) { { ->
                            jap.jaapViewModel.setJaapCount()
                            // These lambdas capture the MutableState objects rather than their
                            // values. That lets remember(jap) keep one lambda per jap while it
                            // still writes the current state when tapped.
                            showSideSheet.value = true
                        } },
                        // History activity
                        onHistoryActivity = remember(jap,context) { { ->
                            jap.jaapViewModel.setJaapCount()
                            // History opens as a separate activity started from the composition's
                            // context, with setJaapCount called first, as on the other menu
                            // actions here.
                            context.startActivity(
                                Intent(
                                    context,
                                    HistoryActivity::class.java
                                )
                            )
                        } }
                    )
                } else {
                    // Portrait Screen
                    jap.PortraitLayout(
                        selectedJaapName = selectedJaap.value?.name ?: "",
                        todayCount = todayCount.value,
                        totalCount = totalCount.value,
                        malaCount = totalCount.value / 108,
                        scale = scale.value,
                        fullScreen = fullScreen.value,
                        // Toggle fullscreen mode
                        onToggleMode = remember(jap) { { ->
                            jap.jaapViewModel.setJaapCount()
                            // The flag is flipped first and the new value is passed on, so
                            // toggleSystemBars gets true when entering full screen and false when
                            // leaving it.
                            fullScreen.value = !fullScreen.value
                            jap.toggleSystemBars(fullScreen.value)
                        } },
                        // Chant selection bottom sheet
                        onChantSelectionSheet = remember(jap) { { ->
                            jap.jaapViewModel.setJaapCount()
                            // Opens the chant selection sheet, which is composed below while this
                            // flag stays true.
                            showSheet.value = true } },
                        // History activity
                        onHistoryActivity = remember(jap,context) { { ->
                            jap.jaapViewModel.setJaapCount()
                            context.startActivity(
                                Intent(
                                    context,
                                    HistoryActivity::class.java
                                )
                            )
                        } },
                        // Show widget info mode
                        onShowWidgetInfo = remember { { ->
                            widgetInfoVisible.value = true
                        } }
                    )
                }

                // ─── Tap Texts ───
                tapTexts.forEach { ramText ->
                    key(ramText.id) {
                        // key(ramText.id) ties each floating text to its own entry, so removing
                        // one finished text does not restart the others' animations.
                        // onAnimationFinished removes that exact entry, which keeps tapTexts from
                        // growing with every tap.
                        FloatingRamText(
                            tap = ramText,
                            onAnimationFinished = remember(ramText) { {
                                tapTexts.remove(ramText)
                            } }
                        )
                    }
                }
            }

            // Unlike the other sheets, SideSheet is always composed and gets its open state as a
            // parameter. Picking a chant selects it and closes the side sheet, while Add New only
            // raises the add dialog.
            SideSheet(
                isSheetOpen = showSideSheet.value,
                onAddNew = remember { { -> showAddDialog.value = true } },
                onSelected = remember(jap) { { chantInfo ->
                    jap.jaapViewModel.selectJaapInfo(chantInfo)
                    showSideSheet.value = false
                } },
                onDismiss = remember { { ->
                    showSideSheet.value = false
                } },
                entity = selectedJaap.value,
                japList = jaaps.value

            )

            // Choosing a chant calls setJaapCount before selectJaapInfo switches the selection.
            if (showSheet.value) {
                ChantSelectionSheet(
                    entity = selectedJaap.value,
                    japList = jaaps.value,
                    onDismiss = remember { { showSheet.value = false } },
                    onSelected = remember(jap) { { chantInfo ->
                        jap.jaapViewModel.setJaapCount()
                        jap.jaapViewModel.selectJaapInfo(chantInfo)
                        // ✅ Only hide the chant sheet
                        showSheet.value = false
                    } },
                    onAddNew = remember(jap) { {
                        // Add New opens the dialog on top without clearing showSheet, so the chant
                        // sheet is still there after the dialog closes.
                        jap.jaapViewModel.setJaapCount()
                        // ✅ The chant sheet stays open here
                        showAddDialog.value = true
                    } }
                )
            }

            // The history sheet gets both the history rows and the chant list, and dismissing it
            // clears showHistorySheet.
            if(showHistorySheet.value){
                HistoryBottomSheet(
                    history = history.value,
                    jaaps = jaaps.value,
                    onDismiss = remember { { showHistorySheet.value = false } }
                )
            }

            // onConfirm is remembered per scope and jap and hands the typed name to addChant. This
            // lambda does not itself clear showAddDialog.
            if (showAddDialog.value) {
                jap.AddChantDialog(
                    onDismiss = remember { { showAddDialog.value = false } },
                    onConfirm = remember(scope,jap) { { newName: String ->
                        addChant(scope, jap, newName)
                    } }
                )
            }

        }
    }

    companion object {
        @JvmStatic
        fun addChant(scope: CoroutineScope, jap: NaamJap, newName: String) {
            // Runs in the caller's scope. With the rememberCoroutineScope passed from the screen,
            // the lookup and insert are cancelled if the screen leaves composition first.
            scope.launch {
                // The name is looked up exactly as given. If a chant with that name exists,
                // nothing is added and nothing is reported here, so confirming a duplicate does
                // nothing.
                val existing = jap.jaapRepository.getJaapByName(newName)
                if (existing == null) {
                    jap.addJaapInfo(newName)
                }
            }
        }
    }

}

// ─── SCREEN COMPOSABLE ───
// The whole screen set by NaamJap.onCreate: it holds the screen's state, the tap handler, the
// mantra sound and the tutorial, and shows NaamJapContent as the Scaffold content.
class NaamJapScreenContent(private val jap: NaamJap) {

    /**
     * Used by both the dismiss and the confirm callback of the tutorial dialog, so either one
     * hides it.
     */
    private fun resetTutorialFlag(state: MutableState<Boolean>) {
        state.setFlag(false)
    }

    @Composable
    operator fun invoke() {
        BackHandler(false, {
            jap.jaapViewModel.setJaapCount()
            jap.finish()
        })
        val context = LocalContext.current
        // The same round size that NaamJapContent divides by for malaCount.
        val countPerJaap = 108
        val coroutineScope = rememberCoroutineScope()
        // StateFlows are collected with their current values. The LiveData chant list and the
        // history flow start as empty lists until they emit.
        val isLoading = jap.jaapViewModel.isLoading.collectAsState()
        val jaapInfoList =
            jap.jaapViewModel.allJaapInfo.observeAsState(emptyList())
        val selectedJaap = jap.jaapViewModel.selectedJaapInfo.collectAsState()
        val todayCount: State<Int> = jap.jaapViewModel.todayCount.collectAsState()
        val totalCount = jap.jaapViewModel.totalCount.collectAsState()
        val historyList =
            jap.jaapViewModel.allHistory.collectAsState(emptyList())
        // A snapshot list, so adding a text in handleTap and removing it when its animation ends
        // both recompose the floating texts.
        val tapTexts = remember { mutableStateListOf<NaamJap.TapText>() }
        // The chant selection sheet
        val showDialog = remember { mutableStateOf(false) }
        // These flags live only in remember, not in the view model, so they start as false
        // whenever this composition is created anew.
        val showSideSheet = remember { mutableStateOf(false) }
        val fullScreen = remember { mutableStateOf(false) }
        val showAddDialog = remember { mutableStateOf(false) }
        val showHistorySheet = remember { mutableStateOf(false) }
        // Created once per composition from the raw mantra resource and reused for every completed
        // round.
        val mediaPlayer = remember { MediaPlayer.create(context, R.raw.mantra_naam) }
        val vibrator = rememberVibrator(context)

        val scale = remember { Animatable(1f) }

        // Keyed on Unit, so the effect runs once. The result built around mediaPlayer is what
        // Compose disposes when the screen leaves composition.
        DisposableEffect(Unit) {
            NaamJapMediaPlayerDisposable(mediaPlayer)
        }

        // The keys are state holders and objects that keep the same identity for the screen's
        // life. So the lambda is normally built once and reads each state's current value at tap
        // time.
        val handleTap: (Offset) -> Unit = remember(
            jap, todayCount, mediaPlayer, selectedJaap, context,
            coroutineScope, totalCount, vibrator, scale
        ) {
            { offset ->
                jap.jaapViewModel.incrementJaapCount()

                // The count read here is still the one from before this tap, since the increment is
                // stored in the background: the tap that takes it from 107 to 108 (or 215 to 216)
                // completes a round and plays the mantra sound.
                if ((todayCount.value + 1) % countPerJaap == 0) {
                    // If the sound is still playing from the previous round, it is paused and
                    // rewound, so start() plays from the beginning instead of continuing.
                    if (mediaPlayer.isPlaying) {
                        jap.jaapViewModel.setJaapCount()
                        mediaPlayer.pause()
                        mediaPlayer.seekTo(0)
                    }
                    mediaPlayer.start()
                }
                // The timestamp becomes the floating text's key. x and y are the tap position
                // within the content box, so the text appears where the finger touched.
                val id = System.currentTimeMillis()
                val x = offset.x
                val y = offset.y
                val text = selectedJaap.value?.name ?: "" // Selected jaap name
                tapTexts.add(NaamJap.TapText(id, x, y, text))
                // The widget gets the values as they will be after this tap. With today at 107 and
                // total at 500, it receives 0 for the position in the round and 501 for the total.
                updateWidget(
                    context,
                    coroutineScope,
                    (todayCount.value + 1) % countPerJaap,
                    totalCount.value + 1,
                    selectedJaap.value?.name ?: ""
                )

                triggerVibration(vibrator)

                // The pulse shrinks to 0.95 and back to 1 over about 100 ms. A new tap's animateTo
                // cancels an unfinished one on the same Animatable, so quick taps start a fresh
                // pulse instead of queuing.
                coroutineScope.launch {
                    scale.animateTo(
                        targetValue = 0.95f,
                        animationSpec = tween(durationMillis = 50)
                    )
                    scale.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(durationMillis = 50)
                    )
                }
            }
        }

        // Shown by the widget info button
        val tutorialSeen = remember { mutableStateOf(false) }

        // Enabled only while the chant selection sheet is open, so back closes that sheet rather
        // than leaving the screen.
        BackHandler(
            enabled = showDialog.value,
            onBack = {
                showDialog.setFlag(false) // Consume and close the dialog
            }
        )

        // Main UI
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = { paddingValues ->
                NaamJapContent(
                    handleTap, jap, scale, context, tapTexts, coroutineScope, isLoading, selectedJaap,
                    todayCount, totalCount, showSideSheet, fullScreen, showDialog, tutorialSeen,
                    jaapInfoList, showAddDialog, showHistorySheet, historyList
                )(paddingValues)
            }
        )

        // Placed after the Scaffold in the same parent, so the tutorial dialog overlays the
        // screen. It gets tutorialSeen's current value as its shown flag.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {
            val tutorialShown = tutorialSeen.getFlag()
            TutorialDialog(
                tutorialShown,
                { resetTutorialFlag(tutorialSeen) },
                { resetTutorialFlag(tutorialSeen) }
            )
        }
    }

    companion object {
        /**
         * Private helpers that only read and write the flag's value, adding no other logic.
         */
        private fun MutableState<Boolean>.getFlag() = value
        private fun MutableState<Boolean>.setFlag(value: Boolean) {
            this.value = value
        }
    }

}
