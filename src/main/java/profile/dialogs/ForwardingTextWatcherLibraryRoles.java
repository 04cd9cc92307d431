/*
 * Forwards text edits to one target, choosing the action by kind. Kind 1 marks a coupon dialog as
 * having a code and recolours its apply text. Kind 3 shows or hides a SearchView child while
 * typing. Kinds 4 to 9 act only after a change, mostly by clearing the error state of a Stripe
 * input. beforeTextChanged does nothing for any kind.
 */
package profile.dialogs;

// Kinds of ForwardingTextWatcher that only library internals or classes no file holds create:
// Material's SearchView (kind 3), Stripe's card, BECS and postal-code inputs (kinds 4 to 9) and
// coupon.CouponDialog, which no file holds (kind 1). The served Material
// library and the Stripe stand-in keep their own watchers, so these stay out of the build
// (build/excluded.txt).

import text.StringChecks;
import coupon.CouponDialog;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;
import payments.ParamsValidityCallback;
import com.stripe.android.view.BecsDebitAccountNumberEditText;
import com.stripe.android.view.BecsDebitWidget;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.PostalCodeEditText;

final class ForwardingTextWatcherLibraryRoles implements TextWatcher {
	/**
	 * A kind that a method's switch does not handle falls through and does nothing.
	 */
	public final int kind;
	/**
	 * Cast to the class its kind expects, so a mismatched pair throws ClassCastException on the
	 * first edit.
	 */
	public final Object target;

	public ForwardingTextWatcherLibraryRoles(Object t, int k) {
		this.kind = k;
		this.target = t;
	}

	/**
	 * Runs once the Editable holds the new text; kind 1 is not handled here and kind 3 returns at
	 * once.
	 */
	public final void afterTextChanged(Editable s) {
		switch (this.kind) {
			case 3:
				return;

			// Any edit hides the account number's error state.
			case 4:

					((BecsDebitAccountNumberEditText) this.target).setShouldShowError(false);

				return;
			case 5:

					final BecsDebitWidget becsDebitWidget = (BecsDebitWidget) this.target;
					final ParamsValidityCallback validParamsCallback = becsDebitWidget.getValidParamsCallback();
					final String accountHolderName = becsDebitWidget.getViewBinding$payments_core_release().r.getFieldText$payments_core_release();
					final String email = becsDebitWidget.getViewBinding$payments_core_release().f.getEmail();
					final String bsbNumber = becsDebitWidget.getViewBinding$payments_core_release().d.getBsb$payments_core_release();
					final String accountNumber = becsDebitWidget.getViewBinding$payments_core_release().b.getAccountNumber();
					if (!StringChecks.isBlank(accountHolderName)) {
						if (email != null) {
							if (!StringChecks.isBlank(email)) {
								if (bsbNumber != null) {
									if (!StringChecks.isBlank(bsbNumber)) {
										if (accountNumber != null) {
											StringChecks.isBlank(accountNumber);
										}
									}
								}
							}
						}
					}
					validParamsCallback.getClass();

				return;

			case 6:

					CardInputWidget.a((CardInputWidget) this.target);

				return;

			case 7:

					((CardMultilineWidget) this.target).setShouldShowErrorIcon$payments_core_release(false);

				return;

			case 8:

					final CvcEditText cvcEditText = (CvcEditText) this.target;
					cvcEditText.setShouldShowError(false);
					// The error flag is cleared first. The completion callback then fires only
					// when C.c accepts the current value.
					if (cvcEditText.C.c(CvcEditText.c(cvcEditText).b)) {
						cvcEditText.getCompletionCallback$payments_core_release().invoke();
					}

				return;

			case 9:

					((PostalCodeEditText) this.target).setShouldShowError(false);

				return;

		}
	}

	/**
	 * No kind acts before a change; each case returns at once.
	 */
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		switch (this.kind) {
			case 3:
				return;

			case 4:

					return;

			case 5:

					return;

			case 6:

					return;

			case 7:

					return;

			case 8:

					return;

			case 9:

					return;

		}
	}

	/**
	 * Kinds 1 and 3 respond here, so the coupon button and the search child follow each keystroke.
	 */
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (this.kind) {
			case 1:

					final CouponDialog couponDialog = (CouponDialog) this.target;
					Log.d("TEXT_ENTER", "onTextChanged: " + s);
					// Any non-empty text counts, spaces included.
					if (s.toString().length() > 0) {
						// hasCode mirrors whether the field is non-empty and is reset on every
						// keystroke.
						couponDialog.hasCode = true;
						((TextView) couponDialog.binding.applyText).setTextColor(Color.parseColor("#ffa31a"));
					} else {
						couponDialog.hasCode = false;
						((TextView) couponDialog.binding.applyText).setTextColor(Color.parseColor("#d9d9d9"));
					}

				return;

			// Shows the child view held in w while the query is non-empty and sets it to GONE once
			// the query is cleared.
			case 3:

					((SearchView) this.target).w.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);

				return;

			case 4:
				return;
			case 5:
				return;
			case 6:
				return;
			case 7:
				return;
			case 8:
				return;
			case 9:
				return;
		}
	}
}
