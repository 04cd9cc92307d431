/*
 * Zero-argument callback over the LoginSync screen and one state: kind 0 runs onSyncStatusCheck
 * with both, and any other kind runs dismissDialogAndFinish with both, returning that call's
 * result.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class LoginSyncAction implements Function0 {
    public final int kind;
    public final LoginSync sync;
    public final MutableState state;

    public LoginSyncAction(LoginSync sync, MutableState state, int kind) {
        this.kind = kind;
        this.sync = sync;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginSync$onCreate$1$1.onSyncStatusCheck(this.sync, this.state);
            default:
                return LoginSync$onCreate$1$1$3$3.dismissDialogAndFinish(this.sync, this.state);
        }
    }
}
