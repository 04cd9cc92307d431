/*
 * Zero-argument callback that toggles a profile's selection in a state by calling
 * toggleProfileSelection with profile and state. Kind 0 uses the helper in
 * ProfileItemKt$ProfileListScreen$2$2$1$1$1, and any other kind uses the one in
 * ProfileItemKt$ProfileListScreen$2$2$3$1$1.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import kotlin.jvm.functions.Function0;

public final class ProfileStateAction implements Function0 {
    public final int kind;
    public final Profile profile;
    public final MutableState state;

    public ProfileStateAction(Profile profile, MutableState state, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileItemKt$ProfileListScreen$2$2$1$1$1.toggleProfileSelection(this.profile, this.state);
            default:
                return ProfileItemKt$ProfileListScreen$2$2$3$1$1.toggleProfileSelection(this.profile, this.state);
        }
    }
}
