/*
 * Adapts three Compose render calls to a Kotlin two-argument function: invoke receives the
 * Composer and a boxed int, and the index fixed at construction picks whether
 * Wallet.renderTransactionItem, WalletHistory.renderHistoryScreen or
 * WalletHistory.renderTransactionItem runs. The captured activity, first, second and changed
 * values are handed back unchanged, so their runtime types must match the branch the index
 * selects, or a cast throws ClassCastException.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.view.AllInOneActivity;

import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

public final class WalletComposeLambda implements Function2 {

    public final int index;
    public final AllInOneActivity activity;
    /**
     * Meaning depends on index: a Transaction for 0 and the default branch, a Modifier for 1.
     */
    public final Object first;
    /**
     * A DynamicColors for 0 and the default branch, a WalletViewModel for 1.
     */
    public final Object second;
    public final int changed;

    public WalletComposeLambda(AllInOneActivity activity, Object first, Object second, int changed, int i) {
        this.index = i;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Must be a boxed Integer; it is passed on beside the captured changed value.
        int intValue = ((Integer) changedArg).intValue();
        // index selects which composable this lambda re-invokes
        switch (index) {
            case 0 : {
                com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet wallet = (com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet) activity;
                Transaction transaction = (Transaction) first;
                return com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet.renderTransactionItem(wallet, transaction, (DynamicColors) second, changed, composer, intValue);
            }

            case 1 : {
                WalletHistory walletHistory = (WalletHistory) activity;
                Modifier modifier = (Modifier) first;
                WalletViewModel walletViewModel = (WalletViewModel) second;
                return WalletHistory.renderHistoryScreen(walletHistory, modifier, walletViewModel, changed, composer, intValue);
            }

            default : {
                WalletHistory walletHistory = (WalletHistory) activity;
                Transaction transaction = (Transaction) first;
                return WalletHistory.renderTransactionItem(walletHistory, transaction, (DynamicColors) second, changed, composer, intValue);
            }
        }
    }
}
