package app.stripe.ui;

import stripe.resources.StripeAnimationResources;

/**
 * Transition animations for the 3DS2 challenge screen.
 */
public abstract class TransitionAnimations {
    /**
     * Animation for a standard transition in.
     */
    public static final int slideInAnimation = StripeAnimationResources.stripe_3ds2_challenge_transition_slide_in;

    /**
     * Animation for a standard transition out.
     */
    public static final int slideOutAnimation = StripeAnimationResources.stripe_3ds2_challenge_transition_slide_out;
}
