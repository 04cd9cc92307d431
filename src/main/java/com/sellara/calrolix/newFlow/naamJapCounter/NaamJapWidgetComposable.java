/*
 * Stores a composable's arguments so the composable can be called again when its scope restarts.
 * Each constructor fixes kind and fills shared slots. invoke casts the slots back and passes the
 * Composer from p0, ignoring p1.
 */
package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PartyAnimationKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables, with kind set by the constructor: NaamJapWidget's content
 * (chant, count and total) and ConfettiAnimation (modifier, count, colours, with its defaults mask).
 */
public final class NaamJapWidgetComposable implements Function2 {
    public final int kind;
    public final Object first;
    /**
     * Holds the count for both kinds, kept as an int so it needs no unboxing.
     */
    public final int index;
    public final Object second;
    public final int changedA;
    public final int changedB;

    public NaamJapWidgetComposable(NaamJapWidget naamJapWidget, String chant, int count, int changedA, int changedB) {
        this.kind = 0;
        this.first = naamJapWidget;
        this.second = chant;
        this.index = count;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    /**
     * Kind 1 uses changedA as ConfettiAnimation's changed mask and changedB as its defaults mask,
     * whereas kind 0 keeps the total in changedA.
     */
    public NaamJapWidgetComposable(Modifier modifier, int count, List list, int changedA, int changedB) {
        this.kind = 1;
        this.first = modifier;
        this.index = count;
        this.second = list;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // changedA holds the total here, changedB the changed mask.
                ((NaamJapWidget) this.first).NaamJapWidgetContent((String) this.second, this.index, this.changedA, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedB | 1));
                return Unit.INSTANCE;
            default:
                // Only changedA gets the forced bit and updateChangedFlags. changedB is passed
                // unchanged, because a defaults mask records which parameters take their defaults,
                // not what changed.
                PartyAnimationKt.ConfettiAnimation((Modifier) this.first, this.index, (List) this.second, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedA | 1), this.changedB);
                return Unit.INSTANCE;
        }
    }
}
