/*
 * Restart lambda for four composables that share one class. Each constructor fixes kind and
 * spreads its arguments over the same generic slots. invoke casts them back and calls the matching
 * composable with the Composer from p0. Kind 0 calls NaamJapKt.SideSheet, 1 calls H_2.b, 2 calls
 * b_2.c, and any other kind calls PaymentModesContent on the stored PaymentModes. Because the
 * slots are reused, a slot's type depends on kind, so a constructor and its branch must be changed
 * together.
 */
package com.sellara.calrolix.newFlow.naamJapCounter;

import J7.b0_2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;

import app.profile2.W_2;

import e8.H_2;

import h6.b_2;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NaamJapComposeContent implements Function2 {
    public final int kind;
    /**
     * Kinds 0, 2 and 3 store a Function1 here, and kind 1 stores its second Function3.
     */
    public final Function callback;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The changed mask from the composable's first call, re-flagged in invoke before it is passed
     * on.
     */
    public final int changedBits;
    /**
     * The one boolean parameter that each of the four composables takes, kept unboxed so it needs
     * no cast.
     */
    public final boolean visible;

    /**
     * Kind 2 puts the Modifier in second, ahead of the two Function1s, which are split between
     * callback and third.
     */
    public NaamJapComposeContent(W_2 data, boolean visible, Modifier modifier, Function1 function1, Function1 secondFunction1, c6.m options, int changedBits) {
        this.kind = 2;
        this.first = data;
        this.visible = visible;
        this.second = modifier;
        this.callback = function1;
        this.third = secondFunction1;
        this.fourth = options;
        this.changedBits = changedBits;
    }

    /**
     * Kind 3 puts both Strings in third and fourth, in the order they are later passed to
     * PaymentModesContent.
     */
    public NaamJapComposeContent(PaymentModes paymentModes, y9.c colors, boolean visible, Function1 function1, String firstText, String secondText, int changedBits) {
        this.kind = 3;
        this.first = paymentModes;
        this.second = colors;
        this.visible = visible;
        this.callback = function1;
        this.third = firstText;
        this.fourth = secondText;
        this.changedBits = changedBits;
    }

    /**
     * Kind 0 puts the Function1 in callback and the two Function0s in third and fourth.
     */
    public NaamJapComposeContent(boolean visible, JaapInfoEntity jaapInfoEntity, List list, Function0 function0, Function1 function1, Function0 secondFunction0, int changedBits) {
        this.kind = 0;
        this.visible = visible;
        this.first = jaapInfoEntity;
        this.second = list;
        this.third = function0;
        this.callback = function1;
        this.fourth = secondFunction0;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 is the only kind whose callback holds a Function3, its last composable argument, so
     * branch 1 casts it back to Function3.
     */
    public NaamJapComposeContent(boolean visible, PaddingValues paddingValues, Function3 function3, Modifier modifier, b0_2 config, Function3 secondFunction3, int changedBits) {
        this.kind = 1;
        this.visible = visible;
        this.first = paddingValues;
        this.second = function3;
        this.third = modifier;
        this.fourth = config;
        this.callback = secondFunction3;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every kind ignores the Integer in p1 and builds its flags from changedBits alone.
        switch (this.kind) {
            case 0:
                // NaamJapKt.SideSheet
                NaamJapKt.SideSheet(this.visible, (JaapInfoEntity) this.first, (List) this.second, (Function0) this.third, (Function1) this.callback, (Function0) this.fourth, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                PaddingValues paddingValues = (PaddingValues) this.first;
                Function3 function3 = (Function3) this.second;
                Modifier modifier = (Modifier) this.third;
                b0_2 config = (b0_2) this.fourth;
                H_2.b(this.visible, paddingValues, function3, modifier, config, (Function3) this.callback, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                W_2 data = (W_2) this.first;
                Modifier secondModifier = (Modifier) this.second;
                Function1 function1 = (Function1) this.callback;
                Function1 secondFunction1 = (Function1) this.third;
                c6.m options = (c6.m) this.fourth;
                b_2.c(data, this.visible, secondModifier, function1, secondFunction1, options, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                PaymentModes paymentModes = (PaymentModes) this.first;
                y9.c colors = (y9.c) this.second;
                Function1 paymentCallback = (Function1) this.callback;
                String firstText = (String) this.third;
                String secondText = (String) this.fourth;
                // The value is not used.
                int i = PaymentModes.stability;
                // PaymentModesContent is an instance method, so the PaymentModes stored in first
                // is the receiver, not an argument.
                paymentModes.PaymentModesContent(colors, this.visible, paymentCallback, firstText, secondText, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
