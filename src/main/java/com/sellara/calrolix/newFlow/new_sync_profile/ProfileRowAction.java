/*
 * Zero-argument row-click callback carrying whether the row is active, its profile, a listener and
 * a state. Kind 0 passes all four to handleProfileClick, and any other kind passes them in the
 * same order to handleProfileItemClick, returning that call's result.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import kotlin.jvm.functions.Function0;

public final class ProfileRowAction implements Function0 {
    public final int kind;
    /**
     * Captured once at construction, so a later change in the row's active status does not reach
     * this callback; a new instance is needed for the new value.
     */
    public final boolean isActive;
    public final Profile profile;
    public final ProfileInteractionListener listener;
    public final MutableState state;

    public ProfileRowAction(boolean isActive, Profile profile, ProfileInteractionListener listener, MutableState state, int kind) {
        this.kind = kind;
        this.isActive = isActive;
        this.profile = profile;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileItemKt$ProfileListScreen$2$2$1$1$1.handleProfileClick(this.isActive, this.profile, this.listener, this.state);
            default:
                return ProfileItemKt$ProfileListScreen$2$2$3$1$1.handleProfileItemClick(this.isActive, this.profile, this.listener, this.state);
        }
    }
}
