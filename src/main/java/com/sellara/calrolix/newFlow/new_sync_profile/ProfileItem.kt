/*
 * Shows a list of profile cards, drawn from a paged source while the search query is empty and
 * from the latest search result otherwise. ProfileListScreen reads the view model's pager, its
 * search result LiveData and its query flow. A non-empty query starts a search and moves the body
 * to the search branch. Both branches build rows with ProfileItem and route taps to the listener.
 * They also share one saveable set of selected ids: long-press toggles ids in it, and
 * SelectionHeader receives it while it is non-empty.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.model.SearchProfileListApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import app.pdfreport.components.RotatingLoader
import app.chatflow.FetchFailureState
import app.chatflow.LoadingState
import app.chatflow.SuccessState

/**
 * Puts ProfileItemContent in a full-width white card and renames its flags on the way in:
 * isSelectionMode becomes showCheckbox and isEnabled becomes longPressActive. isEditable is
 * inverted into removeEditDeleteButton, so passing false hides the edit and delete buttons.
 */
@Composable
fun ProfileItem(
    isSelected: Boolean,
    isEditable: Boolean,
    modifier: Modifier = Modifier,
    item: Profile,
    onProfileClick: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onLongClick: () -> Unit,
    isEnabled: Boolean,
    isSelectionMode: Boolean
) {

    // The context is read here and passed down, so the content does not look up the composition
    // local itself.
    val context = LocalContext.current


    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        ProfileItemContent(
            showCheckbox = isSelectionMode,
            onLongClick = onLongClick,
            onProfileClick = onProfileClick,
            longPressActive = isEnabled,
            removeEditDeleteButton = !isEditable,
            onEdit = onEdit,
            item = item,
            context = context,
            onDelete = onDelete,
            isSelected = isSelected
        )


    }
    }

@Composable
fun ProfileListScreen(
    viewModel: ProfileSyncViewModel,
    listener: ProfileInteractionListener,
    isSelectionMode: Boolean = false,
    canDeleteProfiles: Boolean
) {
    // The two lists never show at once, so one interop connection serves both. It lets the lazy
    // list's scrolling pass to an enclosing View-based scrolling parent.
    val lazyNestedScrollConnection = rememberNestedScrollInteropConnection()
    // Turns the view model's paging flow into lazily indexed items. Reading an index from it can
    // ask for more pages.
    val pagedProfiles = viewModel.profilePager.collectAsLazyPagingItems()
    // The state holds null until the LiveData has its first value, and the null branch below then
    // draws nothing.
    val data = viewModel.dataSearchProfile.observeAsState()

    val searchQuery by viewModel.searchQuery.collectAsState()
    // Keyed on the query, so the effect reruns only when the text changes. An empty query starts
    // no search; the body switches back to the paged list instead.
    LaunchedEffect(searchQuery) {
        if (searchQuery.isNotEmpty()) {
            Log.d("SEARCH_QUEARY", "ProfileListScreen: $searchQuery")
            viewModel.searchProfile(searchQuery)
        }
    }

    // The MutableState holder itself is kept, not only its value. It is handed to SelectionHeader,
    // so the header and the rows work on the same selection, and rememberSaveable keeps it across
    // configuration changes.
    val selectedProfileIdsState = rememberSaveable { mutableStateOf<Set<String>>(emptySet()) }
    var selectedProfileIds by selectedProfileIdsState
    val context = LocalContext.current

    // Handle profile selection/deselection
    fun toggleSelection(profileId: String) {
        // Builds a new set and assigns it, so Compose sees the change. Example: with {"7"},
        // toggling "7" gives {} and hides the header, while toggling "9" gives {"7","9"}.
        selectedProfileIds = if (selectedProfileIds.contains(profileId)) {
            selectedProfileIds - profileId
        } else {
            selectedProfileIds + profileId
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Multi-delete actions
            AnimatedVisibility(visible = selectedProfileIds.isNotEmpty()) {
                // SelectionHeader's result is called with the AnimatedVisibility scope, so the
                // header slides in and out with the selection.
                SelectionHeader(selectedProfileIdsState, listener)(this)
            }



        }

        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The query alone picks the branch. A search that is still loading or has failed does
            // not bring back the paged list.
            if (searchQuery.isEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .nestedScroll(lazyNestedScrollConnection),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // itemCount is also 0 during the first refresh, so the empty text can show
                    // above the loading footer until the first page arrives.
                    if (pagedProfiles.itemCount == 0) {
                        item {
                            EmptyProfileText()
                        }
                    }
                    // Profiles
                    items(pagedProfiles.itemCount) { index ->
                        val profile = pagedProfiles[index]
                        // Indexes whose item has not loaded yet return null, and those rows are
                        // skipped.
                        profile?.let {
                            ProfileItem(
                                modifier = Modifier.taggedProfile(),
                                isSelected = selectedProfileIds.contains(it.id.toString()),
                                isEnabled = true,
                                isEditable = !isSelectionMode,
                                isSelectionMode = isSelectionMode,
                                item = it,
                                onProfileClick = {
                                    listener.onProfileClick(it)
                                },
                                onEdit = { listener.onEditClick(it) },
                                onDelete = {
                                    if (canDeleteProfiles) {
                                        // When deletion is not allowed, tapping delete does
                                        // nothing and the listener is not called.
                                        listener.onDeleteClick(it)
                                    }
                                },
                                // Long-press selects only where profiles may be deleted, and
                                // never the primary or the current profile.
                                onLongClick = {
                                    if (canDeleteProfiles && it.isPrimary != 1 && CommonFunction.getProfileFromPrefs(context)?.id != it.id) {
                                        // Ids are stored as strings, so the isSelected check above
                                        // must use the same toString form.
                                        toggleSelection(it.id.toString())
                                    }
                                }
                            )
                        }
                    }

                    // The append and refresh checks are separate, so two loading footers appear if
                    // both loads run at once.
                    if (pagedProfiles.loadState.append is LoadState.Loading) {
                        item {
                            LoadingFooter()
                        }
                    }
                    if (pagedProfiles.loadState.refresh is LoadState.Loading) {
                        item {
                            LoadingFooter()
                        }
                    }
                    // The end spacer is always the last item, even after the empty text.
                    item {
                        EndFooter()
                    }
                }
            } else {
                // The search branch draws from the latest value of the search LiveData. A result
                // from an earlier query can show until the new search posts its state.
                when (val res = data.value) {

                    is LoadingState -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            contentAlignment = Alignment.Center
                        ) {
                            RotatingLoader()
                        }

                    }

                    is SuccessState -> {
                        // If data is null, response is null. The size check below then compares
                        // null with 0 and fails, and items gets 0, so the list holds only the end
                        // spacer, with no empty text.
                        val response = res.data as SearchProfileListApiResponse?
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .nestedScroll(lazyNestedScrollConnection)
                                    .background(Color.White),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // The empty text shows only for a response that exists and has a
                                // list of size 0.
                                if (response?.response?.size == 0) {
                                    item {
                                        EmptyProfileText()
                                    }
                                }
                                // The null-safe chain gives 0 rows when the response or its list
                                // is missing.
                                items(response?.response?.size ?: 0) { index ->
                                    val profile = response?.response?.get(index)
                                    profile?.let {
                                        ProfileItem(
                                            modifier = Modifier.taggedProfile(),
                                            isSelected = selectedProfileIds.contains(it.id.toString()),
                                            isEnabled = true,
                                            isEditable = !isSelectionMode,
                                            isSelectionMode = isSelectionMode,
                                            item = it,
                                            onProfileClick = {
                                                listener.onProfileClick(it)
                                            },
                                            onEdit = { listener.onEditClick(it) },
                                            onDelete = {
                                                if (canDeleteProfiles) {
                                                    listener.onDeleteClick(it)
                                                }
                                            },
                                            onLongClick = {
                                                if (canDeleteProfiles && it.isPrimary != 1 && CommonFunction.getProfileFromPrefs(context)?.id != it.id) {
                                                    // The rules match the paged list, and the selection
                                                    // set is not cleared when the query changes. Ids
                                                    // selected in one view stay selected in the other.
                                                    toggleSelection(it.id.toString())
                                                }
                                            }
                                        )
                                    }
                                }
                                item {
                                    EndFooter()
                                }
                        }
                    }

                    is FetchFailureState -> {

                    }
                    // This branch covers the time before the search LiveData has emitted; nothing
                    // is drawn under the header.
                    null -> {}
                }
            }
        }
    }

}

/** Tag of one profile row in the list, so the rows can be found by tests and accessibility tools. */
fun Modifier.taggedProfile(): Modifier = this.testTag("profile_item")

/** Shown in place of the rows when there are no profiles to list. */
@Composable
fun EmptyProfileText() {
    Text(
        text = stringResource(R.string.no_data_available),
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        color = Color.Gray,
        textAlign = TextAlign.Center
    )
}

/** Shown below the rows while a page of profiles loads. */
@Composable
fun LoadingFooter() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        RotatingLoader()
    }
}

/** Room at the end of the list, so the last row can scroll clear of the floating button. */
@Composable
fun EndFooter() {
    // The fixed height is added after the last row in both lists, on top of the 16.dp content
    // padding.
    Spacer(modifier = Modifier.height(80.dp))
}
