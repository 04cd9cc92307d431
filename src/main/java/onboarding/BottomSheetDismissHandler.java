package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity); the name page (NameEntryFragment), which steps back to page 0 through it. The page checks the host
 * against this type when it attaches.
 */
public interface BottomSheetDismissHandler {
}
