/*
 * Zero-argument click callback binding one profile to one listener. Kinds 0 and 1 call editProfile
 * and deleteProfile on one helper, and kind 2 and every other kind call editProfileClick and
 * deleteProfileClick on another, returning that call's result.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import kotlin.jvm.functions.Function0;

public final class ProfileClickAction implements Function0 {
    public final int kind;
    public final ProfileInteractionListener listener;
    public final Profile profile;

    public ProfileClickAction(ProfileInteractionListener listener, Profile profile, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileItemKt$ProfileListScreen$2$2$1$1$1.editProfile(this.listener, this.profile);
            case 1:
                return ProfileItemKt$ProfileListScreen$2$2$1$1$1.deleteProfile(this.listener, this.profile);
            case 2:
                return ProfileItemKt$ProfileListScreen$2$2$3$1$1.editProfileClick(this.listener, this.profile);
            // Kind 3 and any unlisted value, negatives included, fall through to the delete
            // action.
            default:
                return ProfileItemKt$ProfileListScreen$2$2$3$1$1.deleteProfileClick(this.listener, this.profile);
        }
    }
}
