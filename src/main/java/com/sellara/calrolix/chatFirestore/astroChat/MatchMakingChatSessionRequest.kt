/*
 * Gson request body that starts a matchmaking chat session from a session name, a pair of profiles
 * and astrologer info.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class MatchMakingChatSessionRequest(
	@SerializedName("session_name")
	val sessionName: String,
	@SerializedName("profile")
	val profile: MatchMakingProfile,
	@SerializedName("astrologer_info")
	val astrologerInfo: AstrologerInfo
)
