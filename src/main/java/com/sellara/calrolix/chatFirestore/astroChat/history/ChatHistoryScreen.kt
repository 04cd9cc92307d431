package com.sellara.calrolix.chatFirestore.astroChat.history

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.O)
fun formatDateTime(isoDate: String): String {
    // ZonedDateTime.parse needs an offset or zone, so a bare local date-time fails and returns
    // "Invalid Date".
    return try {
        // Parse the ISO-8601 date
        val sessionZonedDateTime = ZonedDateTime.parse(isoDate)

        // Create formatter for display
        val formatter = DateTimeFormatter.ofPattern(
            "dd MMM, yyyy • hh:mm a",
            Locale.getDefault()
        )

        // Convert session time to user's local timezone
        val localDateTime = sessionZonedDateTime
            .withZoneSameInstant(ZoneId.systemDefault())

        // The instant stays the same and only the zone changes; month names follow the default
        // locale.
        localDateTime.format(formatter)

    } catch (e: Exception) {
        Log.e("CHATTING_LOG", "Error parsing date: ${e.message}")
        "Invalid Date"
    }
}
