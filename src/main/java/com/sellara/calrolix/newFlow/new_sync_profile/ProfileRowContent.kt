/*
 * Renders one row of a paged profile list and sends its taps either to the listener or into a set
 * of selected profile ids owned by the caller. A non-empty set changes a plain click from opening
 * the profile to toggling its selection, so this set decides the row's click behaviour. Profiles
 * are kept in the set as their id converted to a string. Toggling refuses the profile stored in
 * preferences and any profile flagged primary, and shows a toast instead.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.service.AnalyticsApplication

/**
 * Holds the paged data and display flags shared by every row; invoke is called once per item
 * index.
 */
class ProfileRowContent(
    private val profiles: LazyPagingItems<Profile>,
    private val selectedIds: MutableState<Set<String>>,
    private val listener: ProfileInteractionListener,
    private val removeEditDeleteButton: Boolean,
    private val longPressActive: Boolean
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems returns null for a placeholder whose page is not loaded yet,
        // and such a slot renders nothing.
        val profile = profiles[index]

        profile?.let {
            val isSelected = selectedIds.value.contains(profile.id.toString())
            // Reading selectedIds.value during composition makes the row recompose when the set
            // changes, so the captured flag is refreshed for the click lambdas below.
            val isThereProfileSelected = selectedIds.value.isNotEmpty()
            ProfileItem(
                profile = profile,
                isSelected = isSelected,
                multiSelectionActive = isThereProfileSelected,
                onClick = {
                    handleProfileClick(isThereProfileSelected, profile, listener, selectedIds)
                },
                onEditClick = { editProfile(listener, profile) },
                onDeleteClick = { deleteProfile(listener, profile) },
                onSelectClick = {
                    toggleProfileSelection(
                        profile,
                        selectedIds
                    )
                },
                removeEditDeleteButton = removeEditDeleteButton,
                longPressActive = longPressActive
            )
        }

    }

    companion object {
        private fun handleProfileClick(
            isMultiSelectionActive: Boolean,
            profile: Profile,
            listener: ProfileInteractionListener,
            selectedIds: MutableState<Set<String>>
        ) {
            // For example, with one id already selected, tapping another row toggles that row
            // instead of opening it.
            if (isMultiSelectionActive) {
                toggleProfileSelection(profile, selectedIds)
            } else {
                listener.onProfileClick(profile)
            }
        }

        private fun editProfile(listener: ProfileInteractionListener, profile: Profile) {
            listener.onEditClick(profile)
        }

        private fun deleteProfile(listener: ProfileInteractionListener, profile: Profile) {
            listener.onDeleteClick(profile)
        }

        private fun toggleProfileSelection(
            profile: Profile,
            selectedIds: MutableState<Set<String>>,
        ) {
            // The stored profile is read from preferences again on every toggle attempt, so it
            // reflects the current stored value.
            val profileFromPrefs: Profile? =
                CommonFunction.getProfileFromPrefs(AnalyticsApplication.getContext())

            // The stored profile and the primary profile cannot be selected
            if (profileFromPrefs?.id == profile.id || profile.isPrimary == 1) {
                try {
                    Toast.makeText(
                        AnalyticsApplication.getContext(),
                        R.string.you_cannot_edit_default_profile,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
            } else {
                // The id is converted with toString() so it matches the key checked with contains
                // when the row is drawn.
                toggleSelection(selectedIds, profile.id.toString())
            }
        }
    }
}
