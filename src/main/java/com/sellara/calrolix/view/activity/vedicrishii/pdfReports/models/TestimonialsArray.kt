/*
 * One testimonial entry with author, author initials, icon and text, made Parcelable through
 * @Parcelize so it can be passed between Android components.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestimonialsArray(
    val author: String,
    val author_initials: String,
    val icon: String,
    val text: String
) : Parcelable
