/*
 * Row model for the seeall lists: each constructor fills a different subset of fields and sets
 * type to say which subset was filled; any field a constructor skips stays null or zero.
 */
package app.home.seeall;

public final class ReportItem {
    public int position;
    public final int type;
    public int count;
    public String label;
    public int price;
    public int tabNum;
    public String name;
    public String place;
    public String time;
    public String date;
    public String title;
    public String subtitle;
    public String amount;
    public String endYear;
    public String description;

    public ReportItem(String label, int type, int position, int count, int price) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.label = label;
        this.price = price;
    }

    public ReportItem(int position, int count, String label) {
        // Rows built from position, count and label always get type 6.
        this.type = 6;
        this.position = position;
        this.count = count;
        this.label = label;
    }

    public ReportItem(String title, int count, int tabNum) {
        // Type 5 rows get fixed text and amount values, and position stays 0, so a click listener
        // reading it passes 0.
        this.type = 5;
        this.description = "StaticVariable.ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF";
        this.label = "RUDRAKSHA";
        this.title = title;
        this.amount = "2500";
        this.count = count;
        this.tabNum = tabNum;
        this.endYear = "2100";
    }

    public ReportItem(int position, int count, String label, String subtitle) {
        // Type 9 rows add a subtitle to the position, count and label set.
        this.type = 9;
        this.position = position;
        this.label = label;
        this.subtitle = subtitle;
        this.count = count;
    }

    public ReportItem(String name, int type, String place, String time, String date) {
        // The caller supplies the type here, while position and count both stay 0.
        this.type = type;
        this.name = name;
        this.place = place;
        this.time = time;
        this.date = date;
    }
}
