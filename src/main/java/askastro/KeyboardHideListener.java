package askastro;

import android.view.MotionEvent;
import android.view.View;

import com.sellara.calrolix.askastro.AskedQuestionView;

/** Touching anything but a text field hides the keyboard of AskedQuestionView. */
public final class KeyboardHideListener implements View.OnTouchListener {
    public final AskedQuestionView view;

    public KeyboardHideListener(AskedQuestionView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.hideKeyboard(v);
        return false;
    }
}
