/*
 * Adapts three static Context actions to a no-argument Kotlin function: index 0 calls
 * Wallet.closeScreen, 1 calls Wallet.openWalletHistory, and any other value calls
 * WalletHistory.closeScreen, each with the stored context, returning that call's result.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class WalletContextSupplier implements Function0 {


    public final Context context;
    public final int index;

    public WalletContextSupplier(Context context, int i) {
        this.index = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // index selects which context action this lambda runs
        switch (this.index) {
            case 0 : {
                return com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet.closeScreen(this.context);
            }

            case 1 : {
                return com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet.openWalletHistory(this.context);
            }

            // Reached for every index other than 0 and 1, e.g. 2 or -1.
            default : {
                return WalletHistory.closeScreen(this.context);
            }
        }
    }
}
