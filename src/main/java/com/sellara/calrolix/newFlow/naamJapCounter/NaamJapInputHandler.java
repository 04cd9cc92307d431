package com.sellara.calrolix.newFlow.naamJapCounter;

import android.media.MediaPlayer;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Kind fixes both casts. Kind 0 pairs a MutableState with a String, kind 1 a MediaPlayer with a
 * DisposableEffectScope, and any other kind a Function1 with an Offset.
 */
public final class NaamJapInputHandler implements Function1 {
    public final int kind;
    public final Object target;

    public NaamJapInputHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NaamJap$AddChantDialog$3.updateText((MutableState) this.target, (String) obj);
            case 1:
                return NaamJap$onCreate$1$1.createPlayerDisposable((MediaPlayer) this.target, (DisposableEffectScope) obj);
            default:
                return NaamJap$onCreate$1$1$3$1$1.forwardTap((Function1) this.target, (Offset) obj);
        }
    }
}
