/*
 * Captures the full argument list of one of two billing composables so it can be rendered later as
 * a Kotlin Function2 of Composer and Int. The first constructor prepares the billing form bottom
 * sheet and the second the billing list; each sets the selector and fills the same fields. Some
 * fields change role between them, so invoke casts callback and extra back to what that
 * constructor stored. All other values pass through unchanged, ending with the three counts, the
 * Composer and the caller's Int.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.chatFirestore.astroChat.Profile;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

public final class BillingSheetContent implements Function2 {
    // 0: billing form bottom sheet, 1: billing list
    public final int selector;
    /**
     * Holds the trailing list argument for selector 0 but the leading list of billing items for
     * selector 1.
     */
    public final List items;
    /**
     * A Function2 for selector 0 and a Function1 save callback for selector 1.
     */
    public final Function callback;
    public final DynamicColors uiState;
    public final String heading;
    public final String amount;
    public final String currency;
    public final String note;
    public final String reference;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final String email;
    public final String phone;
    public final String userName;
    public final Profile profile;
    public final Profile secondaryProfile;
    public final String line1;
    public final String line2;
    public final String line3;
    /**
     * A Function0 for selector 0 and a list of payment modes for selector 1.
     */
    public final Object extra;
    public final String footer;
    public final String terms;
    public final int firstCount;
    public final int secondCount;
    public final int thirdCount;

    /**
     * For the form sheet, the Function0 is kept in extra and the last List in items, which is the
     * reverse of the list constructor.
     */
    public BillingSheetContent(Function2 function2, Function0 function0, String str, String str2, String str3, String str4, String str5, boolean z, boolean z2, String str6, String str7, String str8, Profile profile, Profile profile2, DynamicColors onBackground, String str9, String str10, String str11, List list, String str12, String str13, int i, int i2, int i3) {
        this.selector = 0;
        this.callback = function2;
        this.extra = function0;
        this.heading = str;
        this.amount = str2;
        this.currency = str3;
        this.note = str4;
        this.reference = str5;
        this.isLoading = z;
        this.isEnabled = z2;
        this.email = str6;
        this.phone = str7;
        this.userName = str8;
        this.profile = profile;
        this.secondaryProfile = profile2;
        this.uiState = onBackground;
        this.line1 = str9;
        this.line2 = str10;
        this.line3 = str11;
        this.items = list;
        this.footer = str12;
        this.terms = str13;
        this.firstCount = i;
        this.secondCount = i2;
        this.thirdCount = i3;
    }

    /**
     * For the list, list2 goes into items and the later list into extra; invoke passes extra on as
     * the payment modes.
     */
    public BillingSheetContent(List list2, Function1 function1, DynamicColors dynamicColors, String str, String str2, String str3, String str4, String str5, boolean z, boolean z2, String str6, String str7, String str8, Profile profile, Profile profile2, String str9, String str10, String str11, List list, String str12, String str13, int i, int i2, int i3) {
        this.selector = 1;
        this.items = list2;
        this.callback = function1;
        this.uiState = dynamicColors;
        this.heading = str;
        this.amount = str2;
        this.currency = str3;
        this.note = str4;
        this.reference = str5;
        this.isLoading = z;
        this.isEnabled = z2;
        this.email = str6;
        this.phone = str7;
        this.userName = str8;
        this.profile = profile;
        this.secondaryProfile = profile2;
        this.line1 = str9;
        this.line2 = str10;
        this.line3 = str11;
        this.extra = list;
        this.footer = str12;
        this.terms = str13;
        this.firstCount = i;
        this.secondCount = i2;
        this.thirdCount = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                Function2 function2 = (Function2) this.callback;
                Function0 function0 = (Function0) this.extra;
                Composer composer = (Composer) obj;
                // The second argument must be an Integer; unboxing a null one throws
                // NullPointerException.
                int i = (Integer) obj2;
                return BillingBottomSheetKt.invokeBillingFormBottomSheet(function2, function0, this.heading, this.amount, this.currency, this.note, this.reference, this.isLoading, this.isEnabled, this.email, this.phone, this.userName, this.profile, this.secondaryProfile, this.uiState, this.line1, this.line2, this.line3, this.items, this.footer, this.terms, this.firstCount, this.secondCount, this.thirdCount, composer, i);
            }

            default: {
                Function1 onSave = (Function1) this.callback;
                List paymentModes = (List) this.extra;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // Items come first here and payment modes later, matching where the list
                // constructor stored them.
                return BillingBottomSheetKt.invokeBillingList(this.items, onSave, this.uiState, this.heading, this.amount, this.currency, this.note, this.reference, this.isLoading, this.isEnabled, this.email, this.phone, this.userName, this.profile, this.secondaryProfile, this.line1, this.line2, this.line3, paymentModes, this.footer, this.terms, this.firstCount, this.secondCount, this.thirdCount, composer, i);
            }
        }

    }
}
