package tasks;

import android.view.View;

import app.calrolix.ui2.PlanetDetailFragment;
import app.callback2.CallbackRouter;

import org.json.JSONObject;

/**
 * Runs one screen update on the UI thread; kind picks the screen. Kind 12: the house report of
 * one planet for PlanetDetailFragment (holder is the CallbackRouter that fetched it, payload the
 * reply): the report text replaces the progress bar.
 */
public final class RatingPromptTask implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object payload;

    public RatingPromptTask(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        PlanetDetailFragment fragment = (PlanetDetailFragment) ((CallbackRouter) holder).target;
        fragment.headingView.setText(((JSONObject) payload).optString("house_report"));
        fragment.progressBar.setVisibility(View.GONE);
        fragment.container.setVisibility(View.VISIBLE);
    }
}
