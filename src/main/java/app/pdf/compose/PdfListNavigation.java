/*
 * Handles the two navigation actions of the PremiumPdfList activity, chosen by kind. Each action
 * returns Unit.
 */
package app.pdf.compose;

import android.content.Intent;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdfListNavigation implements Function0 {
    // 0 closes the list screen, any other value opens the astrologer chat
    public final int kind;
    public final PremiumPdfList pdfList;
    
    public PdfListNavigation(final PremiumPdfList pdfList, final int kind) {
        this.kind = kind;
        this.pdfList = pdfList;
    }
    
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // finish closes the list activity that owns this callback, and nothing further
                // runs here.
                this.pdfList.finish();
                return Unit.INSTANCE;
            }
            default: {
                // The Intent is built with the list activity as its context and targets AskAstro;
                // the list stays open underneath.
                this.pdfList.startActivity(new Intent(this.pdfList, AskAstro.class));
                return Unit.INSTANCE;
            }
        }
    }
}
