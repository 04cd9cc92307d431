/*
 * Gson maps one home-section JSON object onto this class: a type, heading, text colour and
 * optional lists of banners, feature items and report cards. Any absent key leaves its field null.
 */
package com.sellara.calrolix.newFlow.dashboard.model

import com.google.gson.annotations.SerializedName

data class HomeSection(

    @SerializedName("type")
    val type: String?,

    @SerializedName("heading")
    val heading: String?,
    @SerializedName("text_color")
    val textColor: String?,

    @SerializedName("banner_list")
    val bannerList: List<Banner>?,

    @SerializedName("features_list")
    val featuresList: List<FeatureItem>?,

    @SerializedName("cards")
    val cards: List<ReportCard>?

)
