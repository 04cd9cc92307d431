package place;

/**
 * A screen that reloads its panchang for a date and place chosen in chart2.BirthDetailsDialog;
 * the dialog only proceeds when its host is one.
 */
public interface DebtsContentRecompose {
}
