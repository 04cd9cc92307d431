package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PartyAnimationKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables, with kind set by the constructor. Index and both change
 * masks are forwarded untouched.
 */
public final class NaamJapWidgetComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final int index;
    public final Object second;
    public final int changedA;
    public final int changedB;

    public NaamJapWidgetComposable(NaamJapWidget naamJapWidget, String str, int i, int changedA, int changedB) {
        this.kind = 0;
        this.first = naamJapWidget;
        this.second = str;
        this.index = i;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    /**
     * Kind 1 stores the list in second and the int in index. Here first is a Modifier, not the
     * widget.
     */
    public NaamJapWidgetComposable(Modifier modifier, int i, List list, int changedA, int changedB) {
        this.kind = 1;
        this.first = modifier;
        this.index = i;
        this.second = list;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // Unlike NaamJapComposeContent, this class unboxes p1 and passes it along with
                // both stored masks, without calling updateChangedFlags.
                return NaamJapWidget.updateNaamJapWidgetContent((NaamJapWidget) this.first, (String) this.second, this.index, this.changedA, this.changedB, (Composer) p0, ((Integer) p1).intValue());
            default:
                return PartyAnimationKt.invokeConfettiAnimation((Modifier) this.first, this.index, (List) this.second, this.changedA, this.changedB, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
