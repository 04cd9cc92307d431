package app.binding;

// The role of DividerBinding that only the Stripe SDK's internals use: its horizontal divider
// (kind 1). The Stripe stand-in holds no such layout and no app class calls it, so it stays out of
// the build (build/excluded.txt).

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import resources.StripeResourceIds;

public final class DividerBindingLibraryRoles {
    private DividerBindingLibraryRoles() {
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

}
