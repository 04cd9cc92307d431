/*
 * A callback for the report range dialog, reporting either cancellation or the chosen year-range
 * string.
 */
package app.report.dialog;

public interface ReportRangeListener {
    void onCancel();

    void onYearSelected(String yearRange);
}
