package com.sellara.calrolix.newFlow.naamJapCounter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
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
) : @Composable (PaddingValues) -> Unit {
    /**
     * Implements the composable content lambda type, so an instance can be passed directly as
     * Scaffold content; all state is held by the caller and only read or written here.
     */
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        val configuration = LocalConfiguration.current
        // Read from LocalConfiguration, so a rotation recomposes this into the other layout.
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Every tap on the screen counts as one chant
        val tapHandler = remember(handleIncrement) {
            // Remembered against handleIncrement, so the same handler instance is reused across
            // recompositions until the callback changes.
            PointerInputEventHandler {
                detectTapGestures { offset -> handleIncrement(offset) }
            }
        }

        // pointerInput and background come before padding, so taps and the fill cover the whole
        // screen, including the inset area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFF7E6))
                .pointerInput(Unit, tapHandler)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Both layouts get malaCount as totalCount / 108 with integer division: 250 chants
            // give 2, and the remaining 34 are not counted as a mala.
            if (isLoading.value) {
                // Loading Animation
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    RotatingLoader(size = null)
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
                            showSideSheet.value = true
                        } },
                        // History activity
                        onHistoryActivity = remember(jap,context) { { ->
                            jap.jaapViewModel.setJaapCount()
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
                            fullScreen.value = !fullScreen.value
                            // The flag is flipped first, so toggleSystemBars receives the new
                            // fullscreen value.
                            jap.toggleSystemBars(fullScreen.value)
                        } },
                        // Chant selection bottom sheet
                        onChantSelectionSheet = remember(jap) { { ->
                            jap.jaapViewModel.setJaapCount()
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
                        FloatingRamText(
                            ramText = ramText,
                            onRemove = remember(ramText) { {
                                // Each floating text removes itself when it finishes;
                                // key(ramText.id) keeps the remaining texts' state tied to their
                                // own ids after a removal.
                                tapTexts.remove(ramText)
                            } }
                        )
                    }
                }
            }

            // Always composed, with visibility driven by show. It is outside the loading branch
            // and present in both orientations, although only the landscape toggle opens it.
            SideSheet(
                show = showSideSheet.value,
                onCreateNew = remember { { -> showAddDialog.value = true } },
                onConfirm = remember(jap) { { chantInfo ->
                    jap.jaapViewModel.selectJaapInfo(chantInfo)
                    showSideSheet.value = false
                } },
                onDismiss = remember { { ->
                    showSideSheet.value = false
                } },
                selectedChant = selectedJaap.value,
                widgetInfo = jaaps.value

            )

            // The sheets and dialog sit outside the isLoading check, so they can still appear
            // while the loader is shown.
            if (showSheet.value) {
                ChantSelectionSheet(
                    selectedChant = selectedJaap.value,
                    chants = jaaps.value,
                    onDismiss = remember { { showSheet.value = false } },
                    onConfirm = remember(jap) { { chantInfo ->
                        jap.jaapViewModel.setJaapCount()
                        // setJaapCount runs before the selection changes, while the previous chant
                        // is still selected.
                        jap.jaapViewModel.selectJaapInfo(chantInfo)
                        // ✅ Only hide the chant sheet
                        showSheet.value = false
                    } },
                    onCreateNew = remember(jap) { {
                        jap.jaapViewModel.setJaapCount()
                        // ✅ The chant sheet stays open here
                        showAddDialog.value = true
                    } }
                )
            }

            if(showHistorySheet.value){
                HistoryBottomSheet(
                    data = history.value,
                    jaapInfo = jaaps.value,
                    onDismiss = remember { { showHistorySheet.value = false } }
                )
            }

            // Composed last, so within the Box it draws above the sheets; the chant sheet can
            // remain open underneath.
            if (showAddDialog.value) {
                jap.AddChantDialog(
                    onDismiss = remember { { showAddDialog.value = false } },
                    onConfirm = remember(scope,jap) { { newName: String ->
                        scope.launch {
                            // A name that already exists inserts nothing, and the caller gets no
                            // signal that nothing was added.
                            val existing = jap.jaapRepository.getJaapByName(newName)
                            if (existing == null) {
                                // New chants are user-created and active, with an empty JSON array
                                // as tags.
                                val jaapInfoTable = JaapInfoEntity(
                                    name = newName, description = "",
                                    tags = "[]",
                                    isDefault = false, isDeleted = false, isActive = true
                                )
                                jap.jaapUseCase.insertJaap(jaapInfoTable)
                            }
                        }
                        // Returning Unit keeps the remembered lambda typed (String) -> Unit
                        // instead of returning the launched Job.
                        Unit
                    } }
                )
            }

        }
    }


}
