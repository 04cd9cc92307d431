/*
 * Shows the premium PDF details screen. The activity reads the report_id extra (null if absent),
 * draws edge to edge, and passes the id and itself to PremiumPdfScaffold.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.pdf.compose.PremiumPdfScaffold
import com.sellara.calrolix.view.AllInOneActivity

class PremiumPdfDetails : AllInOneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val reportId = intent.getStringExtra("report_id")
        setContent {
              PremiumPdfScaffold(reportId, this)
        }
    }
}
