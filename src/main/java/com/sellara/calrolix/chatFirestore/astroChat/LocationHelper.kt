/*
 * Judges whether the user is in India only from the device's current time-zone offset.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import java.util.Calendar
import java.util.Date

class LocationHelper {

    fun isUserInIndia(): Boolean {
        val timeZone = Calendar.getInstance().timeZone
        // The offset in milliseconds divided by 3,600,000.0 gives hours, so +05:30 gives
        // 19,800,000 / 3,600,000.0 = 5.5.
        val offsetInHours = timeZone.getOffset(Date().time) / (1000 * 60 * 60.0)
        return offsetInHours == 5.5
    }
}
