package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.StripeResourceIds;

public final class DividerBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type the root is returned as.
    public final int kind;
    public final @NonNull View rootTwo;

    public DividerBinding(@NonNull View view, int kind) {
        this.kind = kind;
        this.rootTwo = view;
    }

    /**
     * Inflates against viewGroup without attaching. The view takes its layout params from
     * viewGroup but is not added to it. Builds kind 1, which getRoot returns uncast.
     */
    @NonNull
    public static DividerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(StripeResourceIds.stripe_horizontal_divider, viewGroup, false);
        if (view != null) {
            return new DividerBinding(view, 1);
        }
        throw new NullPointerException("rootView");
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
