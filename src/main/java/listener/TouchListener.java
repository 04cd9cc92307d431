package listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the onboarding pager (kind 1): it takes every touch, so the pages cannot be swiped and
 * move only through their own buttons, which hand the entered values on.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
