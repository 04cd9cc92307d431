/*
 * Lets each billing form field share one Kotlin Function1 type for its text-change callback. The
 * selector picks which BillingBottomSheetKt setter receives the stored MutableState and the new
 * String value.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class BillingFieldUpdater implements Function1 {
    // Picks which billing form field this instance updates
    public final int selector;
    public final MutableState state;

    public BillingFieldUpdater(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming value must be a String, or the cast throws ClassCastException. For example,
        // selector 3 with "Pune" calls setCity with that text.
        switch (this.selector) {
            case 0:
                return BillingBottomSheetKt.setFirstName(this.state, (String) obj);
            case 1:
                return BillingBottomSheetKt.setLastName(this.state, (String) obj);
            case 2:
                return BillingBottomSheetKt.setAddress(this.state, (String) obj);
            case 3:
                return BillingBottomSheetKt.setCity(this.state, (String) obj);
            case 4:
                return BillingBottomSheetKt.setRegion(this.state, (String) obj);
            case 5:
                return BillingBottomSheetKt.setPostalCode(this.state, (String) obj);
            // Selectors 6 and up, and any negative selector, all update the country field.
            default:
                return BillingBottomSheetKt.setCountry(this.state, (String) obj);
        }
    }
}
