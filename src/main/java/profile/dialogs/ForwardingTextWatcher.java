/*
 * Routes each of the three TextWatcher callbacks through a switch on kind to screen-specific work
 * on target. onTextChanged forwards the query to a view model for kinds 0 and 2 and toggles
 * AddMoneyActivity's submit button for kind 10. beforeTextChanged and onTextChanged run the same
 * required-field error check for kind 12 and for every unlisted kind, while afterTextChanged
 * drives the name screen's next button for kind 11. kind and target are fixed at construction, and
 * the watcher keeps no state of its own between calls.
 */
package profile.dialogs;



import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;
import com.sellara.calrolix.NewHomeActivity.AddMoneyActivity;


import app.onboarding.NameEntryFragment;

import app.shop.address.EmailDialog;

import app.shop.address.ProductBottomSheet;

import app.sync.ui.ProfileSyncDialogFragment;


/**
 * One TextWatcher shared by several screens. kind fixes the type that target is cast to: 0
 * ProfileSyncDialog, 2 ProfileSyncDialogFragment, 10 AddMoneyActivity, 11 NameEntryFragment, 12
 * EmailDialog, and anything else ProductBottomSheet (the SearchView and Stripe kinds 3 to 9 and
 * kind 1, CouponDialog, are in ForwardingTextWatcherLibraryRoles). A mismatched pair throws
 * ClassCastException on the first edit.
 */
public final class ForwardingTextWatcher implements TextWatcher {
	public final int kind;
	public final Object target;



	private final void ignoreEditableC(Editable s) {
	}

	private final void ignoreEditableB(Editable s) {
	}

	private final void ignoreEditableD(Editable s) {
	}

	private final void ignoreEditableE(Editable s) {
	}

	private final void ignoreEditableF(Editable s) {
	}

	private final void ignoreEditableG(Editable s) {
	}

	private final void ignoreEditableH(Editable s) {
	}

	private final void ignoreTextChangeI(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeJ(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeK(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeL(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeM(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeN(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeO(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeP(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeQ(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeR(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeS(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeT(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeU(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeV(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeW(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeX(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeY(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeZ(int start, int before, int end, CharSequence s) {
	}

	private final void ignoreTextChangeA(int start, int before, int end, CharSequence s) {
	}

	/**
	 * Argument order is target first, then kind; ProfileSyncDialog builds it as (this, 0).
	 */
	public ForwardingTextWatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Only kind 11 acts after a change, and it leaves the switch via break.
		switch (this.kind) {
			case 0:

					return;

			case 1:
				return;
			case 2:
				return;
			case 10:
				return;
			case 11:
				break;
			default: {
				return;
			}
		}

		// The cast expects a NameEntryFragment, whose firstNameInput, nextButton, isReady and
		// fadeInAnimation fields are read and written directly.
		final NameEntryFragment nameEntryFragment = (NameEntryFragment) this.target;
		// An empty field hides the button and clears isReady so the fade-in can play again; a
		// field with text can show the button but never hides it.
		if (!nameEntryFragment.firstNameInput.getText().toString().equals("")) {
			// Length is measured after trim, so "a" or three spaces leave the button in whatever
			// state it already had.
			if (nameEntryFragment.firstNameInput.getText().toString().trim().length() >= 2) {
				nameEntryFragment.nextButton.setVisibility(View.VISIBLE);
			}
			// The fade-in plays only when the trimmed length is exactly 2 and isReady is false, as
			// with "Al"; isReady then stays true until the field is emptied, so typing a third
			// letter or deleting back to two does not replay it.
			if (nameEntryFragment.firstNameInput.getText().toString().trim().length() >= 2 && nameEntryFragment.firstNameInput.getText().toString().trim().length() <= 2 && !nameEntryFragment.isReady) {
				nameEntryFragment.isReady = true;
				nameEntryFragment.nextButton.startAnimation(nameEntryFragment.fadeInAnimation);
			}
		} else {
			nameEntryFragment.isReady = false;
			nameEntryFragment.nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Runs before the edit, so s is the old text and the error reflects the field before the
		// key press; onTextChanged then repeats the check on the new text.
		switch (this.kind) {
			case 0:

					return;

			case 1:
				return;
			case 2:
				return;
			case 10:
				return;
			case 11:
				return;
			case 12:
				break;
			// Every kind not listed above casts target to ProductBottomSheet and validates
			// binding.bodyView.
			default: {
				final ProductBottomSheet productBottomSheet = (ProductBottomSheet) this.target;
				// Non-empty text clears and disables the error; empty text enables it with a fixed
				// English message.
				if (s.length() > 0) {
					((TextInputLayout) productBottomSheet.binding.bodyView).setErrorEnabled(false);
					((TextInputLayout) productBottomSheet.binding.bodyView).setError(null);
				} else {
					((TextInputLayout) productBottomSheet.binding.bodyView).setErrorEnabled(true);
					((TextInputLayout) productBottomSheet.binding.bodyView).setError("Enter name");
				}
				return;
			}
		}

		// Only kind 12 reaches this point, and it checks EmailDialog's binding.thirdView the same
		// way.
		final EmailDialog emailDialog = (EmailDialog) this.target;
		if (s.length() > 0) {
			((TextInputLayout) emailDialog.binding.thirdView).setErrorEnabled(false);
			((TextInputLayout) emailDialog.binding.thirdView).setError(null);
		} else {
			((TextInputLayout) emailDialog.binding.thirdView).setErrorEnabled(true);
			((TextInputLayout) emailDialog.binding.thirdView).setError("Enter email address");
		}

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (this.kind) {

			case 0:

					// Each keystroke sends the whole current text, not just the change, as the
					// view model's search query.
					final ProfileSyncDialog profileSyncDialog = (ProfileSyncDialog) this.target;
					profileSyncDialog.viewModel.updateSearchQuery(s.toString());

				return;

			case 2:

					final ProfileSyncDialogFragment profileSyncDialog2 = (ProfileSyncDialogFragment) this.target;
					profileSyncDialog2.viewModel.updateSearchQuery(s.toString());

				return;

			case 10:

					final AddMoneyActivity addMoneyActivity = (AddMoneyActivity) this.target;
					// Three or more characters make the button green and clickable, so "12" leaves
					// it unclickable and "120" enables it; the test counts characters, not the
					// amount's value.
					if (s.length() >= 3) {
						addMoneyActivity.submitButton.setBackgroundColor(Color.parseColor("#388E3C"));
						addMoneyActivity.submitButton.setClickable(true);
					} else {
						addMoneyActivity.submitButton.setClickable(false);
						addMoneyActivity.submitButton.setBackgroundColor(Color.parseColor("#50000000"));
					}

				return;

			case 11:
				return;
			case 12:
				break;
			default: {
				final ProductBottomSheet productBottomSheet = (ProductBottomSheet) this.target;
				if (s.length() > 0) {
					((TextInputLayout) productBottomSheet.binding.bodyView).setErrorEnabled(false);
					((TextInputLayout) productBottomSheet.binding.bodyView).setError(null);
				} else {
					((TextInputLayout) productBottomSheet.binding.bodyView).setErrorEnabled(true);
					((TextInputLayout) productBottomSheet.binding.bodyView).setError("Enter name");
				}
				return;
			}
		}

		// The same email-field check as in beforeTextChanged, here applied to the text after the
		// edit.
		final EmailDialog emailDialog = (EmailDialog) this.target;
		if (s.length() > 0) {
			((TextInputLayout) emailDialog.binding.thirdView).setErrorEnabled(false);
			((TextInputLayout) emailDialog.binding.thirdView).setError(null);
		} else {
			((TextInputLayout) emailDialog.binding.thirdView).setErrorEnabled(true);
			((TextInputLayout) emailDialog.binding.thirdView).setError("Enter email address");
		}

	}
}
