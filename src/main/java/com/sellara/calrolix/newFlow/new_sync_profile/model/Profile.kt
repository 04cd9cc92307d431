package com.sellara.calrolix.newFlow.new_sync_profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One birth profile as the profile API sends and takes it. The same object is stored as JSON for
 * the active profile (CommonFunction.saveProfileToPrefs) and passed between screens as a
 * Parcelable "profile" extra. Coordinates and timezone travel as text; isPrimary is 1 for the
 * user's primary profile. type is the category the server files the profile under ("PERSONAL",
 * "FRIENDS", ...).
 */
@Parcelize
data class Profile(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birth_date") val birthDate: Int? = null,
    @SerializedName("birth_month") val birthMonth: Int? = null,
    @SerializedName("birth_year") val birthYear: Int? = null,
    @SerializedName("birth_hour") val birthHour: Int? = null,
    @SerializedName("birth_min") val birthMin: Int? = null,
    @SerializedName("birth_sec") val birthSec: Int? = null,
    @SerializedName("birth_lat") val birthLat: String? = null,
    @SerializedName("birth_lon") val birthLon: String? = null,
    @SerializedName("birth_place") val birthPlace: String? = null,
    @SerializedName("birth_tzone") val birthTimezone: String? = null,
    @SerializedName("is_primary") val isPrimary: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
) : Parcelable
