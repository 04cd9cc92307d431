package com.sellara.calrolix.newFlow.naamJapCounter

import android.media.MediaPlayer
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import kotlinx.coroutines.launch

class NaamJapContent(private val jap: NaamJap) {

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
        val countPerJaap = 108
        val coroutineScope = rememberCoroutineScope()
        val isLoading = jap.jaapViewModel.isLoading.collectAsState()
        val jaapInfoList =
            jap.jaapViewModel.allJaapInfo.observeAsState(emptyList())
        val selectedJaap = jap.jaapViewModel.selectedJaapInfo.collectAsState()
        val todayCount: State<Int> = jap.jaapViewModel.todayCount.collectAsState()
        val totalCount = jap.jaapViewModel.totalCount.collectAsState()
        val historyList =
            jap.jaapViewModel.allHistory.collectAsState(emptyList())
        val confirmationDialog = remember { mutableStateOf(false) }
        val expandedDialog = remember { mutableStateOf(false) }
        val expandedWidgetDialog = remember { mutableStateOf(false) }
        val tapTexts = remember { mutableStateListOf<NaamJap.TapText>() }
        val showDialog = remember { mutableStateOf(false) }
        val firstTime = remember { mutableStateOf(false) }
        // One player is created per composition and released in the DisposableEffect below, so it
        // must not be used after this composable leaves the screen.
        val mediaPlayer = remember { MediaPlayer.create(context, R.raw.mantra_naam) }
        val vibrator = rememberVibrator(context)

        val scale = remember { Animatable(1f) }

        DisposableEffect(Unit) {
            onDispose {
                mediaPlayer.release()
            }
        }

        // The lambda is rebuilt only when one of these keys changes. The counts are passed as
        // State holders, so each tap reads the current values rather than those from when the
        // lambda was built.
        val handleTap: (Offset) -> Unit = remember(
            jap, todayCount, mediaPlayer, selectedJaap, context,
            coroutineScope, totalCount, vibrator, scale
        ) {
            { offset ->
                jap.jaapViewModel.incrementJaapCount()

                // Fires on every completed round of 108: a count of 108 or 216 plays the mantra
                // sound, while 0 and 107 do not.
                if (todayCount.value % countPerJaap == 0 && todayCount.value != 0) {
                    // If the sound is still playing from the previous round, it is rewound so the
                    // new round's sound starts from the beginning.
                    if (mediaPlayer.isPlaying) {
                        jap.jaapViewModel.setJaapCount()
                        mediaPlayer.pause()
                        mediaPlayer.seekTo(0)
                    }
                    mediaPlayer.start()
                }
                val id = System.currentTimeMillis()
                val x = offset.x
                val y = offset.y
                // With no jaap selected, the tap marker and the widget get an empty name.
                val text = selectedJaap.value?.name ?: "" // Selected jaap name
                tapTexts.add(NaamJap.TapText(id, x, y, text))
                updateWidget(
                    context,
                    coroutineScope,
                    todayCount.value,
                    totalCount.value,
                    selectedJaap.value?.name ?: ""
                )

                triggerVibration(vibrator)

                // The press animation runs in its own coroutine, so the tap handler returns at
                // once. It shrinks to 0.95 and back in two 50 ms steps, about 100 ms in all.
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

        val tutorialSeen = remember { mutableStateOf(false) }

        // Main UI
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = { paddingValues ->
                BackHandler(
                    enabled = showDialog.value,
                    onBack = {
                        showDialog.setFlag(false) // Consume and close the dialog
                    }
                )

                LaunchedEffect(
                    isLoading.value,
                    jaapInfoList.value,
                    selectedJaap.value,
                    historyList.value
                ) {
                    // While the manual selection dialog is open, firstTime is left alone so the
                    // automatic dialog does not open on top of it.
                    if (showDialog.value)
                        return@LaunchedEffect
                    // `!= true` treats a null loading value as finished. The prompt is only
                    // considered once the jaap list has entries.
                    if (isLoading.value != true && jaapInfoList.value.isNotEmpty()) {
                        // The selection prompt is forced when nothing is selected, or when a jaap
                        // is selected but there is no history yet.
                        if (selectedJaap.value == null) {
                            firstTime.setFlag(true)
                        } else if (historyList.value.isEmpty()) {
                            firstTime.setFlag(true) // Force showing the dialog again
                        }
                    }
                }

                // Gesture Detection for Tap
                if (isLoading.value == true) {
                    LoadingDialog(true)
                    return@Scaffold
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(AppBackGround)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = handleTap
                            )
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))

                        // The history card, progress ring and counter appear only after today's
                        // count is nonzero. The first tap is still counted, because the whole
                        // column detects taps.
                        todayCount.value.let {
                            if (it == 0)
                                return@let

                            JapHistoryCard(historyList.value)
                            Spacer(modifier = Modifier.height(8.dp))

                            Box(
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 8.dp)
                                    .fillMaxWidth()
                            ) {
                                CircleProgressBar(
                                    progress = it,
                                    duration = countPerJaap,
                                    totalCount = totalCount.value,
                                    textSize = 108.sp,
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .scale(scale.value)
                                        .fillMaxWidth()
                                )
                                // Each tap adds a fading "+ 1" marker, and the marker removes
                                // itself when its animation ends, so the list only holds markers
                                // still on screen.
                                tapTexts.forEach { tap ->
                                    FadingTextAnimation(
                                        modifier = Modifier
                                            .align(Alignment.TopStart)
                                            .offset {
                                                // The marker is moved 20 px left and 10 px up, but
                                                // only when the tap is farther than that from the
                                                // edge, so neither coordinate goes negative. For
                                                // example, a tap at (15, 40) gives (15, 30).
                                                IntOffset(
                                                    if (tap.x.toInt() > 20) tap.x.toInt()
                                                        .minus(20) else tap.x.toInt(),
                                                    if (tap.y.toInt() > 10) tap.y.toInt()
                                                        .minus(10) else tap.y.toInt()
                                                )
                                            },
                                        text = "+ 1",
                                        onAnimationEnd = { tapTexts.remove(tap) }
                                    )
                                }
                            }

                            // Chanting counter
                            Spacer(modifier = Modifier.height(8.dp))
                            // Shows the position within the current round as 1..108. A count of
                            // 107 shows 108, and 108 shows 1 again.
                            Text(
                                text = "${((it % countPerJaap) + 1)}",
                                fontSize = 108.sp, color = Secondary,
                                modifier = Modifier
                                    .scale(scale.value)
                                    .fillMaxWidth()
                            )
                        }

                        Text(
                            text = UtilTranslations.get("Adhik farak se japne ke liye top up ka upyog karen. Porting karne se pratishat me 0% pratishat hoga"),
                            fontWeight = FontWeight.W500, color = Secondary,
                            textAlign = TextAlign.Center, fontSize = 12.sp,
                            modifier = Modifier
                                .scale(scale.value)
                                .padding(horizontal = 4.dp)
                                .fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(12.dp))


                        // Current Jaap Name
                        selectedJaap.value?.let {
                            // The guard avoids writing the same value on every recomposition while
                            // a jaap is selected.
                            if (!confirmationDialog.value) confirmationDialog.setFlag(true)
                            DialogBox(
                                onDismiss = { expandedDialog.setFlag(false) },
                                expandedDialog = expandedDialog,
                                title = UtilTranslations.get("Vartamaan Jaap"),
                                content = it.name,
                                confirmText = UtilTranslations.get("Jaap Ki Jaankari"),
                                onConfirm = { expandedDialog.setFlag(true) }
                            )
                            DialogBox(
                                onDismiss = { expandedWidgetDialog.setFlag(false) },
                                expandedDialog = expandedWidgetDialog,
                                title = UtilTranslations.get("Vidget Anubhag"),
                                content = buildString {
                                    append(UtilTranslations.get("Ye aapke jaap numbers ka alag se record jo aap kar rahe ho vo dikhayega. Newly aapko koi jaanshchae lainni ki jarurat nahi hai kyuki we alag user ne aapke counting ko kabhi nahi dikhega\n"))
                                }.toString(),
                                confirmText = UtilTranslations.get("Jaap Ki Jaankari"),
                                onConfirm = { expandedDialog.setFlag(true) }
                            )
                        } ?: run {
                            // This is the automatic prompt from the effect above. Choosing a jaap
                            // clears firstTime, so it is not shown again until the effect sets it.
                            if (firstTime.value) {
                                NaamJapDialog(
                                    japList = jaapInfoList.value,
                                    onJapSelected = {
                                        jap.jaapViewModel.selectJaap(it)
                                        firstTime.setFlag(false)
                                    },
                                    show = true
                                )
                            } else {
                                Text(
                                    text = UtilTranslations.get("Jaap select karein:"),
                                    fontSize = 16.sp,
                                    color = Tertiary
                                )
                                // This dialog is opened by the button below and can also be closed
                                // by the back handler that is enabled while showDialog is true.
                                if (showDialog.value) {
                                    DisableScreen("System back buttton disabled, Please confirm select or dismiss")
                                    NaamJapDialog(
                                        japList = jaapInfoList.value,
                                        onJapSelected = {
                                            jap.jaapViewModel.selectJaap(it)
                                            showDialog.setFlag(false)
                                        },
                                        show = true
                                    )
                                }

                                ElevatedButton(onClick = { showDialog.setFlag(true) }) {
                                    Text(text = UtilTranslations.get("Jaap Chunein"), color = Tertiary)
                                }
                            }

                        }

                    }
                }
            }
        )

        // Drawn after the Scaffold, so the tutorial dialog sits above the main screen.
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

    /**
     * These are small accessors for the Boolean flags, kept private to this class.
     */
    companion object {
        private fun MutableState<Boolean>.getFlag() = value
        private fun MutableState<Boolean>.setFlag(value: Boolean) {
            this.value = value
        }
    }

}
