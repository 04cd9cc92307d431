package tasks;

import android.view.View;

import app.calrolix.ui2.AscendantReportFragment;
import app.dispatch3.ResultHandler;

import calrolix.daily.MoonBiorhythmFragment;

import com.sellara.calrolix.view.TaskDispatcher;

import org.json.JSONObject;

/**
 * Shows a text report on the UI thread; kind picks the screen. Kind 23: the ascendant report of
 * AscendantReportFragment (holder is the ResultHandler that fetched it, first the ascendant, second
 * the report text): the texts are written and the report replaces the progress bar. Kind 13: the
 * birth bird of MoonBiorhythmFragment's moon biorhythm (holder the TaskDispatcher that fetched it,
 * first the reply, second its birth_pakshi_details): the bird and the name letters, ruling days,
 * enemies and friends the dispatcher read from it.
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
        if (kind == 13) {
            MoonBiorhythmFragment biorhythm = (MoonBiorhythmFragment) ((TaskDispatcher) holder).target;
            biorhythm.statusView.setText(((JSONObject) second).optString("pakshi"));
            biorhythm.sectionTitleView.setText(biorhythm.sectionTitle);
            biorhythm.dateView.setText(biorhythm.date);
            biorhythm.nameView.setText(biorhythm.name);
            biorhythm.signView.setText(biorhythm.sign);
            biorhythm.valueView.setText(biorhythm.value);
            return;
        }
        AscendantReportFragment fragment = (AscendantReportFragment) ((ResultHandler) holder).target;
        fragment.firstText.setText((String) first);
        fragment.secondText.setText((String) second);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.container.setVisibility(View.VISIBLE);
    }
}
