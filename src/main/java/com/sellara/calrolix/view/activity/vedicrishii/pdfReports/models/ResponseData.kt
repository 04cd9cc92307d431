/*
 * Wraps the list of items read from the reply's "dataItems" JSON key.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import com.google.gson.annotations.SerializedName

data class ResponseData(
    @SerializedName("dataItems") val dataItems: List<DataItem>)
