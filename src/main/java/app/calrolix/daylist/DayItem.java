/*
 * Mutable row record for DayListAdapter: up to five names, a date text shown as the title, and
 * formatType, which picks how many names the subtitle joins.
 */
package app.calrolix.daylist;

public final class DayItem {

    public String first;

    public String second;

    public String third;

    public String fourth;

    public String fifth;

    public String dateText;

    public int formatType;

    /**
     * DayListAdapter writes this on its highlightedItem to remember which row holds the highlight.
     */
    public int position;

    public DayItem(String first, String second, String third, String fourth, String fifth, String dateText, int formatType) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.dateText = dateText;
        this.formatType = formatType;
    }

    public DayItem(String first, String dateText) {
        this.first = first;
        this.dateText = dateText;
        // Format 0 makes the subtitle show first alone.
        this.formatType = 0;
    }

    public DayItem() {
    }
}
