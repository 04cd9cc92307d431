package com.sellara.calrolix.chatFirestore.astroChat.wallet

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import theme.LocalDynamicColors

class WalletHistoryContent(private val history: WalletHistory) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        val systemUiController = rememberSystemUiController()
        // SideEffect runs after each successful composition, so the bar colours are set again on
        // every recomposition and never during a composition that is abandoned.
        SideEffect {
            applyWhiteColors(systemUiController)
        }

        val dynamicColors = LocalDynamicColors.current

        Scaffold { innerPadding ->
            history.WalletHistoryScreen(
                modifier = Modifier
                    .background(dynamicColors.backgroundColor)
                    .padding(paddingValues = innerPadding),
                walletViewModel = history.walletViewModel
            )
        }
    }
    companion object {
        /**
         * Paints both the status bar and the navigation bar plain white, with dark icons so they
         * stay visible.
         */
        fun applyWhiteColors(style: SystemUiController) {
            style.setStatusBarColor(color = Color.White, darkIcons = true)
            style.setNavigationBarColor(color = Color.White , darkIcons =  true)
        }
    }
}
