package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabRepository;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalkitabViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state. Each call builds a new LalkitabViewModelFactory, as LalkitabFragment's view-model
 * factory lambda does.
 */
public final class LalkitabFragmentInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return new LalkitabViewModelFactory(new LalKitabRepository(RetroApiClient.INSTANCE));
    }
}
