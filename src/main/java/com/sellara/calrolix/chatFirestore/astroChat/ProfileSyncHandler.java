/*
 * A one-argument handler with two field layouts. Variants 0 and 1 come from the first constructor:
 * they receive a selected Profile and forward it, with five MutableState values and an
 * AstroDetailViewModel, to the detail or list screen's profile-selection handler. Variant 2 comes
 * from the second constructor: it receives a DisposableEffectScope and sets up the wallet resume
 * observer from a LifecycleOwner, a Pb.H_2 value, a MutableState, two Function0 callbacks and a
 * WalletViewModel. The shared fields hold different types in each layout, so invoke's casts decide
 * which constructor each variant needs.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileSyncHandler implements Function1 {
    public final int variant;
    public final MutableState state;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    /**
     * Typed as ViewModel so it can hold either an AstroDetailViewModel or a WalletViewModel;
     * invoke casts it back for each variant.
     */
    public final ViewModel viewModel;
    public final Object lastCapture;

    /**
     * Meant for variants 0 and 1. Any other value is routed to the wallet branch, whose casts need
     * the second constructor's types.
     */
    public ProfileSyncHandler(MutableState mutableState, MutableState resetLoadingState, MutableState resetErrorState, MutableState resetChartState, AstroDetailViewModel viewModel, MutableState errorState, int i) {
        this.variant = i;
        this.state = mutableState;
        this.firstCapture = resetLoadingState;
        this.secondCapture = resetErrorState;
        this.thirdCapture = resetChartState;
        this.viewModel = viewModel;
        this.lastCapture = errorState;
    }

    /**
     * Always builds variant 2. The state field reaches the wallet observer as its third argument,
     * after the LifecycleOwner and the Pb.H_2 value.
     */
    public ProfileSyncHandler(LifecycleOwner lifecycleOwner, Pb.H_2 coroutineScope, MutableState mutableState, Function0 function0, Function0 function02, WalletViewModel walletViewModel) {
        this.variant = 2;
        this.firstCapture = lifecycleOwner;
        this.secondCapture = coroutineScope;
        this.state = mutableState;
        this.thirdCapture = function0;
        this.lastCapture = function02;
        this.viewModel = walletViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AstrologerDetailScreen$AstrologerDetailScreenPage$3$4.onProfileSelected(this.state, (MutableState) this.firstCapture, (MutableState) this.secondCapture, (MutableState) this.thirdCapture, (AstroDetailViewModel) this.viewModel, (MutableState) this.lastCapture, (com.sellara.calrolix.newFlow.new_sync_profile.model.Profile) obj);
            case 1:
                return AstrologersListScreenKt$AstrologersListScreenContent$10.onProfileSelected(this.state, (MutableState) this.firstCapture, (MutableState) this.secondCapture, (MutableState) this.thirdCapture, (AstroDetailViewModel) this.viewModel, (MutableState) this.lastCapture, (com.sellara.calrolix.newFlow.new_sync_profile.model.Profile) obj);
            default:
                return AstrologersListScreenKt.observeResumeForWallet((LifecycleOwner) this.firstCapture, (Pb.H_2) this.secondCapture, this.state, (Function0) this.thirdCapture, (Function0) this.lastCapture, (WalletViewModel) this.viewModel, (DisposableEffectScope) obj);
        }
    }
}
