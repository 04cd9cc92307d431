/*
 * Runs when a premium report card is tapped in the PremiumPdfList activity. It checks
 * ProfileHelper.hasActiveProfile and starts one of two activities, using the list activity as the
 * context for the Intent. Afterwards it writes one debug log line and returns Unit.
 */
package app.pdf.compose;

import android.content.Intent;
import android.util.Log;

import app.support3.ProfileHelper;

import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdfCardOpener implements Function0 {
    /**
     * Both values of kind run identical steps, so its value does not change the route taken.
     */
    public final int kind;
    public final PremiumPdfList pdfList;
    public final CardItem cardItem;
    
    public PdfCardOpener(final PremiumPdfList pdfList, final CardItem cardItem, final int kind) {
        this.kind = kind;
        this.pdfList = pdfList;
        this.cardItem = cardItem;
    }
    
    // Opens the report details when a profile exists, otherwise asks the user to add one first
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // When a profile exists, the card's getOnTap value travels to PremiumPdfDetails
                // under the extra key report_id. When no profile exists, AddProfileForm is started
                // with the action string PREMIUM_PDF_LIST.
                if (ProfileHelper.hasActiveProfile()) {
                    this.pdfList.startActivity(new Intent(this.pdfList, PremiumPdfDetails.class).putExtra("report_id", this.cardItem.getOnTap()));
                }
                else {
                    this.pdfList.startActivity(new Intent(this.pdfList, AddProfileForm.class).setAction("PREMIUM_PDF_LIST"));
                }
                // The log line is written after either branch, so it appears whether or not a
                // profile exists.
                Log.d("TAG", "onCreate: ");
                return Unit.INSTANCE;
            }
            default: {
                if (ProfileHelper.hasActiveProfile()) {
                    this.pdfList.startActivity(new Intent(this.pdfList, PremiumPdfDetails.class).putExtra("report_id", this.cardItem.getOnTap()));
                }
                else {
                    this.pdfList.startActivity(new Intent(this.pdfList, AddProfileForm.class).setAction("PREMIUM_PDF_LIST"));
                }
                Log.d("TAG", "onCreate: ");
                return Unit.INSTANCE;
            }
        }
    }
}
