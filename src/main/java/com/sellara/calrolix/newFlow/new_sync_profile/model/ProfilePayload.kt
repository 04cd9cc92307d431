package com.sellara.calrolix.newFlow.new_sync_profile.model

/**
 * One locally stored profile as the sync upload sends it. The field names are the JSON keys;
 * every birth value travels as text and uniqueId is the local row id.
 */
data class ProfilePayload(
    val uniqueId: Int,
    val name: String?,
    val gender: String,
    val dd: String,
    val mm: String,
    val yy: String,
    val time_h: String,
    val time_m: String,
    val location_lat: String,
    val location_lon: String,
    val location_name: String?,
    val timezone: String
)
