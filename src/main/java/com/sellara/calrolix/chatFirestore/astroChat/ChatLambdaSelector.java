/*
 * A stateless one-argument function whose variant picks the target. Variant 0 builds the chatting
 * view model from CreationExtras, 1 to 3 apply an alpha change to a GraphicsLayerScope through
 * three rating singletons, and any other value builds the astrologer detail view model.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class ChatLambdaSelector implements Function1 {
    public final int variant;

    public ChatLambdaSelector(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChattingScreen$onCreate$1$1.createChattingViewModel((CreationExtras) obj);
            case 1:
                return ComposableSingletons$ChatRatingKt$1.applyDimmedAlpha((GraphicsLayerScope) obj);
            case 2:
                return ComposableSingletons$ChatRatingKt$2.applyDimmedAlpha((GraphicsLayerScope) obj);
            case 3:
                return ComposableSingletons$ChatRatingKt$3.applyDimmedAlpha((GraphicsLayerScope) obj);
            // Every variant outside 0 to 3, including negative values, lands here.
            default:
                return AstrologerDetailScreen.createViewModel((CreationExtras) obj);
        }
    }
}
