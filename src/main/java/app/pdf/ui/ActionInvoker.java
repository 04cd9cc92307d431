/*
 * Implements one no-argument callback whose behaviour $id chooses, with the four untyped arguments
 * cast differently in each branch. Branch 0 forwards three State values to a three-argument
 * function, and branch 6 opens the coupon screen through an activity-result launcher. Branches 7
 * and 8 reset compose state, and branch 10 toggles a string in a selection list capped at three.
 * Any other id forwards a string and launches a sheet coroutine. Callers must pass the argument
 * types that the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.pdf.ui;

import androidx.compose.runtime.State;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.pdf.compose.SheetVisibilityLambda;

/**
 * Actions of the payment page, the coupon page and the report form's sheets, chosen by $id (the
 * library-internal actions of the same merged class stand in ActionInvokerLibraryRoles.java).
 */
public final class ActionInvoker implements Function0 {
    /**
     * Ids 0, 6, 7, 8 and 10 have their own branches, and every other id takes the default branch.
     */
    public final int $id;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ActionInvoker(Object arg0, Object arg1, Object arg2, Object arg3, int id) {
        this.$id = id;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // The states are read when invoke runs, not at construction, so the function sees
                // their latest values. Its result is returned instead of Unit.
                return ((Function3) this.arg0).invoke(((State) this.arg1).getValue(), ((State) this.arg2).getValue(), ((State) this.arg3).getValue());
            case 6:
                Context context = (Context) this.arg0;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.arg1;
                PremiumPdfUserReportData premiumPdfUserReportData = (PremiumPdfUserReportData) this.arg2;
                String str = (String) this.arg3;
                Intent intent = new Intent(context, PaymentCoupon.class);
                // Without report data, the amount, product type and report name are all put as
                // null extras. Only the currency symbol always comes straight from arg3.
                intent.putExtra("REPORT_AMOUNT", premiumPdfUserReportData != null ? Double.valueOf(premiumPdfUserReportData.getDicountedPrice()) : null);
                intent.putExtra("CURRENCY_SYMBOL", str);
                intent.putExtra("PRODUCT_TYPE", premiumPdfUserReportData != null ? premiumPdfUserReportData.getProductType() : null);
                intent.putExtra("REPORT_NAME", premiumPdfUserReportData != null ? premiumPdfUserReportData.getReportName() : null);
                // Launching through the launcher sends the coupon screen's result back to the
                // callback registered with that launcher.
                managedActivityResultLauncher.launch(intent);
                return Unit.INSTANCE;
            case 7:
                PremiumPdfUserReportData premiumPdfUserReportData2 = (PremiumPdfUserReportData) this.arg0;
                MutableState mutableState = (MutableState) this.arg1;
                MutableState mutableState2 = (MutableState) this.arg2;
                MutableState mutableState3 = (MutableState) this.arg3;
                // Resets to defaults: arg1 to null, arg2 to 0.0, and arg3 to the report's
                // discounted price, or to 0 when there is no report.
                mutableState.setValue(null);
                mutableState2.setValue(0.0d);
                mutableState3.setValue(premiumPdfUserReportData2 != null ? premiumPdfUserReportData2.getDicountedPrice() : 0);
                return Unit.INSTANCE;
            case 8:
                Function0 function0 = (Function0) this.arg0;
                MutableState mutableState4 = (MutableState) this.arg1;
                MutableState mutableState5 = (MutableState) this.arg2;
                MutableState mutableState6 = (MutableState) this.arg3;
                // arg3 is cleared before the callback runs, so the callback already sees it as
                // false. arg1 and arg2 are reset only after the callback returns.
                mutableState6.setValue(Boolean.FALSE);
                function0.invoke();
                mutableState4.setValue(Boolean.FALSE);
                mutableState5.setValue(null);
                return Unit.INSTANCE;
            case 10:
                List list = (List) this.arg0;
                String str2 = (String) this.arg1;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.arg2;
                SheetState sheetState2 = (SheetState) this.arg3;
                // Toggles str2 with a cap of three. With [a, b], choosing c adds it, and because
                // the size is now 3 the sheet coroutine is launched. Choosing a removes it, and
                // with three values chosen a fourth new value is ignored.
                if (list.contains(str2)) {
                    list.remove(str2);
                } else if (list.size() < 3) {
                    list.add(str2);
                    if (list.size() == 3) {
                        // The coroutine is launched only on the add that reaches exactly three,
                        // not on later removals or ignored taps.
                        BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(13, sheetState2));
                    }
                }
                return Unit.INSTANCE;
            // Calls the Function1 in arg0 with the string in arg1 first. It then launches a
            // coroutine that runs variant 19 of SheetVisibilityLambda on the sheet state, and
            // launch returns without waiting for it.
            default:
                ((Function1) this.arg0).invoke((String) this.arg1);
                BuildersKt.launch((CoroutineScope) this.arg2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(19, (SheetState) this.arg3));
                return Unit.INSTANCE;
        }
    }
}
