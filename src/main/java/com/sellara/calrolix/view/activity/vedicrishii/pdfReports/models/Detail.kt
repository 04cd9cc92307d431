/*
 * Holds an icon string and a coloured sub-description and implements Parcelable, so it can be
 * passed between Android components. writeToParcel writes the three strings in a fixed order, and
 * CREATOR reads them back in that same order, so the two must be changed together.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcel
import android.os.Parcelable

data class Detail(
    private val icon: String,
    private val sub_description: String,
    private val sub_description_color: String
) : Parcelable {
    fun getIcon(): String {
        return icon
    }

    fun getSub_description(): String {
        return sub_description
    }

    fun getSub_description_color(): String {
        return sub_description_color;
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Detail> = object : Parcelable.Creator<Detail> {
            override fun createFromParcel(parcel: Parcel): Detail {
                return Detail(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Detail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(sub_description)
        dest.writeString(sub_description_color)
    }
}
