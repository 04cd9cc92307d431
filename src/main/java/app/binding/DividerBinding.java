package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The payment gateway screen's root (kind 0, PaymentGateway). The Stripe divider role (kind 1) is
 * in DividerBindingLibraryRoles.
 */
public final class DividerBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type the root is returned as.
    public final int kind;
    public final @NonNull View rootTwo;

    public DividerBinding(@NonNull View view, int kind) {
        this.kind = kind;
        this.rootTwo = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only kind 0 requires a ConstraintLayout. Any other kind returns the view whatever its
        // type.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) rootTwo;
            default:
                return rootTwo;
        }
    }
}
