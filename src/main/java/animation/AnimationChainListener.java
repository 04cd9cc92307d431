package animation;

import android.view.animation.Animation;

import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;

/**
 * Chains the sign-in screen's logo animations: when one ends, the logo starts the next. kind 0
 * follows the first bounce, kind 1 the second; both hand on the same way.
 */
public final class AnimationChainListener implements Animation.AnimationListener {
    public final ProfileSync sync;
    public final Animation next;
    public final int kind;

    public AnimationChainListener(ProfileSync sync, Animation next, int kind) {
        this.sync = sync;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sync.logoImage.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
