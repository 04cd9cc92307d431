/*
 * Wraps one of two chat history dialog actions on a shared MutableState as a Kotlin Function0. The
 * selector fixed at construction decides which helper invoke forwards the state to.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryStateCallback implements Function0 {
    // Picks which of the screen's callbacks this instance stands for
    public final int selector;
    public final MutableState state;

    public ChatHistoryStateCallback(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                return ChatHistoryScreen$HistoryScreenPage$3$4.hideDeleteDialog(mutableState);
            // Every selector except 0 reaches this branch, so 1, 2 or -1 all dismiss the error
            // dialog.
            default:
                return ChatHistoryScreen.dismissErrorDialog(mutableState);
        }
    }
}
