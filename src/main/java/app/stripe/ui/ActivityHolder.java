/*
 * Keeps one FragmentActivity reference in a final field that is set once in the constructor.
 */
package app.stripe.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Wraps a {@link FragmentActivity}.
 */
public final class ActivityHolder {
    public final FragmentActivity activity;

    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
    }
}
