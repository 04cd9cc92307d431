/*
 * Stores the arguments of a PaymentModes.paymentButton call so the button can be composed again
 * from a Function2. invoke takes the Composer from its first argument. It then passes label, click
 * callback, description, colours and price, in that order, to paymentButton on the captured
 * PaymentModes.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import theme.DynamicColors;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentOptionsContent implements Function2 {
    public final PaymentModes modes;
    public final String label;
    public final Function0 onClick;
    public final String description;
    public final DynamicColors state;
    public final double price;
    /**
     * Caller's change flags. Bit 0 is set before updateChangedFlags, so 2 becomes 3 and 3 stays 3.
     */
    public final int changedFlags;
    
    public PaymentOptionsContent(final PaymentModes modes, final String label, final Function0 onClick, final String description, final DynamicColors state, final double price, final int changedFlags) {
        this.modes = modes;
        this.label = label;
        this.onClick = onClick;
        this.description = description;
        this.state = state;
        this.price = price;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int stable = PaymentModes.$stable;
        this.modes.paymentButton(this.label, this.onClick, this.description, this.state, this.price, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
