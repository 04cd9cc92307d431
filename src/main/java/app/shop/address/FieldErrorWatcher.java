/*
 * Keeps the required-field error on one address form input in step with its text: an empty field
 * shows a prompt such as "Enter city", and a filled one clears it. The field index picks both the
 * TextInputLayout in the fragment's binding and the prompt. The same check runs in
 * beforeTextChanged and again in onTextChanged, and afterTextChanged then routes the final text to
 * a per-field hook. One watcher serves one field, and the fragment's binding must be set before
 * any text change reaches it.
 */
package app.shop.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldErrorWatcher implements TextWatcher {
    /**
     * Index from 0 to 7, in the order name, email, mobile number, address, city, zipcode, country,
     * state, as the prompts below show. Any value past 6 lands on the state input in the two error
     * passes.
     */
    public final int field;
    /**
     * Read afresh on every callback, so its binding must not be null while the watched text can
     * change.
     */
    public final AddressFormFragment fragment;

    public FieldErrorWatcher(AddressFormFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Here text is the content before the edit, so this pass reflects the old value.
        // onTextChanged runs next for the same edit with the new value and repeats the check, so
        // the visible error ends up matching the new text. For example, deleting the only letter
        // of a name makes this pass clear the error (length 1), and the next pass shows "Enter
        // name" (length 0).
        switch (field) {
            case 0: {
                // Any length above zero counts as filled, so a field holding only spaces clears
                // the error.
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setError("Enter name");
                }
                break;
            }
            case 1: {
                // With errorEnabled false the layout drops its error line; the else branch turns
                // it back on before setting the prompt.
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setError("Enter email address");
                }
                break;
            }
            case 2: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setError("Enter mobile number");
                }
                break;
            }
            // Field 3 is held in the binding as headerGroup; it must still be a TextInputLayout,
            // or the cast fails on the first keystroke.
            case 3: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.headerGroup).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.headerGroup).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.headerGroup).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.headerGroup).setError("Enter address");
                }
                break;
            }
            case 4: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setError("Enter city");
                }
                break;
            }
            case 5: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setError("Enter zipcode");
                }
                break;
            }

            case 6: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setError("Enter country");
                }
                break;
            }

            // Catches 7 and every other value outside 0 to 6, negative ones included, and maps
            // them all to inputLayoutExtra with the state prompt.
            default: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setError("Enter state");
                }
                break;
            }
        }
    }

    /**
     * Runs after beforeTextChanged for each edit, with the new text, so its result is the one left
     * on screen. The branches mirror beforeTextChanged exactly, so a change to a field's layout or
     * prompt must be made in both.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Example: typing "1" into an empty zipcode field (index 5) gives length 1 here, so
        // inputLayoutNotes loses its "Enter zipcode" error.
        switch (field) {
            case 0: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutHairColor).setError("Enter name");
                }
                break;
            }
            case 1: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutWeight).setError("Enter email address");
                }
                break;
            }
            case 2: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutBiography).setError("Enter mobile number");
                }
                break;
            }
            case 3: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.headerGroup).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.headerGroup).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.headerGroup).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.headerGroup).setError("Enter address");
                }
                break;
            }
            case 4: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutAge).setError("Enter city");
                }
                break;
            }
            case 5: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutNotes).setError("Enter zipcode");
                }
                break;
            }

            case 6: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutHeight).setError("Enter country");
                }
                break;
            }

            // Same default as in beforeTextChanged: index 7 and anything outside 0 to 6 go to the
            // state input.
            default: {
                if (text.length() > 0) {
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setErrorEnabled(false);
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setError(null);
                } else {
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setErrorEnabled(true);
                    ((TextInputLayout) fragment.binding.inputLayoutExtra).setError("Enter state");
                }
                break;
            }
        }
    }

    /**
     * Called once the edit is applied, after both error passes; it only hands the editable to the
     * hook for this field.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Unlike the two methods above there is no default branch, so an index outside 0 to 7
        // reaches no hook here, even though it still drives the state error.
        switch (field) {
            case 0: {
                onNameEdited(editable);
                break;
            }
            case 1: {
                onEmailEdited(editable);
                break;
            }
            case 2: {
                onPhoneEdited(editable);
                break;
            }
            case 3: {
                onAddressEdited(editable);
                break;
            }

            case 4: {
                onCityEdited(editable);
                break;
            }

            case 5: {
                onZipEdited(editable);
                break;
            }

            case 6: {
                onCountryEdited(editable);
                break;
            }

            // Index 7 is the only value that reaches the state hook; in the error passes it shares
            // the default branch.
            case 7: {
                onStateEdited(editable);
                break;
            }
        }
    }

    /**
     * Receives the editable for field 0 after both error passes have run for that edit.
     */
    private void onNameEdited(Editable editable) {
    }

    private void onEmailEdited(Editable editable) {
    }

    private void onPhoneEdited(Editable editable) {
    }

    private void onAddressEdited(Editable editable) {
    }

    private void onCityEdited(Editable editable) {
    }

    private void onZipEdited(Editable editable) {
    }

    private void onCountryEdited(Editable editable) {
    }

    /**
     * Reached only for index 7.
     */
    private void onStateEdited(Editable editable) {
    }
}
