package onboarding;

/**
 * Implemented by the onboarding host (NewSliderActivity). The place page (BirthDetailsFragment)
 * hands the name, gender, date and time back through it to return to the date and time page.
 */
public interface OnTimedSelectedListener {
    void onNextFrag(int gender, String firstName, String lastName, int day, int month, int year, int hour, int minute);
}
