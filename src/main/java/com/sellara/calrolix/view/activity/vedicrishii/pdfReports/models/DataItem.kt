/*
 * Gson-mapped page entry that pairs a page_type string and a coloured heading text with the list
 * of CardItem objects found under "cards", readable only through getters.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("page_type")
    private val pageType: String,
    
    @SerializedName("text")
    private val text: String,
    
    @SerializedName("text_color")
    private val textColor: String,
    
    @SerializedName("cards")
    private val cards: List<CardItem>
) {
    fun getPageType(): String = pageType
    fun getText(): String = text
    fun getTextColor(): String = textColor
    fun getCards(): List<CardItem> = cards
}
