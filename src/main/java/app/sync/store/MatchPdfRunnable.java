package app.sync.store;

import com.sellara.calrolix.Screens.MatchPdfLanding;

/**
 * Updates MatchPdfLanding's rating views. It touches views directly, so it must run on the main
 * thread.
 */
public final class MatchPdfRunnable implements Runnable {
    public MatchPdfRunnable(ResponseHandler clientId, int action) {
        this.clientId = clientId;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 hides the progress bar (8 is GONE) and shows the rating bar (0 is VISIBLE).
            case 0:
                ((MatchPdfLanding)clientId.target).progressBar.setVisibility(8);
                ((MatchPdfLanding)clientId.target).ratingBar.setVisibility(0);
                break;
            // Any other action fills the rating from zoneOffset's text. Float.parseFloat throws
            // NumberFormatException if that text is not a number.
            default:
                ((MatchPdfLanding) clientId.target).ratingBar.setRating(Float.parseFloat(String.valueOf(((MatchPdfLanding)clientId.target).zoneOffset)));
                ((MatchPdfLanding)clientId.target).ratingLabel.setText(((MatchPdfLanding)clientId.target).languageCode + "");
                ((MatchPdfLanding)clientId.target).reviewCountLabel.setText(((MatchPdfLanding)clientId.target).currencyCode + "");
                break;
        }
    }

    public final ResponseHandler clientId;
    public final int action;
}
