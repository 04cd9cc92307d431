/*
 * Dismisses the dialog whose button was clicked; all kinds, listed or not, take the same path, so
 * kind and the button index n do not change the result.
 */
package profile.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int kind;

	public DismissClickListener(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int n) {
		switch (this.kind) {
			case 0:

				dialog.dismiss();

				return;

			case 1:

				dialog.dismiss();

				return;

			case 2:

				dialog.dismiss();

				return;

			case 3:

				dialog.dismiss();

				return;

			case 4:

				dialog.dismiss();

				return;

			case 5:

				dialog.dismiss();

				return;

			// Any kind outside 0 to 5, negatives included, ends here with the same dismiss.
			default: {

				dialog.dismiss();
				return;
			}


		}
	}
}
