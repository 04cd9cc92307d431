/*
 * Applies a switch's checked state to one of two screens. On the significators screen it stores a
 * flag and redraws from the last response. On the product sheet it changes which input fields show
 * and sets a flag that skips the name check.
 */
package app.astro.handlers;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.shop.address.ProductBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One listener class serves two screens: type 0 expects a KpSignificatorsFragment, any other type a
 * ProductBottomSheet, and the wrong fragment makes the cast throw.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Fragment fragment;

    public ToggleCheckListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                KpSignificatorsFragment significatorsFragment = (KpSignificatorsFragment) fragment;
                // The flag is stored before populate runs, so it is in place for the redraw. When
                // no response has arrived yet, nothing is redrawn.
                significatorsFragment.showSignificators = isChecked;
                if (significatorsFragment.lastResponse != null) {
                    KpSignificatorsFragment.populate(significatorsFragment, significatorsFragment.lastResponse);
                }
                break;
            default:
                ProductBottomSheet productBottomSheet = (ProductBottomSheet) fragment;
                // Checking hides firstActionView, empties the text of secondActionView and
                // bodyView, and sets skipNameCheck. Unchecking shows firstActionView and bodyView
                // again and clears the flag, but the emptied text is not restored, and neither
                // branch changes secondActionView's visibility.
                if (isChecked) {
                    ((ConstraintLayout) productBottomSheet.binding.firstActionView).setVisibility(View.GONE);
                    ((TextInputLayout) productBottomSheet.binding.secondActionView).getEditText().setText("");
                    ((TextInputLayout) productBottomSheet.binding.bodyView).getEditText().setText("");
                    productBottomSheet.skipNameCheck = true;
                } else {
                    ((ConstraintLayout) productBottomSheet.binding.firstActionView).setVisibility(View.VISIBLE);
                    ((TextInputLayout) productBottomSheet.binding.bodyView).setVisibility(View.VISIBLE);
                    productBottomSheet.skipNameCheck = false;
                }
                break;
        }
    }
}
