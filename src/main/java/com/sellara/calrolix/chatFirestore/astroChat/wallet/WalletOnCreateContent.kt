/*
 * Sets the colors of both system bars, then shows the wallet's WalletScreen inside a Scaffold. The
 * wallet's own view model and the optional chat session id are passed through unchanged.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
internal fun WalletOnCreateContent(wallet: Wallet, chatSessionId: String?) {
  val systemBarsController = rememberSystemUiController()
  // SideEffect runs after every successful recomposition, so the colors are applied again each
  // time; true asks for dark bar icons.
  SideEffect {
    systemBarsController.setStatusBarColor(Color.White, true)
    systemBarsController.setNavigationBarColor(Color(0xFFF7F7F8), true)
  }
  Scaffold { innerPadding ->
    wallet.WalletScreen(Modifier.background(color = Color.White).padding(innerPadding), wallet.walletViewModel, chatSessionId)
  }
}
