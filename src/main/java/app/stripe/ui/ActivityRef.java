/*
 * Stores a single FragmentActivity in a final field set at construction.
 */
package app.stripe.ui;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRef {
    public final FragmentActivity activity;

    public ActivityRef(FragmentActivity activity) {
        this.activity = activity;
    }
}
