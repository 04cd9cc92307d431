package com.sellara.calrolix.chatFirestore.astroChat.wallet

import style.DrawScopeStyle
import style.themeStateHolder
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
        val theme = themeStateHolder()
        // SideEffect runs after each successful composition, so the provider is set again on every
        // recomposition and never during a composition that is abandoned.
        SideEffect {
            theme().cartProvider = ::applyWhiteColors
        }

        val dynamicColors = LocalDynamicColors.current

        Scaffold { innerPadding ->
            history.WalletHistoryScreen(
                modifier = Modifier
                    .background(dynamicColors.backgroundColor)
                    .padding(paddingValues = innerPadding),
                viewModel = history.walletViewModel
            )
        }
    }
    companion object {
        /**
         * Paints both fill and stroke plain white, with opacity off.
         */
        fun applyWhiteColors(style: DrawScopeStyle) {
            style.setFill(color = Color.White, opacity = false)
            style.setStroke(color = Color.White , opacity =  false)
        }
    }
}
