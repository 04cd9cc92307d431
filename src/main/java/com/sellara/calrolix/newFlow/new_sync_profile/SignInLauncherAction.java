/*
 * Zero-argument callback that reads its three stored values differently by kind. Kind 0 treats
 * target as a GoogleSignInAccount, context as the LoginSync screen and launcher as an activity
 * result launcher, and hands them to launchSignIn. Any other kind treats target as a Profile and
 * launcher as a Function0 click callback, and hands them with the context to runProfileAction.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import android.content.Context;
import android.os.Parcelable;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import kotlin.jvm.functions.Function0;

public final class SignInLauncherAction implements Function0 {
    public final int kind;
    public final Parcelable target;
    public final Context context;
    public final Object launcher;

    public SignInLauncherAction(Parcelable target, Context context, Object launcher, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginSync$onCreate$1$1$3.launchSignIn((GoogleSignInAccount) this.target, (LoginSync) this.context,
                        (ManagedActivityResultLauncher) this.launcher);
            default:
                Profile profile = (Profile) this.target;
                Function0 onClick = (Function0) this.launcher;
                return ProfileItemKt$ProfileItem$1.runProfileAction(profile, this.context, onClick);
        }
    }
}
