/*
 * Single-argument callback that pairs one stored value with the incoming argument, both cast by
 * kind. Kind 0 passes a LoginSync and an ActivityResult to onGoogleSignInResult, kind 1 a float
 * state and a Float to updateProgress, kind 2 a Function0 and a Boolean to onCheckedChange, and
 * any other kind a SortOptionDialog and a String to onSortSelected.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SyncResultHandler implements Function1 {
    public final int kind;
    public final Object value;

    public SyncResultHandler(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return LoginSync$onCreate$1$1.onGoogleSignInResult((LoginSync) this.value, (ActivityResult) p0);
            case 1:
                return LoginSync$onCreate$1$1$1$1$1$1.updateProgress((MutableFloatState) this.value, (Float) p0);
            case 2:
                return ProfileItemKt$ProfileItem$1$1$1$2$1.onCheckedChange((Function0) this.value, (Boolean) p0);
            default:
                return SortOptionDialog$onCreateView$1$1$1.onSortSelected((SortOptionDialog) this.value, (String) p0);
        }
    }
}
