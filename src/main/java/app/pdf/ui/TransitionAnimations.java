/*
 * Re-exports two transition resource ids, named fade in and fade out, from another resource class.
 */
package app.pdf.ui;

public abstract class TransitionAnimations {
    public static final int FADE_IN = E8.m.stripe_transition_fade_in;
    public static final int FADE_OUT = E8.m.stripe_transition_fade_out;
}
