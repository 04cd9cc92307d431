/*
 * Holds one item of the premium details data, as decoded from JSON by Gson and handed between
 * Android components as a Parcelable. Only componentType is required; every other property is an
 * optional string or list that defaults to null. This lets one class carry whichever text, color,
 * price and nested-list fields a given component type uses.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the Point, Detail and
 * TestimonialsArray element types must be types it can write. Keys without SerializedName, such as
 * head, points and testimonialsArray, are read under the property name itself. Prices stay
 * strings, with separate INR and USD strike, discounted and percentage values.
 */
@Parcelize
data class PremiumDetailsDataItem(
    @SerializedName("component_type")
    val componentType: String,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("border_color")
    val borderColor: String? = null,
    val head: String? = null,
    val color: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    val description: String? = null,
    @SerializedName("strike_price_inr")
    val strikePriceInr: String? = null,
    @SerializedName("discounted_price_inr")
    val discountedPriceInr: String? = null,
    @SerializedName("discounted_percentage_inr")
    val discountedPercentageInr: String? = null,
    @SerializedName("strike_price_usd")
    val strikePriceUsd: String? = null,
    @SerializedName("discounted_price_usd")
    val discountedPriceUsd: String? = null,
    @SerializedName("discounted_percentage_usd")
    val discountedPercentageUsd: String? = null,
    val text: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("button_text_color")
    val buttonTextColor: String? = null,
    @SerializedName("button_color")
    val buttonColor: String? = null,
    @SerializedName("card_bg_color")
    val cardBgColor: String? = null,
    @SerializedName("arrow_color")
    val arrowColor: String? = null,
    @SerializedName("line_view_color")
    val lineViewColor: String? = null,
    @SerializedName("header_title")
    val headerTitle: String? = null,
    @SerializedName("description_color")
    val descriptionColor: String? = null,
    @SerializedName("header_text_color")
    val headerTextColor: String? = null,
    val icon: String? = null,
    val title: String? = null,
    @SerializedName("title_color")
    val titleColor: String? = null,
    @SerializedName("highlight_color")
    val highlightColor: String? = null,
    @SerializedName("author_initials_bg_color")
    val authorInitialsBgColor: String? = null,
    val points: List<Point>? = null,
    val detail: List<Detail>? = null,
    val testimonialsArray: List<TestimonialsArray>? = null,
) : Parcelable
