package com.sellara.calrolix.chatFirestore.astroChat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The birth profile a chat session is opened for. Coordinates and timezone travel as text, the way
 * the profile pickers fill them ("28.61", "5.5"). The payment screens hand it on in their intents
 * (FIRST_PROFILE_DETAILS, SECOND_PROFILE_DETAILS), so it is Parcelable.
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
    @SerializedName("birth_country") val birthCountry: String
) : Parcelable
