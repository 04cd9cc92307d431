package com.sellara.calrolix.newFlow.naamJapCounter;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind fixes both casts. Kind 0 pairs a MutableState with a String, kind 1 a MediaPlayer with a
 * DisposableEffectScope, and any other kind a Function1 with an Offset.
 */
public final class NaamJapInputHandler implements Function1 {
    public final int kind;
    public final Object target;

    public NaamJapInputHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                NaamJapAddChantTextField.Companion.updateText((MutableState) this.target, (String) obj);
                return Unit.INSTANCE;
            case 1:
                // The effect's result releases the player when the screen leaves composition.
                return new NaamJapMediaPlayerDisposable((MediaPlayer) this.target);
            default:
                // The tap's offset goes to the counter's tap handler, as NaamJapTapForwarder does.
                return ((Function1) this.target).invoke((Offset) obj);
        }
    }
}
