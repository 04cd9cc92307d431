package com.sellara.calrolix.newFlow.new_sync_profile

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.preference.PreferenceManager
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

// ---------- PagingSource ----------
class ProfilePagingSource(
    private val query: String,
    private val apiService: RetroApiClient
) : PagingSource<Int, Profile>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Profile> {
        return try {
            // With no key, as on the first load, page 1 is requested.
            val page = params.key ?: 1

            val context = AnalyticsApplication.appContext
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)


                        val useNormal = query.trim().isNotEmpty()
                        // Only the exact value "asc" picks the filtered endpoint; "default", any
                        // other value or a missing key use getProfiles.
                        val sortOrder = prefs.getString("SORT_KEY", "default")
            val response =
                            if (sortOrder == "asc") {
                                apiService.baseUrlLambda.getProfilesWithFilter(page)
                            } else {
                                apiService.baseUrlLambda.getProfiles(page)
                            }

            Log.d("DATA_PROFILE", "load: $response")

            val pagination = response.result?.pagination
            val categories = response.result?.categories

            // Order is personal, family, friends, then others; a null category adds nothing, and
            // null categories give an empty page.
            val allProfiles = mutableListOf<Profile>()
            categories?.let {
                allProfiles.addAll(it.personal ?: emptyList())
                allProfiles.addAll(it.family ?: emptyList())
                allProfiles.addAll(it.friends ?: emptyList())
                allProfiles.addAll(it.others ?: emptyList())
            }

            // E.g. page 3 with lastPage 3 gives prevKey 2 and nextKey null; missing pagination
            // counts as lastPage 1, so only page 1 loads.
            LoadResult.Page(
                data = allProfiles,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < (pagination?.lastPage ?: 1)) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Profile>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page's own number from a neighbour key, e.g. prevKey 2 gives 3,
            // or with no prevKey, nextKey 4 gives 3; null when there is no anchor.
            anchorPage?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
