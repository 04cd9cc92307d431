package com.sellara.calrolix.chatFirestore.astroChat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The birth profile a chat session, or a paid report, is made for. Coordinates and timezone travel
 * as text, the way the profile pickers fill them ("28.61", "5.5"). The report form takes it from
 * the stored profile (LoadProfileFromPrefsAction) and hands it on to the payment screens as the
 * "FIRST_PROFILE_DETAILS" / "SECOND_PROFILE_DETAILS" extras. An id of 0 means no profile chosen.
 */
@Parcelize
data class Profile(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("birth_date") val birthDate: Int,
    @SerializedName("birth_month") val birthMonth: Int,
    @SerializedName("birth_year") val birthYear: Int,
    @SerializedName("birth_hour") val birthHour: Int,
    @SerializedName("birth_min") val birthMin: Int,
    @SerializedName("birth_lat") val birthLat: String,
    @SerializedName("birth_lon") val birthLon: String,
    @SerializedName("birth_place") val birthPlace: String,
    @SerializedName("birth_timezone") val birthTimezone: String,
    @SerializedName("birth_country") val birthCountry: String = ""
) : Parcelable
