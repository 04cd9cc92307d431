package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state. Each call delegates to LalkitabFragment.createViewModelFactory.
 */
public final class LalkitabFragmentInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return LalkitabFragment.createViewModelFactory();
    }
}
