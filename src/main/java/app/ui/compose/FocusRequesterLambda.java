/*
 * Replays a single FocusComposables.c call, forwarding the values captured at construction
 * together with the Composer and recomputing only the changed mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusRequesterLambda implements Function2 {
    public final /* synthetic */ int mask2;
    public final /* synthetic */ int defaultFlags;
    public final /* synthetic */ int changedFlags;
    /**
     * An int argument of the target, unrelated to the invoke parameter of the same name that
     * shadows it inside invoke.
     */
    public final /* synthetic */ int flags;
    public final /* synthetic */ int mask;
    public final /* synthetic */ SectionStyle state;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean readOnly;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ FocusRequester focusRequester;
    public final /* synthetic */ Function1 callback;

    /**
     * Parameters are not in field order, with masks and booleans interleaved, so callers must
     * match this exact sequence.
     */
    public /* synthetic */ FocusRequesterLambda(SectionStyle state, boolean enabled, int flags, Modifier modifier, Function1 callback, int mask, int mask2, FocusRequester focusRequester, boolean readOnly, boolean visible, int changedFlags, int defaultFlags) {
        this.state = state;
        this.enabled = enabled;
        this.flags = flags;
        this.modifier = modifier;
        this.callback = callback;
        this.mask = mask;
        this.mask2 = mask2;
        this.focusRequester = focusRequester;
        this.readOnly = readOnly;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The incoming int is only checked to be a non-null Number; its value is not used.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer1 = (Composer) composer;
        ((Number) flags).getClass();
        // Sets bit 0 of the captured changed mask, so 2 becomes 3, before updateChangedFlags;
        // defaultFlags is forwarded untouched after the Composer and changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FocusComposables.c(this.state, this.enabled, this.flags, this.modifier, this.callback, this.mask, this.mask2, this.focusRequester, this.readOnly, this.visible, composer1, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
