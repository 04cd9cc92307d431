package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity); the gender page (GenderSelectFragment). The page checks the host
 * against this type when it attaches.
 */
public interface FragmentCallback {
}
