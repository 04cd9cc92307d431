/*
 * Formats decimal degrees as degree-minute-second text, truncating each part and dropping the
 * sign.
 */
package com.sellara.calrolix.chatFirestore.astroChat

fun convertToDMS(degree: Double): String {
    val absolute = Math.abs(degree)
    val d = absolute.toInt()
    val m = ((absolute - d) * 60).toInt()
    // For example, 12.5 gives d = 12, m = 30 and s = 0, which formats as 12°30'0".
    val s = ((absolute - d - m / 60.0) * 3600).toInt()
    return "$d\u00b0$m'$s\""
}
