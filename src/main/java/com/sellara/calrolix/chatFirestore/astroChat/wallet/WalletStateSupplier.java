/*
 * Adapts three static calls to a no-argument Kotlin function chosen by index: 0 and 1 pass the
 * stored value as a DrawScopeStyle to the Wallet or WalletHistory applyWhiteColors helper, and any
 * other index passes it as a LazyListState to evaluateListState.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet;

import androidx.compose.foundation.lazy.LazyListState;

import graphics.DrawScopeStyle;

import kotlin.jvm.functions.Function0;

public final class WalletStateSupplier implements Function0 {

    /**
     * Its runtime type must match the branch index selects, or the cast throws ClassCastException.
     */
    public final Object value;
    public final int index;

    public WalletStateSupplier(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0 : {
                return com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet$onCreate$1$1.applyWhiteColors((DrawScopeStyle) this.value);
            }

            case 1 : {
                return WalletHistory$onCreate$1$1.applyWhiteColors((DrawScopeStyle) this.value);
            }

            default : {
                return WalletHistory$WalletHistoryScreen$4$1.evaluateListState((LazyListState) this.value);
            }
        }
    }
}
