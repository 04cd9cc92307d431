/*
 * Restart callback for a Compose scope. When Compose calls invoke with its Composer,
 * renderer.render runs again with the arguments captured at construction, so recomposition repeats
 * the original call unchanged.
 */
package ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class ContentRenderer extends Object implements Function2 {
    public final AstroListFragment state;
    public final Function6 content;
    public final AspectsFragment renderer;
    public final int changedFlags;
    public final boolean enabled;
    public final BottomSheetDismissHandler shape;
    public final long containerColor;
    public final long contentColor;
    public ContentRenderer (AspectsFragment renderer, AstroListFragment state, long containerColor, long contentColor, BottomSheetDismissHandler shape, boolean enabled, Function6 content, int changedFlags) {
        this.renderer = renderer;
        this.state = state;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The int that Compose passes as the second argument is unused; the stored changedFlags
        // are passed on instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 of the stored flags asks Compose to run the body rather than skip it, and
        // updateChangedFlags adjusts the flags for the restarted call.
        renderer.render(state, containerColor, contentColor, shape, enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
