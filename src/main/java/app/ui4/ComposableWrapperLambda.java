/*
 * Reruns one of two composables that each take four strings, using the strings and flags captured
 * at construction. Index 0 calls CardComposables.Details and any other index calls
 * SettingsComposables.Item. The Composer comes from the caller, while the incoming changed value
 * is unboxed and then ignored in favour of the stored updateFlags.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.paymentsheet.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public final String firstArg;
    /**
     * These are the flags from the original call; each invoke sets their lowest bit before passing
     * them through updateChangedFlags.
     */
    public final int updateFlags;
    public final String secondArg;
    public final String thirdArg;
    public final String fourthArg;
    public final int index;

    /**
     * The parameter order differs from the field order: updateFlags and index come second and
     * third, before the remaining three strings.
     */
    public ComposableWrapperLambda(String firstArg, int updateFlags, int index, String secondArg, String thirdArg, String fourthArg) {
        this.index = index;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer;
        switch (this.index) {
            case 0:
                composer = (Composer)composerArg;
                ((Integer)changed).intValue();
                // Setting the lowest flag bit forces the rerun instead of letting it skip; for
                // example, stored flags 6 become 7.
                CardComposables.Details(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer)composerArg;
                ((Integer)changed).intValue();
                SettingsComposables.Item(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
