/*
 * Fills the biorhythm screen with four scores delivered through a TaskDispatcher whose target must
 * be a BiorhythmFragment, otherwise each cast throws ClassCastException. Each score is written as
 * text. The first three also pick a red, yellow or green box layout, inflate it into a container,
 * colour their text view to match and set that box's progress to the score's magnitude. The fourth
 * score drives the fragment's loadingBar, and the run ends by hiding the loading indicator. It
 * touches views, so it must run on the main thread after the fragment's onViewCreated has filled
 * its fields.
 */
package calrolix.daily;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.TaskDispatcher;

public final class PredictionBarsUpdater implements Runnable {
    public final TaskDispatcher dispatcher;
    /**
     * Shown in titleView and charted in secondContainer.
     */
    public final int score1;
    /**
     * Shown in subtitleView and charted in firstContainer, not secondContainer.
     */
    public final int score2;
    /**
     * Shown in dateView and charted in thirdContainer.
     */
    public final int score3;
    /**
     * Shown in descriptionView and used only as the loadingBar progress, with no box or colour.
     */
    public final int score4;

    public PredictionBarsUpdater(TaskDispatcher taskDispatcher, int score1, int score2, int score3, int score4) {
        this.dispatcher = taskDispatcher;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.score4 = score4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View viewInflate;
        View viewInflate2;
        View viewInflate3;
        TaskDispatcher taskDispatcher = this.dispatcher;
        ((BiorhythmFragment) taskDispatcher.target).titleView.setText(String.valueOf(this.score1));
        ((BiorhythmFragment) taskDispatcher.target).subtitleView.setText(String.valueOf(this.score2));
        ((BiorhythmFragment) taskDispatcher.target).dateView.setText(String.valueOf(this.score3));
        ((BiorhythmFragment) taskDispatcher.target).descriptionView.setText(String.valueOf(this.score4));
        // The bands are: at most 25 is red, 26 to 60 is yellow and above 60 is green. The three
        // tests cover every int exactly once, so viewInflate is never null when its progress bar
        // is looked up; for example 25 is red, 26 and 60 are yellow and 61 is green.
        int i = this.score1;
        if (i <= 25) {
            // inflate with a non-null root attaches the box to that container and returns the
            // container, so the progress bar lookup searches the container.
            viewInflate = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_red_super, ((BiorhythmFragment) taskDispatcher.target).secondContainer);
            ((BiorhythmFragment) taskDispatcher.target).titleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.red_new));
        } else {
            viewInflate = null;
        }
        if (i > 25 && i <= 60) {
            viewInflate = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_yellow_super, ((BiorhythmFragment) taskDispatcher.target).secondContainer);
            ((BiorhythmFragment) taskDispatcher.target).titleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.yellow_new));
        }
        if (i > 60) {
            viewInflate = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_green_super, ((BiorhythmFragment) taskDispatcher.target).secondContainer);
            ((BiorhythmFragment) taskDispatcher.target).titleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.green_new));
        }
        ((ProgressBar) viewInflate.findViewById(R.id.progressBar)).setProgress(Math.abs(i));
        // Same banding for score2. A negative score such as -40 falls in red by its sign, yet its
        // bar shows 40 because the progress uses Math.abs.
        int i2 = this.score2;
        if (i2 <= 25) {
            viewInflate2 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_red_super, ((BiorhythmFragment) taskDispatcher.target).firstContainer);
            ((BiorhythmFragment) taskDispatcher.target).subtitleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.red_new));
        } else {
            viewInflate2 = null;
        }
        if (i2 > 25 && i2 <= 60) {
            viewInflate2 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_yellow_super, ((BiorhythmFragment) taskDispatcher.target).firstContainer);
            ((BiorhythmFragment) taskDispatcher.target).subtitleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.yellow_new));
        }
        if (i2 > 60) {
            viewInflate2 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_green_super, ((BiorhythmFragment) taskDispatcher.target).firstContainer);
            ((BiorhythmFragment) taskDispatcher.target).subtitleView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.green_new));
        }
        ((ProgressBar) viewInflate2.findViewById(R.id.progressBar)).setProgress(Math.abs(i2));
        // Same banding for score3, inflated into thirdContainer and colouring dateView.
        int i3 = this.score3;
        if (i3 <= 25) {
            viewInflate3 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_red_super, ((BiorhythmFragment) taskDispatcher.target).thirdContainer);
            ((BiorhythmFragment) taskDispatcher.target).dateView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.red_new));
        } else {
            viewInflate3 = null;
        }
        if (i3 > 25 && i3 <= 60) {
            viewInflate3 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_yellow_super, ((BiorhythmFragment) taskDispatcher.target).thirdContainer);
            ((BiorhythmFragment) taskDispatcher.target).dateView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.yellow_new));
        }
        if (i3 > 60) {
            viewInflate3 = LayoutInflater.from(((BiorhythmFragment) taskDispatcher.target).hostActivity).inflate(R.layout.biorythum_box_green_super, ((BiorhythmFragment) taskDispatcher.target).thirdContainer);
            ((BiorhythmFragment) taskDispatcher.target).dateView.setTextColor(((BiorhythmFragment) taskDispatcher.target).hostActivity.getResources().getColor(R.color.green_new));
        }
        ((ProgressBar) viewInflate3.findViewById(R.id.progressBar)).setProgress(Math.abs(i3));
        // The loading bar shows only the magnitude: -30 and 30 both set progress 30, and no colour
        // is applied.
        int i4 = this.score4;
        if (i4 < 0) {
            ((BiorhythmFragment) taskDispatcher.target).loadingBar.setProgress(Math.abs(i4));
        } else {
            ((BiorhythmFragment) taskDispatcher.target).loadingBar.setProgress(Math.abs(i4));
        }
        ((BiorhythmFragment) taskDispatcher.target).loadingIndicator.setVisibility(View.GONE);
    }
}
