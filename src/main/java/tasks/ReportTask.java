package tasks;

import android.view.View;

import app.calrolix.ui2.AscendantReportFragment;
import app.dispatch3.ResultHandler;

/**
 * Shows a text report on the UI thread; kind picks the screen. Kind 23: the ascendant report of
 * AscendantReportFragment (holder is the ResultHandler that fetched it, first the ascendant, second
 * the report text): the texts are written and the report replaces the progress bar.
 */
public final class ReportTask implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ReportTask(int kind, Object holder, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        AscendantReportFragment fragment = (AscendantReportFragment) ((ResultHandler) holder).target;
        fragment.firstText.setText((String) first);
        fragment.secondText.setText((String) second);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.container.setVisibility(View.VISIBLE);
    }
}
