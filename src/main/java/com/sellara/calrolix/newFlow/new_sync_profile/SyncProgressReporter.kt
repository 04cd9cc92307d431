package com.sellara.calrolix.newFlow.new_sync_profile

class SyncProgressReporter(
    private val onProgress: (Float) -> Unit,
    private val end: Int,
    private val totalProfiles: Int
) {
    /**
     * For example, end 3 of totalProfiles 12 reports 0.25.
     */
    fun reportProgress() {
        // Progress as a fraction of all profiles
        val progress = end / totalProfiles.toFloat()
        onProgress(progress)
    }
}
