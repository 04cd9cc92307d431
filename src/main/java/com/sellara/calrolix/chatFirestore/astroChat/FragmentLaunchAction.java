/*
 * A no-argument action that captures a MutableState, a Context and a FragmentManager and opens a
 * list-screen destination with them. Variant 0 opens chat history, and any other value opens the
 * wallet screen. Both targets receive the same three values in the same order.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class FragmentLaunchAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Context context;
    public final FragmentManager fragmentManager;

    public FragmentLaunchAction(MutableState mutableState, Context context, FragmentManager fragmentManager, int i) {
        this.variant = i;
        this.state = mutableState;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologersListScreenKt.openChatHistory(this.state, this.context, this.fragmentManager);
            default:
                return AstrologersListScreenKt.openWalletScreen(this.state, this.context, this.fragmentManager);
        }
    }
}
