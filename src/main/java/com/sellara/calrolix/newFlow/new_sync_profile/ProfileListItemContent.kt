/*
 * Draws one row of a lazy profile list and routes taps either into a shared set of selected ids or
 * to the listener. It finds the profile by index in the search response. Selection mode lasts as
 * long as that shared set holds any id: a long press can start it, taps then toggle the row, and
 * with the set empty taps go to the listener. Ids are compared as strings, and the profile saved
 * in preferences and any primary profile are never added to the selection.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.new_sync_profile.model.SearchProfileListApiResponse
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.service.AnalyticsApplication

class ProfileListItemContent(
    private val response: SearchProfileListApiResponse?,
    private val selectedIds: MutableState<Set<String>>,
    private val listener: ProfileInteractionListener,
    private val removeEditDeleteButton: Boolean
) : @Composable (LazyItemScope,Int) -> Unit {
    @Composable
    override fun invoke(
        items: LazyItemScope,
        index: Int,
    ) {
        // Nothing is drawn when the response, its list or the entry at this index is null.
        val profile = response?.response?.get(index)
        if (profile != null) {
        val isSelected = selectedIds.value.contains(profile.id.toString())
        // Derived from the shared set, not the row, so every row switches mode together; removing
        // the last id (size 1 to 0) returns all rows to normal taps.
        val isSelectionMode = selectedIds.value.isNotEmpty()

        // Long press runs the same saved/primary check as a tap but silently, with no toast, and
        // toggles only profiles that pass it.
        ProfileItem(
            profile = profile,
            isSelected = isSelected,
            isSelectionMode = isSelectionMode,
            onItemClicked = {
                if (isSelectionMode) {
                    // Read on every tap, so it reflects the profile saved at that moment.
                    val savedProfile = CommonFunction.getProfileFromPrefs(AnalyticsApplication.getContext())

                    // The currently saved profile and the primary profile cannot be selected
                    if (savedProfile?.id == profile.id || profile.isPrimary == 1){
                        // Any exception while showing the toast is discarded, so the tap still
                        // ends without toggling.
                        try {
                            Toast.makeText(
                                AnalyticsApplication.getContext(),
                                R.string.text_cannot_delete_default_profile,
                                Toast.LENGTH_SHORT
                            ).show()
                        }catch (e:Exception){}
                        // Leaves only this click lambda, skipping the toggle below.
                        return@ProfileItem
                    }

                toggleSelection(selectedIds, profile.id.toString())
                } else {
                    listener.onProfileClick(profile)
                }
            },
            onEditClick = { listener.onEditClick(profile) },
            onDeleteClick = { listener.onDeleteClick(profile) },
            onLongClick = {
                val savedProfile = CommonFunction.getProfileFromPrefs(AnalyticsApplication.getContext())
                if (savedProfile?.id != profile.id && profile.isPrimary != 1) toggleSelection(selectedIds, profile.id.toString())
            },
            removeEditDeleteButton = removeEditDeleteButton,
            isSearchResult = false
        )
    }
    }
}
