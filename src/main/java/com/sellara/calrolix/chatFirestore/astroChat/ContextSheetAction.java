/*
 * A no-argument action that pairs a MutableState with three captured values and dispatches on
 * variant. Variant 0 hides the current-place sheet and exits, 1 opens the wallet from the chatting
 * screen, and any other value starts a match-making chat from the list screen. Each target takes
 * the state in a different argument position, and invoke relies on the field order.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ContextSheetAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    /**
     * The general constructor takes the state first, then the three captures in the order invoke
     * casts them for the chosen variant.
     */
    public ContextSheetAction(MutableState mutableState, Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.state = mutableState;
        this.firstCapture = obj;
        this.secondCapture = obj2;
        this.thirdCapture = obj3;
    }

    /**
     * Always builds variant 1. It takes the state as its last argument but stores it in the same
     * field as the general constructor.
     */
    public ContextSheetAction(Context context, ChattingScreen chattingScreen, String str, MutableState mutableState) {
        this.variant = 1;
        this.firstCapture = context;
        this.secondCapture = chattingScreen;
        this.thirdCapture = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologersListScreenKt$CurrentPlaceBottomSheet$2.hideSheetAndExit(this.state, (Pb.H_2) this.firstCapture, (Function0) this.secondCapture, (SheetState) this.thirdCapture);
            case 1:
                return ChattingScreen$ChattingScreenPage$6.openWallet((Context) this.firstCapture, (ChattingScreen) this.secondCapture, (String) this.thirdCapture, this.state);
            default:
                // For this branch the first capture must be a second MutableState, the second an
                // AstroDetailViewModel and the third a Context.
                return AstrologersListScreenKt.startMatchMakingChat(this.state, (MutableState) this.firstCapture, (AstroDetailViewModel) this.secondCapture, (Context) this.thirdCapture);
        }
    }
}
