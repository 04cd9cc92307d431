/*
 * Maps a position and a Message to the key for that message row. The Integer argument is unboxed,
 * so a null position throws.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import kotlin.jvm.functions.Function2;

public final class ChattingMessageFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChattingScreen$ChattingScreenPage$6.messageKey(((Integer) obj).intValue(), (Message) obj2);
    }
}
