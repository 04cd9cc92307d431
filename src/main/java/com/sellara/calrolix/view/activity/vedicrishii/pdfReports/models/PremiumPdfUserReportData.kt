package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models

import android.os.Parcelable
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import kotlinx.parcelize.Parcelize

/**
 * Everything the report form collected (PdfReportSubmitAction), handed to PaymentModes as the
 * "report_data" extra: the report, its prices in the user's currency (whole units), and the
 * profile(s) and options the report is made for.
 */
@Parcelize
data class PremiumPdfUserReportData(
    val productType: String,
    val language: String,
    val email: String,
    val phoneNumber: String,
    val firstProfile: Profile?,
    val secondProfile: Profile?,
    val reportName: String,
    val requestType: String,
    val dicountedPrice: Int,
    val strikePrice: Int,
    val reportImageUrls: String,
    val focusArea: List<String>,
    val chartType: String,
    val astaKoot: Boolean,
    val dashKoot: Boolean,
    val varshphalYear: String,
    val papasamyam: String,
) : Parcelable
