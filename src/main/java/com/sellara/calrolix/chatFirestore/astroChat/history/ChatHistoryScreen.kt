/*
 * Shows a paged list of past chat sessions, with an empty-state view, a loader overlay and a
 * delete confirmation dialog. HistoryScreenPage reads sessions, loading and error flags from
 * HistoryViewModel, and asks for the next page when the list is scrolled to its last row. Deletion
 * runs through shared states: a row sets the target id and the dialog flag, confirming adds the id
 * to a removal set, the row animates out, and removeSessionsAfterDelay then deletes the session
 * and clears the set. A session id from AstroDetailViewModel is watched and handed to
 * openChatSession.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.AstroDetailViewModel
import com.sellara.calrolix.chatFirestore.astroChat.ProgressBarLoader
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LocalDynamicColors

/**
 * Parses an ISO-8601 string that carries an offset or zone, converts it to the device's default
 * zone, and formats it as day, short month and year, then 12-hour time with an AM/PM marker in the
 * default locale. A string with no offset fails ZonedDateTime.parse and returns "Invalid Date".
 */
@RequiresApi(Build.VERSION_CODES.O)
fun formatDateTime(isoDate: String): String {
    // The conversion keeps the instant and changes only the zone: a time written at offset +02:00
    // shows two hours earlier on a device set to UTC.
    return try {
        // Parse the ISO-8601 date
        val sessionZonedDateTime = ZonedDateTime.parse(isoDate)

        // Create formatter for display
        val formatter = DateTimeFormatter.ofPattern(
            "dd MMM, yyyy • hh:mm a",
            Locale.getDefault()
        )

        // Convert session time to user's local timezone
        val localDateTime = sessionZonedDateTime
            .withZoneSameInstant(ZoneId.systemDefault())

        localDateTime.format(formatter)

    } catch (e: Exception) {
        // Failures from parsing or formatting both land here; the caller gets a fixed placeholder
        // text instead of an exception.
        Log.e("CHATTING_LOG", "Error parsing date: ${e.message}")
        "Invalid Date"
    }
}

/**
 * Activity that sets the history page as its content. HistoryScreenPage is a member so its back
 * button can call finish() on this activity.
 */
class ChatHistoryScreen : AllInOneActivity() {

    /**
     * Builds the whole history page. Both view models are scoped to the surrounding
     * ViewModelStoreOwner, so their factory lambdas run only on first creation and later
     * recompositions reuse the same instances.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Composable
    fun HistoryScreenPage(modifier: Modifier, navController: NavController) {

        val historyViewModel: HistoryViewModel = viewModel {
            HistoryViewModel(RetroApiClient)
        }

        val astroDetailViewModel: AstroDetailViewModel = viewModel {
            AstroDetailViewModel(RetroApiClient, RetroApiClient.chatBaseUrl)
        }

        val dyn = LocalDynamicColors.current
        // allSession, isLoading and errorMessage recompose the page whenever the view model emits;
        // the pagination collector below also reads isLoading.
        val allSession by historyViewModel.allSessions.collectAsState()
        val isLoading by historyViewModel.isLoading.collectAsState()
        val errorMessage by historyViewModel.errorMessage.collectAsState()
        val context = LocalContext.current
        // Selection lives in remember, not rememberSaveable, so it is cleared when the activity is
        // recreated.
        // Sessions confirmed for deletion; each slides out, then is deleted.
        val selectedSessionIdsState = remember { mutableStateOf<Set<String>>(emptySet()) }
        var selectedSessionIds by selectedSessionIdsState
        // The State object itself is kept for openChatSession, while the delegated conSessionId
        // below serves as the effect key.
        val conSessionIdState = astroDetailViewModel.sessionId.collectAsState()
        val conSessionId by conSessionIdState
        // Keyed on conSessionId, so this runs again each time the session id changes. A null id
        // opens nothing; any other opens the chat screen.
        LaunchedEffect(conSessionId) {
            Log.d("CHAT_CONTINUE_HISTORY", "HistoryScreenPage conSessionId $conSessionId")
            openChatSession(navController, context, conSessionIdState)
        }

        // Dialog visibility and the session awaiting confirmation. Both State objects are passed
        // into every row, and the dialog's buttons change them here.
        val showDeleteDialogState = remember { mutableStateOf(false) }
        var showDeleteDialog by showDeleteDialogState
        val deleteSessionIdState = remember { mutableStateOf<String?>(null) }
        var deleteSessionId by deleteSessionIdState

        // Shared with the LazyColumn below; the pagination effect reads its layout info.
        val allSessionListState = rememberLazyListState()

        // Fetch the next page once the list is scrolled to its end
        LaunchedEffect(allSessionListState) {

            // The collector lives as long as the effect keyed on this list state, that is while
            // the page stays composed with the same state.
            launch {

                // Emits the index of the last visible row; distinctUntilChanged passes only
                // changes, so the check below runs once per newly reached last row.
                snapshotFlow { allSessionListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                    .distinctUntilChanged()
                    .collect { lastVisibleItemIndex ->
                        if (!historyViewModel.getPaginateKey().isNullOrEmpty() && !isLoading) {
                            // Reached only when a non-empty pagination key exists and no load is
                            // running.
                            val totalItems = allSessionListState.layoutInfo.totalItemsCount
                            // With 20 items, last visible index 19 passes 19 >= 19 and calls
                            // loadNextPage, while index 18 does not. A null index, as for an empty
                            // layout, never triggers a load.
                            if (lastVisibleItemIndex != null && lastVisibleItemIndex >= totalItems - 1) {
                                historyViewModel.loadNextPage()
                                Log.d("PAGINATE_ASTRO_RASHI", "fetchHistory up $lastVisibleItemIndex $totalItems")
                            }
                        }
                    }
            }
        }

        // The page padding is applied here, inside whatever modifier the caller passes, such as
        // Scaffold padding.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(dyn.backgroundColor)
                .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 20.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Back control: a 40 dp rounded tile whose click finishes this activity.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, dyn.borderColor, RoundedCornerShape(8.dp))
                                .background(dyn.cardColor, RoundedCornerShape(8.dp))
                                .clickable { finish() },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                                contentDescription = "Back",
                                modifier = Modifier.size(20.dp),
                                tint = dyn.textColor
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.string_02d0),
                            style = TextStyle(
                                color = dyn.textColor,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.font_family_0012))
                            )
                        )
                    }
                }

                // Runs on every recomposition of this Column, so the size is logged repeatedly,
                // not once per load.
                Log.d("CHAT_HISTORY", "HistoryScreenPage: ${allSession.size}")

                // The empty state shows only after loading ends. While the first load runs with no
                // sessions, the list branch is taken and the loader overlay covers it.
                if (allSession.isEmpty() && !isLoading) {
                    // Display "Calrolix Not Found" UI
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Image
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_history),
                            contentDescription = stringResource(R.string.cd_calrolix_list_empty),
                            modifier = Modifier.size(100.dp)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Text Description
                        Text(
                            text = stringResource(R.string.chat_no_calrolix),
                            color = dyn.subTextColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jost_medium)),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {

                    // weight(1f) gives the list the height left under the header inside the
                    // Column.
                    LazyColumn(
                        state = allSessionListState,
                        modifier = Modifier.weight(1f)  // Ensure it takes the remaining space
                    ) {
                        // Rows are created by index without a key, so Compose tracks them by
                        // position. allSession is passed as both the item list and the full
                        // session list, and this@Column supplies the scope for each row's
                        // slide-out animation.
                        items(allSession.size) { index ->
                            ChatHistoryItem(
                                index = index,
                                items = allSession,
                                scope = this@Column,
                                sessionsToRemove = selectedSessionIdsState,
                                context = context,
                                allSessions = allSession,
                                dynamicColors = dyn,
                                sessionToDelete = deleteSessionIdState,
                                showDeleteDialog = showDeleteDialogState
                            )
                        }
                    }
                }
            }

            // Drawn after the Column inside the Box, so the loader sits on top of the list.
            if (isLoading) {
                // Show a loader while fetching data
                ProgressBarLoader(true)
            }

            // Opened when a row sets the shared dialog flag. Cancel and outside taps only clear
            // the flag, and leave deleteSessionId as it was.
            if (showDeleteDialog) {

                AlertDialog(
                    onDismissRequest = { showDeleteDialog = false },
                    confirmButton = {
                        Text(
                            text = stringResource(R.string.common_delete),
                            style = TextStyle(
                                color = dyn.accentColor,
                                fontFamily = FontFamily(Font(R.font.jost_medium)),
                                fontWeight = FontWeight(500),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Start,
                            ),
                            modifier = Modifier.clickable {

                                // The confirmed id joins the removal set: its row slides out and
                                // the session is then deleted; the dialog closes.
                                deleteSessionId?.let { selectedSessionIds = selectedSessionIds + it }
                                // Cleared after queuing, so confirming again before a row sets a
                                // new target adds nothing, because the let above skips null.
                                deleteSessionId = null
                                showDeleteDialog = false

                            }
                        )
                    },
                    dismissButton = {
                        Text(
                            text = stringResource(R.string.common_cancel),
                            style = TextStyle(
                                color = dyn.accentColor,
                                fontFamily = FontFamily(Font(R.font.jost_medium)),
                                fontWeight = FontWeight(500),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Start,
                            ),
                            modifier = Modifier.clickable { showDeleteDialog = false }
                        )
                    },
                    title = {
                        Text(
                            stringResource(R.string.chat_delete_history_title),
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(R.font.jost_medium)),
                                fontWeight = FontWeight(500),
                                color = LocalDynamicColors.current.subTextColor,
                                textAlign = TextAlign.Start,
                            )
                        )
                    },
                    text = {
                        Text(
                            text = stringResource(R.string.chat_delete_history_desc),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.jost_regular)),
                                fontWeight = FontWeight(600),
                                color = LocalDynamicColors.current.accentColor,
                            )
                        )
                    }
                )

            }

            // Keyed on the removal set, so every change restarts it. If a second id is added
            // during the 500 ms wait, the first run is cancelled and the new run deletes both ids
            // together. Clearing the set restarts the effect once more with an empty set, which
            // does nothing.
            LaunchedEffect(selectedSessionIds) {
                removeSessionsAfterDelay(selectedSessionIdsState, historyViewModel)
            }

            // Errors are only logged, on each recomposition while a message is present; nothing is
            // shown to the user.
            errorMessage?.let {
                Log.d("ERROR_LOG", "Error message: $it")
            }
        }
    }

    /**
     * Hosts the page directly, not through ChatHistoryScaffold, so that wrapper's Scaffold padding
     * and system bar colours do not apply here.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chatSessionId extra is read only for this log line.
        Log.d("CHATTING_LOG", "ChattingScreen chatSessionId ${intent.getStringExtra("chatSessionId")}")
        setContent {
            AppTheme(isLightTheme = true) {

                // A fresh nav controller is remembered here. It is only passed to the page, which
                // hands it to openChatSession.
                val navController = rememberNavController()
                HistoryScreenPage(modifier = Modifier, navController = navController)

            }
        }
    }
}
