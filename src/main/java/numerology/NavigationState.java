package numerology;

/**
 * The numerology reply of the active profile, shared by NumerologyMainModify and its tabs: the
 * numbers table (the numero_table object as JSON text, and its radical number) and the text of
 * each report tab. ResultObserver fills the one shared instance before the pager is built.
 */
public final class NavigationState {
    public static NavigationState instance;

    public String radicalNumber;
    public String numeroTable;
    public String reportDescription;
    public String favTimeDescription;
    public String placeVastuDescription;
    public String fastsDescription;
    public String favLordDescription;
    public String favMantraDescription;
}
