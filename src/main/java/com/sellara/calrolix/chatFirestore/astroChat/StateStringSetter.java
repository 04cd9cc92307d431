/*
 * A text-change callback that writes a String into one captured MutableState. Variant 0 updates
 * the chatting screen's message text, 1 the review text, and any other value the list screen's
 * search query. A null argument passes the String cast unchanged.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateStringSetter implements Function1 {
    public final int variant;
    public final MutableState state;

    public StateStringSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChattingScreen$ChattingScreenPage$6.updateMessageText(this.state, (String) obj);
            case 1:
                return AstrologerReview.updateReviewText(this.state, (String) obj);
            default:
                return AstrologersListScreenKt.updateSearchQuery(this.state, (String) obj);
        }
    }
}
