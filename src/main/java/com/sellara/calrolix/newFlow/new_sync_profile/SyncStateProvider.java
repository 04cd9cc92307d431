/*
 * Zero-argument callback that casts value by kind. Kind 0 passes the float state to
 * currentProgress, kind 1 passes the LoginSync screen to closeScreen, and any other kind hands the
 * Function0 to invokeCallback; the helper's result is returned.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

public final class SyncStateProvider implements Function0 {
    public final int kind;
    public final Object value;

    public SyncStateProvider(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginSync$onCreate$1$1$3.currentProgress((MutableFloatState) this.value);
            case 1:
                return LoginSync$onCreate$1$1$3.closeScreen((LoginSync) this.value);
            default:
                return ProfileItemKt$ProfileItem$1.invokeCallback((Function0) this.value);
        }
    }
}
