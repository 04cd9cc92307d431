/*
 * Handles clicks on the profile picker's two controls: action 0 only dismisses the dialog, while
 * any other action opens AddProfileForm with the NEW_PROFILE action and then dismisses.
 */
package profile.dialogs;

import android.content.Intent;
import android.view.View;

import com.sellara.calrolix.forms.AddProfileForm;

public final class DialogClickListener implements View.OnClickListener {
	public final int action;
	public final ProfileSyncDialog dialog;

	public DialogClickListener(ProfileSyncDialog dialog, int action) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (this.action) {
            // The default case is written first but still matches only values other than 0, so
            // action 1 from ProfileSyncDialog lands here.
            default:
                Intent intent = new Intent(dialog.hostActivity, AddProfileForm.class);
                intent.setAction("NEW_PROFILE");
                dialog.startActivity(intent);
                dialog.dismiss();
                break;
            case 0:
                dialog.dismiss();
                break;
        }
    }
}
