/*
 * Handles a click by asking the shared callback router to select tab 4.
 */
package app.drawer;

import android.view.View;

import app.callback2.CallbackRouter;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        CallbackRouter.getInstance().selectTab(4);
    }
}
