/*
 * Gson maps one report-card JSON object here: its type, text and description with their colours,
 * an image, background and border colours, and an on_tap string.
 */
package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so an absent key arrives as null.
 */
data class ReportCard(
    @SerializedName("type") val type: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("description_color") val descriptionColor: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("card_bg_color") val cardBgColor: String?,
    @SerializedName("card_border_color") val cardBorderColor: String?,
    @SerializedName("on_tap") val onTap: String?
)
