/*
 * Handles clicks on the two buttons of the dialog that DialogOrVisibilityTask builds, reaching the
 * MoonBiorhythmFragment through owner.owner.target. Mode 0 finishes the fragment's activity. Any
 * other mode sends the moon_biorhythm request again with the fragment's profile and
 * responseCallback, then cancels the dialog.
 */
package calrolix.daily;

import android.content.DialogInterface;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import request.RequestParams;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogOrVisibilityTask owner;

    public DialogButtonListener(DialogOrVisibilityTask owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // The activity is finished only if it exists, the fragment is attached and the
                // activity is not already finishing. Otherwise the click does nothing and the
                // dialog stays open.
                if (!(((MoonBiorhythmFragment) this.owner.owner.target).activity == null || ((MoonBiorhythmFragment) this.owner.owner.target).isDetached() || ((MoonBiorhythmFragment) this.owner.owner.target).activity.isFinishing())) {
                    ((MoonBiorhythmFragment) this.owner.owner.target).activity.finish();
                    dialogInterface.cancel();
                    return;
                }
                return;
            default:
                MoonBiorhythmFragment moonBiorhythmFragment = (MoonBiorhythmFragment) this.owner.owner.target;
                Profile profile = moonBiorhythmFragment.profile;
                moonBiorhythmFragment.presenter.getClass();
                // This is the same request the fragment makes in onViewCreated, so its result is
                // handled by the same callback.
                RequestParams params = ProfileParams.buildProfileParams(profile);
                ApiClient apiClient = new ApiClient();
                apiClient.postEndpoint(moonBiorhythmFragment.responseCallback, "moon_biorhythm", params);
                dialogInterface.cancel();
                return;
        }
    }
}
