package app.sync.store;

import android.view.View;

import com.sellara.calrolix.Screens.MatchPdfLanding;

/**
 * Updates MatchPdfLanding's rating views. It touches views directly, so it must run on the main
 * thread.
 */
public final class MatchPdfRunnable implements Runnable {
    public MatchPdfRunnable(ResponseHandler handler, int action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 hides the progress bar and shows the rating bar.
            case 0:
                ((MatchPdfLanding)handler.target).progressBar.setVisibility(View.GONE);
                ((MatchPdfLanding)handler.target).ratingBar.setVisibility(View.VISIBLE);
                break;
            // Any other action fills the rating bar from rating's text. Float.parseFloat throws
            // NumberFormatException if that text is not a number.
            default:
                ((MatchPdfLanding) handler.target).ratingBar.setRating(Float.parseFloat(String.valueOf(((MatchPdfLanding)handler.target).rating)));
                ((MatchPdfLanding)handler.target).ratingLabel.setText(((MatchPdfLanding)handler.target).peopleCount + "");
                ((MatchPdfLanding)handler.target).reviewCountLabel.setText(((MatchPdfLanding)handler.target).downloadCount + "");
                break;
        }
    }

    public final ResponseHandler handler;
    public final int action;
}
