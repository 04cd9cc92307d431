/*
 * Runnable that updates PdfLandingModify's rating views, read through handler.target, in one of
 * two modes chosen by the action code. Because it changes views, it has to run on the main thread.
 */
package app.sync.store;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.sellara.calrolix.Screens.PdfLandingModify;
import com.sellara.calrolix.utils.AvenirText;

public final class PdfLandingRunnable implements Runnable {
    public PdfLandingRunnable(ResponseHandler handler, int action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final void run() {
        // Action 0 swaps the progress bar for the rating bar.
        switch (action) {
            case 0:
                ((ProgressBar) ((PdfLandingModify) handler.target).binding.progressBar).setVisibility(View.GONE);
                ((RatingBar) ((PdfLandingModify) handler.target).binding.ratingBar).setVisibility(View.VISIBLE);
                break;
            // Any nonzero action shows the loaded values. The rating goes through String.valueOf
            // and then Float.parseFloat, so a value whose text is not a number throws
            // NumberFormatException. The label texts are copied as they are.
            default:
                ((RatingBar) ((PdfLandingModify) handler.target).binding.ratingBar).setRating(Float.parseFloat(String.valueOf(((PdfLandingModify) handler.target).averageRating)));
                ((AvenirText) ((PdfLandingModify) handler.target).binding.ratingLabel).setText(((PdfLandingModify) handler.target).ratingText);
                ((AvenirText) ((PdfLandingModify) handler.target).binding.reviewCountLabel).setText(((PdfLandingModify) handler.target).reviewCountText);
                break;
        }
    }

    public final ResponseHandler handler;
    public final int action;
}
