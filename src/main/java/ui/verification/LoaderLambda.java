/*
 * Wraps a composable call taking one boolean as a Function2. Mode 0 calls
 * VerificationBody.loadingIndicator, mode 1 ProgressBarLoaderKt.restartProgressBarLoader, and any
 * other value ComposeUtils.dismissKeyboardOnProcessing.
 */
package ui.verification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sellara.calrolix.chatFirestore.astroChat.ProgressBarLoaderKt;

import paymentsheet.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoaderLambda implements Function2 {

    public final int flags;
    public final boolean enabled;

    /**
     * The parameter order is flags, mode, enabled, unlike the other adapters here, which take mode
     * last.
     */
    public LoaderLambda(int flags, int mode, boolean enabled) {
        super();
        this.mode = mode;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final int currentMode = mode;
        if (currentMode == 0) {
            final Composer composer = (Composer) $composer;
            ((Integer) $changed).intValue();
            // Example: flags 2 become 3 before updateChangedFlags.
            final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            VerificationBody.loadingIndicator(enabled, composer, changed);
            return Unit.INSTANCE;
        }

        if (currentMode == 1) {
            final Composer composer = (Composer) $composer;
            final int changed = (Integer) $changed;
            // Mode 1 hands over the stored flags and the raw changed value untouched and returns
            // the callee's result rather than Unit.
            return ProgressBarLoaderKt.restartProgressBarLoader(enabled, flags, composer, changed);
        }

        final Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        ComposeUtils.dismissKeyboardOnProcessing(enabled, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public final int mode;
}
