/*
 * Declares an empty final class with no fields or methods.
 */
package app.stripe.hcaptcha;

public final class ChallengeConstants {
}
