/*
 * Carries a ChattingViewModel and two strings into a V3.e callback. When a is called, it casts its
 * first argument to V3.r and forwards it, the handler and the three captured values to the
 * send-message snapshot step.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import V3.e;

public final class ChattingSendAction implements e {
    public final ChattingViewModel viewModel;
    public final String firstText;
    public final String secondText;

    public ChattingSendAction(ChattingViewModel chattingViewModel, String str, String str2) {
        this.viewModel = chattingViewModel;
        this.firstText = str;
        this.secondText = str2;
    }

    @Override
    public final void a(Object obj, V3.h_2 handler) {
        ChattingViewModel$sendMessage$1.onSnapshotEvent(this.viewModel, this.firstText, this.secondText, (V3.r) obj, handler);
    }
}
