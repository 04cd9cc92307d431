/*
 * Hosts the history page in a Material 3 Scaffold. It remembers a navigation controller, colours
 * both system bars, and passes the theme background plus the Scaffold's inner padding to the
 * screen's HistoryScreenPage.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import theme.LocalDynamicColors

/**
 * screen is the activity instance whose HistoryScreenPage is drawn; that page's back button
 * finishes this same activity.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun ChatHistoryScaffold(
    screen: ChatHistoryScreen
) {
    val navController = rememberNavController()

    val dynamicColors = LocalDynamicColors.current

    // Set system bar colors
    val systemUi = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the same light colour with dark icons
    // is reapplied on each recomposition.
    SideEffect {
        systemUi.setStatusBarColor(
            color = Color(0xFFF7F7F8),
            darkIcons = true
        )

        systemUi.setNavigationBarColor(
            color = Color(0xFFF7F7F8),
            darkIcons = true
        )
    }

    Scaffold { paddingValues ->

        // Content with padding that avoids system bars
        screen.HistoryScreenPage(
            modifier = Modifier
                .background(dynamicColors.background)
                .padding(paddingValues),
            navController = navController
        )
    }
}
