/*
 * A view binding whose root is a FrameLayout. The constructor accepts a PrimaryButton but does not
 * store it, so getRoot returns only the frame.
 */
package app.paymentsheet.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameLayoutBinding(FrameLayout frameLayout, PrimaryButton primaryButton) {
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
