/*
 * Wraps one rating callback in a no-argument action. Variant 0 runs the bad-rating path, 1 the
 * neutral path, and any other value the good path, and each receives the same callback.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatRatingAction implements Function0 {
    public final int variant;
    public final Function1 callback;

    public ChatRatingAction(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChatRatingKt.invokeBadRating(this.callback);
            case 1:
                return ChatRatingKt.invokeNeutralRating(this.callback);
            default:
                return ChatRatingKt.invokeGoodRating(this.callback);
        }
    }
}
