/*
 * A callback contract for profile actions: single-profile delete, edit and click, and a bulk
 * delete that receives a set of ids.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile

interface ProfileInteractionListener {
    fun onDeleteClick(profile: Profile)
    fun onEditClick(profile: Profile)
    fun onProfileClick(profile: Profile)
    fun onMultipleDeleteClick(profileIds: Set<String>)
}
