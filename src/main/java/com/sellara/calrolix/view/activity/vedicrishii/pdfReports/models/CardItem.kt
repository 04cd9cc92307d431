/*
 * Gson-mapped card holding text and description strings, each with its own colour string, plus
 * image, background colour, border colour and on_tap strings. Values stay private and fixed after
 * parsing, so the expression-bodied getters are the only way to read them, and DataItem carries
 * these cards as a list.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

data class CardItem(
    @SerializedName("text")
    private val text: String,
    
    @SerializedName("text_color")
    private val textColor: String,
    
    @SerializedName("description")
    private val description: String,
    
    @SerializedName("description_color")
    private val descriptionColor: String,
    
    @SerializedName("image")
    private val image: String,
    
    @SerializedName("card_bg_color")
    private val cardBgColor: String,
    
    @SerializedName("card_border_color")
    private val cardBorderColor: String,
    
    @SerializedName("on_tap")
    private val onTap: String
) {
    fun getText(): String = text
    fun getTextColor(): String = textColor
    fun getDescription(): String = description
    fun getDescriptionColor(): String = descriptionColor
    fun getImage(): String = image
    fun getCardBgColor(): String = cardBgColor
    fun getCardBorderColor(): String = cardBorderColor
    /**
     * Returned as the raw string; this class does not interpret it.
     */
    fun getOnTap(): String = onTap
}
