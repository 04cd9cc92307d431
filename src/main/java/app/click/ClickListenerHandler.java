package app.click;

import android.view.View;

import com.sellara.calrolix.view.activity.BlogsItemDetails;

/**
 * Click listener of a screen's control; kind picks the screen. Kind 10: the back card on
 * BlogsItemDetails' header closes the post, running the shared-element transition back.
 */
public final class ClickListenerHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((BlogsItemDetails) target).supportFinishAfterTransition();
    }
}
