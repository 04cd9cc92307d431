/*
 * A stateless supplier whose variant picks what it returns. Variant 0 returns the list content's
 * initial state, 1 the list screen's view model factory, and any other value the result of the
 * list screen's noOp.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int variant;

    public DefaultValueProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologersListScreenKt$AstrologersListScreenContent$6.initialState();
            case 1:
                return AstrologersListScreen.createViewModelFactory();
            default:
                return AstrologersListScreenKt.noOp();
        }
    }
}
