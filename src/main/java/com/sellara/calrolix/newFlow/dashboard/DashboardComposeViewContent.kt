/*
 * Hosts the dashboard screen composable, passing the given Context straight through to it.
 */
package com.sellara.calrolix.newFlow.dashboard

import android.content.Context
import androidx.compose.runtime.Composable

@Composable
fun DashboardComposeViewContent(context: Context) {
    DashboardComposableScreen(context = context)
}
