/*
 * Wraps one of three no-argument chat history screen actions as a Kotlin Function0, so it can be
 * passed where a lambda is expected. The selector chosen at construction decides which static
 * helper invoke calls and what type target is cast to.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history;

import graphics.DrawScopeStyle;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryCallback implements Function0 {
    // Picks which of the screen's callbacks this instance stands for
    public final int selector;
    public final Object target;

    public ChatHistoryCallback(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ChatHistoryScreen$HistoryScreenPage$2$1.firstVisibleIndex((LazyListState) this.target);
            case 1:
                return ChatHistoryScreen$onCreate$1$1.configureSystemBars((DrawScopeStyle) this.target);
            // Any selector other than 0 or 1, for example 5, lands here, so target must then be a
            // ChatHistoryScreen or the cast throws ClassCastException.
            default:
                return ChatHistoryScreen.closeScreen((ChatHistoryScreen) this.target);
        }
    }
}
