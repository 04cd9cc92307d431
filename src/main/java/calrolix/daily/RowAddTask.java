/*
 * Builds one row of a MoonBiorhythmFragment table from views made beforehand and attaches it. Mode
 * 0 appends the row to leftTable and any other mode to rightTable, both reached through
 * owner.target. It adds views, so it must run on the main thread.
 */
package calrolix.daily;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.TaskDispatcher;

public final class RowAddTask implements Runnable {
    public final TableRow row;
    public final LinearLayout container;
    public final AvenirText label;
    public final AvenirText detail;
    public final AvenirText valueLabel;
    public final AvenirText extraLabel;
    public final int mode;
    public final TaskDispatcher owner;

    public RowAddTask(TaskDispatcher owner, LinearLayout container, AvenirText label, AvenirText detail, TableRow row, AvenirText valueLabel, AvenirText extraLabel, int i) {
        this.mode = i;
        this.owner = owner;
        this.container = container;
        this.label = label;
        this.detail = detail;
        this.row = row;
        this.valueLabel = valueLabel;
        this.extraLabel = extraLabel;
    }

    @Override
    public final void run() {
        // label and detail go together into container, which becomes the first cell, followed by
        // valueLabel and extraLabel, giving three cells per row in that order. No view may already
        // have a parent or addView throws, so each task can run only once.
        switch (this.mode) {
            case 0:
                this.container.addView(this.label);
                this.container.addView(this.detail);
                this.row.addView(this.container);
                this.row.addView(this.valueLabel);
                this.row.addView(this.extraLabel);
                ((MoonBiorhythmFragment) this.owner.target).leftTable.addView(this.row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            default:
                this.container.addView(this.label);
                this.container.addView(this.detail);
                this.row.addView(this.container);
                this.row.addView(this.valueLabel);
                this.row.addView(this.extraLabel);
                ((MoonBiorhythmFragment) this.owner.target).rightTable.addView(this.row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
        }
    }
}
