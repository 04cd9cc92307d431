package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * One tile of a dashboard section's features_list. type, tab, url and title say which screen a tap
 * opens (Utils.handleClick); an item whose id is empty opens nothing. Product tiles also carry
 * productId, name, newImgs and prices. Every field is null when its key is absent.
 */
data class FeatureItem(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("tab") val tab: Int?,
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("new_imgs") val newImgs: List<String>?,
    @SerializedName("prices") val prices: PriceDetails?
)
