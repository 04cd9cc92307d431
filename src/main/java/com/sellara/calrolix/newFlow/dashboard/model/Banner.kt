package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a dashboard section's banner_list. type, tab, id, url and title say which screen a
 * tap opens (Utils.handleClick); an empty type opens nothing. The toast colours are ARGB numbers
 * (e.g. 4294967295 for white); a banner without toast_bg_color is drawn edge to edge. Every field
 * is null when its key is absent.
 */
data class Banner(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("tab") val tab: Int?,
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("animate_icon") val animateIcon: Boolean?,
    @SerializedName("toast_bg_color") val toastBgColor: Long?,
    @SerializedName("toast_border_color") val toastBorderColor: Long?,
    @SerializedName("toast_text_color") val toastTextColor: Long?
)
