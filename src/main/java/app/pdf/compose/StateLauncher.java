/*
 * Click action that starts a coroutine through CoroutineLauncher.launch to run a ResetFlagsAction.
 * That action receives three MutableState objects together with a code chosen by kind. Kind 0
 * passes code 0, and every other kind passes code 1. The launch result is dropped, and invoke
 * always returns Unit.
 */
package app.pdf.compose;

import androidx.compose.runtime.MutableState;

import concurrency.CoroutineLauncher;
import concurrency.LaunchScope;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateLauncher implements Function0 {
    public final int kind;
    public final LaunchScope scope;
    /**
     * The three states reach ResetFlagsAction in the order first, second, third, so swapping
     * constructor arguments swaps which state each step touches.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    
    public StateLauncher(final LaunchScope scope, final MutableState firstState, final MutableState secondState, final MutableState thirdState, final int kind) {
        this.kind = kind;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final MutableState firstState = this.firstState;
        final MutableState secondState = this.secondState;
        final MutableState thirdState = this.thirdState;
        final LaunchScope scope = this.scope;
        switch (kind) {
            case 0: {
                final int stable = PremiumPdfProfileDetails.$stable;
                // The nulls and the trailing 3 are passed to CoroutineLauncher.launch unchanged.
                // The coroutine may still be running when invoke returns.
                CoroutineLauncher.launch(scope, null, null, new ResetFlagsAction(firstState, secondState, thirdState, null, 0), 3);
                return Unit.INSTANCE;
            }
            // Any non-zero kind, for example 1 or -1, launches with code 1 and the same three
            // states.
            default: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new ResetFlagsAction(firstState, secondState, thirdState, null, 1), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
