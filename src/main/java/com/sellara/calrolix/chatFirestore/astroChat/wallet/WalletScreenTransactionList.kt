/*
 * Shows at most the first four transactions of the observed history in a padded column. Each one
 * is drawn by the wallet's TransactionItem, with dividers only between items.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DynamicColors

@Composable
fun ColumnScope.WalletScreenTransactionList(transactionHistory: State<List<Transaction>>, wallet: Wallet, dynamicColors: DynamicColors){
  Column(
      modifier = Modifier.padding(8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // Only the four most recent transactions are shown, separated by dividers
    transactionHistory.value.take(4)
        .forEachIndexed { index, transaction ->
          wallet.TransactionItem(transaction, dynamicColors)
          // With three transactions, indexes 0 and 1 get a divider and index 2 does not, so no
          // divider follows the last item. take(4) is taken again from the current list on each
          // check.
          if (index < transactionHistory.value.take(4).size - 1) {
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), thickness = 1.dp, dynamicColors.dividerColor)
          }
        }
  }
}
