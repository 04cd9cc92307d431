/*
 * Stores the arguments of a PaymentModes.couponCard call so the coupon card can be composed again
 * from a Function2. invoke treats its first argument as the Composer. It then calls couponCard on
 * the captured PaymentModes with the stored colours, amount, currency, label, price and the
 * confirm and cancel callbacks, in that order.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import theme.DynamicColors;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentModesContent implements Function2 {
    public final PaymentModes modes;
    public final DynamicColors state;
    public final String amount;
    public final String currency;
    public final String label;
    public final double price;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * Change flags of the first call. invoke always sets bit 0 and passes the result through
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changedFlags;
    
    public PaymentModesContent(final PaymentModes modes, final DynamicColors state, final String amount, final String currency, final String label, final double price, final Function0 onConfirm, final Function0 onCancel, final int changedFlags) {
        this.modes = modes;
        this.state = state;
        this.amount = amount;
        this.currency = currency;
        this.label = label;
        this.price = price;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // If the first argument is not a Composer, or the second is not a Number, the cast throws
        // ClassCastException before couponCard runs.
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int stable = PaymentModes.$stable;
        this.modes.couponCard(this.state, this.amount, this.currency, this.label, this.price, this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
