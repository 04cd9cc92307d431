package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity); the date and time page (BirthDateTimeFragment), which goes back to the name summary through it. The page checks the host
 * against this type when it attaches.
 */
public interface ProfileSummaryListener {
}
