/*
 * Click handler that reopens a past session in ChattingScreen. It passes the session id,
 * history-loading flags, profile name, astrologer details and birth-place details as intent
 * extras.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.content.Context
import android.content.Intent
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.chatFirestore.astroChat.Session

class ResumeChatAction(private val context: Context, private val session: Session) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ChattingScreen::class.java).apply {
            putExtra("chatSessionId", session.sessionId)
            // Both history flags are always true here, unlike openChatSession, which passes only
            // the session id.
            putExtra("loadChatHistory", true)
            putExtra("loadChatHistoryLoading", true)
            putExtra("SELECTED_PROFILE_NAME", session.sessionProfile)
            putExtra("ASTROLOGER_NAME", session.astrologerInfo.name)
            putExtra("ASTROLOGER_TYPE", session.astrologerInfo.type)
            // The profile's birth place, latitude, longitude and timezone are sent under the
            // CURRENT_PLACE keys.
            putExtra("CURRENT_PLACE", session.profileDetails.birth_place)
            putExtra("CURRENT_PLACE_LAT", session.profileDetails.birth_lat)
            putExtra("CURRENT_PLACE_LON", session.profileDetails.birth_lon)
            putExtra("CURRENT_PLACE_TZONE", session.profileDetails.birth_timezone)
        }
        context.startActivity(intent)
    }
}
