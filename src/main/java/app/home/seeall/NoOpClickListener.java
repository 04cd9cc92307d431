package app.home.seeall;

import android.view.View;

/**
 * Clicking does nothing except throw NullPointerException when the adapter is null.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;

    public NoOpClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // only a null check on the adapter, nothing else happens
        this.adapter.getClass();
    }
}
