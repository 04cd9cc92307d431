/*
 * A no-argument action over a single MutableState, with twelve numbered cases plus a default
 * spread across the detail, list, chatting and review screens. The targets hide or show sheets,
 * dismiss a popup, toggle a state, handle a click and select one of five review ratings. Whichever
 * target the variant picks receives the same state object.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologerDetailScreen$AstrologerDetailScreenPage$3$4.hideBottomSheet(this.state);
            case 1:
                return AstrologerDetailScreen$AstrologerDetailScreenPage$3$5.toggleState(this.state);
            case 2:
                return AstrologersListScreenKt$AstrologersListScreenContent$10.dismissBottomSheet(this.state);
            case 3:
                return ChattingScreen$ChattingScreenPage$6.dismissPopup(this.state);
            case 4:
                return ChattingScreen$ChattingScreenPage$6.hideDisclaimerSheet(this.state);
            case 5:
                return ChattingScreen$ChattingScreenPage$6.showDisclaimerSheet(this.state);
            case 6:
                return ChattingScreen$ChattingScreenPage$6$1$1$7.onStateClick(this.state);
            case 7:
                return AstrologerDetailScreen.dismissSheet(this.state);
            // Variants 8 to 11 select ratings 1 to 4, and rating 5 is the default. A value of 12,
            // 40 or -1 therefore also selects rating 5.
            case 8:
                return AstrologerReview.selectRating1(this.state);
            case 9:
                return AstrologerReview.selectRating2(this.state);
            case 10:
                return AstrologerReview.selectRating3(this.state);
            case 11:
                return AstrologerReview.selectRating4(this.state);
            default:
                return AstrologerReview.selectRating5(this.state);
        }
    }
}
