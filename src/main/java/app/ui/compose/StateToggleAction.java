package app.ui.compose;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handler that writes a fixed value into one MutableState. kind selects the value, and every kind
 * from 22 up behaves like the default branch.
 */
public final class StateToggleAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateToggleAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        // Several kinds share the same effect, but callers pick behaviour by number, so the cases
        // must not be renumbered.
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Clears the state to null, not FALSE. Readers that unbox it, like kinds 12 and
                // 14, fail on that value.
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Unlike the other kinds, this returns whatever d returns instead of Unit.
                return BasicTextContextMenuProviderKt.d(state);
            case 12:
                // Flips the stored Boolean. Unboxing throws if the state holds null, such as kind
                // 5 writes.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // Same toggle as kind 12, with the same failure on a null value.
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                } else {
                    state.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                {
                    int paymentState = PaymentModes.paymentState;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    int detailsState = PremiumPdfProfileDetails.detailsState;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    int detailsState = PremiumPdfProfileDetails.detailsState;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int detailsState = PremiumPdfProfileDetails.detailsState;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
