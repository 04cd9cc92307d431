/*
 * Runs the confirmed action behind a profile alert's button, chosen by kind, with owner and data
 * cast to the types that kind expects. Kinds 0, 1 and 3 each delete one profile by its id through
 * a different owner's view model. Kind 2 makes the profile primary and dismisses the dialog. Any
 * other kind parses a set of string ids and requests one bulk delete.
 */
package profile.dialogs;

import android.content.DialogInterface;

import com.sellara.calrolix.newFlow.new_sync_profile.model.MultipleDeleteProfileRequestBody;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.ProfileSheetCallback;
import com.sellara.calrolix.view.activity.ProfileActionHandler;

import app.sync.ui.ProfileClickListener;

import java.util.ArrayList;
import java.util.Set;

public final class ProfileActionListener implements DialogInterface.OnClickListener {
	public final int kind;
    public final Object owner;

	public final Object data;

    public ProfileActionListener(int kind, Object owner,  Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:

				// The owner is the ProfileListListener that built this listener, and the delete
				// goes through its host dialog's view model.
				final ProfileListListener profileListListener = (ProfileListListener)this.owner;
				profileListListener.host.viewModel.deleteProfile(String.valueOf(((Profile) this.data).getId()));

				return;

			case 1:

				final ProfileClickListener profileClickListener = (ProfileClickListener)this.owner;
				final Profile profile = (Profile) this.data;
				profileClickListener.fragment.viewModel.deleteProfile(String.valueOf(profile.getId()));

				return;

			case 2:

				final ProfileSheetCallback profileSheetCallback = (ProfileSheetCallback)this.owner;
				profileSheetCallback.clickListener.settings.profileSyncViewModel.changePrimaryProfile((Profile) this.data);
				dialog.dismiss();

				return;

			case 3:

				final ProfileActionHandler profileActionHandler = (ProfileActionHandler)this.owner;
				profileActionHandler.fragment.syncViewModel.deleteProfile(String.valueOf(((Profile) this.data).getId()));

				return;

			default: {

				final ProfileActionHandler profileActionHandler2 = (ProfileActionHandler)this.owner;

				// Ids that fail Integer.parseInt are logged and dropped, so {"4", "x", "9"} yields
				// [4, 9]; a null set, or one whose ids all fail, leaves the list empty and no
				// request is sent.
				final ArrayList<Integer> list = new ArrayList<Integer>();
				final Set<String> set = (Set<String>) this.data;
				if (set != null) {
					for (String id : set) {
						try {
							list.add(Integer.parseInt(id));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				final MultipleDeleteProfileRequestBody multipleDeleteProfileRequestBody = new MultipleDeleteProfileRequestBody(list);
				if (!list.isEmpty()) {
					profileActionHandler2.fragment.syncViewModel.deleteMultipleProfile(multipleDeleteProfileRequestBody);
				}

				return;
			}


		}
	}
}
