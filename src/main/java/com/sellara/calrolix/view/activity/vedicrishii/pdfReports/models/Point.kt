package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One bullet of a report_card item: its icon and its line of text, with the text's colour. */
@Parcelize
data class Point(
    @SerializedName("svg_icon") val svgIcon: String? = null,
    @SerializedName("sub_description") val subDescription: String? = null,
    @SerializedName("sub_description_color") val subDescriptionColor: String? = null,
) : Parcelable
