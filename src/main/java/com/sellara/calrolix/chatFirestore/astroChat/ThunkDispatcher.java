/*
 * A no-argument action over one captured target whose type depends on the variant. Variants 0, 3
 * and 4 close the review, chatting or detail screen, and 1 reads visible items from a
 * LazyListState. Variant 2 reads a message count from a State, and any other value runs the review
 * screen's callback helper with a Function0.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ThunkDispatcher implements Function0 {
    public final int variant;
    public final Object target;

    /**
     * The target is stored as Object, so a variant whose cast does not match fails only when
     * invoke runs.
     */
    public ThunkDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologerReview$onCreate$1$1$1.closeScreen((AstrologerReview) this.target);
            case 1:
                return ChattingScreen$ChattingScreenPage$4$1.visibleItems((LazyListState) this.target);
            case 2:
                return ChattingScreen$ChattingScreenPage$4$1$2.messageCount((State) this.target);
            case 3:
                return ChattingScreen$ChattingScreenPage$6.closeScreen((ChattingScreen) this.target);
            case 4:
                return AstrologerDetailScreen.closeScreen((AstrologerDetailScreen) this.target);
            default:
                return AstrologerReview.invokeCallback((Function0) this.target);
        }
    }
}
