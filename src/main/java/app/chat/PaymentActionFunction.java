/*
 * Wraps one of three actions on a PaymentSheetViewModel as a no-argument Kotlin function, chosen
 * by the index given at construction. Index 0 returns the filtered list of payment method types.
 * Index 1, and any other value, publishes a new state to the view model, then refreshes it and
 * returns Unit.
 */
package app.chat;

import java.util.ArrayList;

import app.payment.methods.PaymentMethodTypes;
import app.payment.processing.AccountState;
import app.payment.processing.EmptyState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentActionFunction implements Function0 {
    public final int caseIndex;
    public final PaymentSheetViewModel owner;

    public PaymentActionFunction(PaymentSheetViewModel owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Collects the payment method types that pass the configured filter modes
                PaymentSheetViewModel paymentSheetViewModel = this.owner;
                FilterConfig filters = paymentSheetViewModel.billing.filterHolder.config;
                Iterable methodTypes = PaymentMethodTypes.entries;
                ArrayList arrayList = new ArrayList();
                for (Object obj : methodTypes) {
                    PaymentMethodTypes methodType = (PaymentMethodTypes) obj;
                    FilterMode first = (FilterMode) filters.modes.get(StatusInfo.keyFor(methodType));
                    // A missing mode gives -1. Otherwise the mapping turns the mode's ordinal into
                    // 1, 2 or 3, or into 0 for an unmapped constant, which reaches the throw.
                    int i = first == null ? -1 : WhenMappings.$EnumSwitchMapping$0[first.ordinal()];
                    // Cases -1 and 1 keep the type only when settings are disabled or its save
                    // mode is Never; a missing save mode counts as not Never. Case 2 always keeps
                    // the type, and case 3 always drops it.
                    if (i != -1 && i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            continue;
                        }
                    } else if (paymentSheetViewModel.settings.enabled && filters.saveModes.get(StatusInfo.keyFor(methodType)) != SaveMode.Never) {
                        continue;
                    }
                    arrayList.add(methodType);
                }
                return arrayList;
            case 1:
                EmptyState emptyState = EmptyState.INSTANCE;
                PaymentSheetViewModel paymentSheetViewModel2 = this.owner;
                paymentSheetViewModel2.publish(emptyState);
                paymentSheetViewModel2.refresh();
                return Unit.INSTANCE;
            default:
                // Reached for any caseIndex other than 0 and 1; as in case 1, publish runs before
                // refresh.
                AccountState accountState = new AccountState(null, null, null, 7);
                PaymentSheetViewModel paymentSheetViewModel3 = this.owner;
                paymentSheetViewModel3.publish(accountState);
                paymentSheetViewModel3.refresh();
                return Unit.INSTANCE;
        }
    }
}
