/*
 * A one-argument function whose shape is fixed by its constructor. The Markwon constructor gives
 * variant 0, which turns a Context into a markdown view for the chatting screen. The ExtraDetails
 * constructor gives variant 1, which fills a LazyListScope with content built from the details and
 * a Function0. The y9.c value is passed through in both shapes.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import io.noties.markwon.Markwon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChattingListBuilder implements Function1 {
    public final int variant;
    public final y9.c colorScheme;
    /**
     * Holds the Markwon instance for variant 0 or the ExtraDetails for variant 1, and invoke casts
     * it to match.
     */
    public final Object content;
    public final Object target;

    public ChattingListBuilder(y9.c colorScheme, Markwon markwon, ChattingScreen chattingScreen) {
        this.variant = 0;
        this.colorScheme = colorScheme;
        this.content = markwon;
        this.target = chattingScreen;
    }

    public ChattingListBuilder(ExtraDetails extraDetails, y9.c colorScheme, Function0 function0) {
        this.variant = 1;
        this.content = extraDetails;
        this.colorScheme = colorScheme;
        this.target = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Any variant other than 0 takes the list branch, whose casts fit only objects made by the
        // second constructor.
        return i != 0 ? ChattingScreenKt.buildLazyContent((ExtraDetails) this.content, this.colorScheme, (Function0) this.target, (LazyListScope) obj) : ChattingScreen$ChattingScreenPage$6$1$1$3$1$1$1$1.createMarkdownView(this.colorScheme, (Markwon) this.content, (ChattingScreen) this.target, (Context) obj);
    }
}
