/*
 * Shows a profile picker: a search field above a profile list that reports a tapped profile
 * through onProfileSelect. The outer composable gets a ProfileSyncViewModel through a factory. It
 * loads the first list once and refreshes it on each resume. Each keystroke goes both to local
 * state and to the view model's search. ProfileListScreen draws the list from that same view
 * model, and only profile clicks are handled there: the delete, edit and multi-delete callbacks do
 * nothing. SearchBarWithAddProfile draws the text field with colors from the dynamic theme.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileListScreen
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import theme.LocalDynamicColors

@Composable
fun ChatProfileSelectionBottomSheet(
    onProfileSelect: (Profile) -> Unit,
    onBottomSheetExit: () -> Unit,
    showSelectedCard: Boolean = true
) {
    val context = LocalContext.current
    val factory = ProfileSyncViewModelFactory(
        apiService = RetroApiClient,
        apiServiceChat = RetroApiClient.chatBaseUrl
    )

    // viewModel() uses the factory only when it first creates the instance. Later recompositions
    // get the existing view model from the current ViewModelStoreOwner, so building a new factory
    // above on each pass does not reset its state.
    val vm: ProfileSyncViewModel = viewModel(factory = factory)
    // The query is kept here so the controlled text field can show what was typed. The same string
    // is also pushed to the view model, which holds its own copy for filtering.
    var searchQuery by remember { mutableStateOf("") }

    // Runs on every resume, including the first and each return from another screen, so the
    // profile list is reloaded each time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.refresh() }

    // With the Unit key this runs once each time the composable enters composition. It does not
    // run again on recomposition or on resume. On first display it runs as well as the resume
    // refresh above.
    LaunchedEffect(Unit) { vm.getFirstProfileList() }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the search bar take whatever width the optional card button leaves
            // in the row.
            SearchBarWithAddProfile(
                modifier = Modifier.weight(1f),
                searchText = searchQuery,
                onSearchTextChanged = {
                    searchQuery = it
                    vm.updateSearchQuery(it)
                },
                onAddProfileClick = {}
            )

            // When false, the round button is not drawn and the search bar fills the row up to the
            // 16dp end padding. Tapping the button calls onBottomSheetExit, not onProfileSelect.
            if (showSelectedCard) {
                Column(
                    modifier = Modifier
                        .background(
                            shape = RoundedCornerShape(48.dp),
                            color = Color(0xFFFF5A60)
                        )
                        .clickable { onBottomSheetExit() },
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 12dp padding sits inside the 48dp size, so the tinted icon gets 48 −
                    // 2×12 = 24dp inside the red rounded background.
                    Image(
                        painter = painterResource(id = R.drawable.selected_tarot_card),
                        contentDescription = "Selected Tarot Card",
                        modifier = Modifier
                            .size(48.dp)
                            .padding(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }

        // The list gets the same vm instance, so search updates and refreshes made above change
        // what it shows.
        ProfileListScreen(
            vm,
            object : ProfileInteractionListener {
                // Only this callback does anything, so a tap on a profile is the only way to pick
                // one from this sheet.
                override fun onProfileClick(profile: Profile) = onProfileSelect(profile)
                override fun onDeleteClick(profile: Profile) {}
                override fun onEditClick(profile: Profile) {}
                override fun onMultipleDeleteClick(profileIds: Set<String>) {}
            },
            true,
            false
        )
    }
}

/**
 * The field is controlled: it shows searchText and only reports edits through onSearchTextChanged.
 * A caller that does not pass the new value back in will not see typing appear.
 */
@Composable
fun SearchBarWithAddProfile(
    modifier: Modifier,
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onAddProfileClick: () -> Unit,
) {
    // Read from a composition local, so the container, cursor and text colors follow whatever
    // palette an ancestor provides.
    val colors = LocalDynamicColors.current

    // The caller's modifier sizes this row. The text field inside takes all of it with weight(1f)
    // and is at least 56dp tall.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Search Input
        TextField(
            value = searchText,
            onValueChange = onSearchTextChanged,
            placeholder = {
                Text(text = "Search by name or DOB")
            },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedContainerColor = colors.inputBackground,
                unfocusedContainerColor = colors.inputBackground,
                disabledContainerColor = colors.inputBackground,
                cursorColor = colors.textPrimary
            ),
            textStyle = TextStyle(
                color = colors.textPrimary
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 56.dp)
        )
    }
}
