/*
 * Saves the arguments of one Blob.renderNavHost call so the Compose runtime can re-run it as a
 * Function2 of Composer and Integer. Each invoke replays the stored controller, callbacks,
 * ScreenArgs and masks in the same order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import app.screen.ScreenArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContent implements Function2 {
    public final NavHostController navController;
    public final Function0 onNavigateBack;
    public final Function0 onSignOut;
    public final Function1 onLinkSuccess;
    public final Function1 onError;
    public final Function1 onCancel;
    public final Function1 onDismiss;
    public final Function1 onComplete;
    public final Function0 onClose;
    public final ScreenArgs state;
    public final Function0 onRetry;
    public final int updateFlags;
    public final int defaultFlags;

    public NavHostContent(NavHostController navController, Function0 onNavigateBack, Function0 onSignOut, Function1 onLinkSuccess, Function1 onError, Function1 onCancel, Function1 onDismiss, Function1 onComplete, Function0 onClose, ScreenArgs state, Function0 onRetry, int updateFlags, int defaultFlags) {
        this.navController = navController;
        this.onNavigateBack = onNavigateBack;
        this.onSignOut = onSignOut;
        this.onLinkSuccess = onLinkSuccess;
        this.onError = onError;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onComplete = onComplete;
        this.onClose = onClose;
        this.state = state;
        this.onRetry = onRetry;
        this.updateFlags = updateFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only unboxed, so a null throws and the value is otherwise
        // unused. updateFlags gets bit 0 and is normalised as the changed mask, while defaultFlags
        // is normalised without it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
        int changedDefault = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The argument order must match renderNavHost's parameter list. Several Function0 and
        // Function1 values here could be swapped without a compile error.
        Blob.renderNavHost(this.navController, this.onNavigateBack, this.onSignOut, this.onLinkSuccess, this.onError, this.onCancel, this.onDismiss, this.onComplete, this.onClose, this.state, this.onRetry, composer, changed, changedDefault);
        return Unit.INSTANCE;
    }
}
