/*
 * Integer resource ids for the two slide animations of the Stripe 3DS2 challenge transition.
 */
package stripe.resources;

public abstract class StripeAnimationResources {

    public static final int stripe_3ds2_challenge_transition_slide_in = 2130772045;

    public static final int stripe_3ds2_challenge_transition_slide_out = 2130772046;
}
