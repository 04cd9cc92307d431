package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity); the name page (NameEntryFragment), which moves the pager through it. The page checks the host
 * against this type when it attaches.
 */
public interface ProfileSelectionHandler {
}
