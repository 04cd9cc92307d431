package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity); the date and time page (BirthDateTimeFragment), which hands the chosen date and time on to the place page through it. The page checks the host
 * against this type when it attaches.
 */
public interface OnDateSelectedCallback {
}
