/*
 * Pairs the two profiles for matchmaking, serialized as first and second.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import com.google.gson.annotations.SerializedName

data class MatchMakingProfile(
	@SerializedName("first")
	val first: Profile,
	@SerializedName("second")
	val second: Profile
)
