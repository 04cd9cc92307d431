package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import systembars.rememberSystemBarsController

@Composable
internal fun WalletOnCreateContent(wallet: Wallet, chatSessionId: String) {
  val systemBarsController = rememberSystemBarsController()
  // Sets a white status bar and a light grey navigation bar, reapplied after every successful
  // recomposition.
  SideEffect {
    systemBarsController.update {
      it.setStatusBarColor(Color.White, true)
      it.setNavigationBarColor(Color(0xFFF7F7F8), true)
    }
  }
  // innerPadding keeps the wallet screen clear of Scaffold's insets.
  Scaffold { innerPadding ->
    wallet.WalletScreen(Modifier.background(color = Color.White).padding(innerPadding), wallet.walletViewModel, chatSessionId)
  }
}
