package com.sellara.calrolix.chatFirestore.astroChat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The birth details a paid report or a chat is made for, as the report form takes them from the
 * stored profile (LoadProfileFromPrefsAction) and hands them on to the payment screens as the
 * "FIRST_PROFILE_DETAILS" / "SECOND_PROFILE_DETAILS" extras. An id of 0 means no profile chosen.
 */
@Parcelize
data class Profile(
    val id: Int,
    val name: String,
    val gender: String,
    val birthDate: Int,
    val birthMonth: Int,
    val birthYear: Int,
    val birthHour: Int,
    val birthMin: Int,
    val birthLat: String,
    val birthLon: String,
    val birthPlace: String,
    val birthTimezone: String,
) : Parcelable
