/*
 * A Function2 that stores every argument of one RemoteImage call and replays that call each time
 * it is invoked with a Composer. Invoking it with the same captured content description, state,
 * modifier, painter, slots and flag masks redraws the same image with that Composer. The Int
 * argument is unboxed and otherwise ignored.
 */
package app.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImageComposable implements Function2 {
    public final String contentDescription;
    public final FilterModel state;
    public final Modifier modifier;
    public final ContentScale contentScale;
    public final ColorFilter colorFilter;
    public final Painter painter;
    public final Alignment alignment;
    public final boolean clip;
    public final Function3 loadingContent;
    public final Function3 errorContent;
    /**
     * Bit masks passed through to RemoteImage. Only changedFlags is altered before reuse.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int extraFlags;

    public ImageComposable(String contentDescription, FilterModel state, Modifier modifier, ContentScale contentScale, ColorFilter colorFilter, Painter painter, Alignment alignment, boolean clip, Function3 loadingContent, Function3 errorContent, int changedFlags, int changedFlags1, int extraFlags) {
        this.contentDescription=contentDescription;
        this.state=state;
        this.modifier=modifier;
        this.contentScale=contentScale;
        this.colorFilter=colorFilter;
        this.painter=painter;
        this.alignment=alignment;
        this.clip=clip;
        this.loadingContent=loadingContent;
        this.errorContent=errorContent;
        this.changedFlags=changedFlags;
        this.changedFlags1=changedFlags1;
        this.extraFlags=extraFlags;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        Composer composer=(Composer)obj;
        ((Integer)obj2).intValue();
        // ORing in 1 sets the lowest bit of the first mask before updateChangedFlags adjusts it.
        // For example, a stored 0 is passed in as 1. The second mask is adjusted without that bit.
        int changed=RecomposeScopeImplKt.updateChangedFlags(this.changedFlags|1);
        int changed1=RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        RemoteImageKt.RemoteImage(this.contentDescription,this.state,modifier,contentScale,colorFilter,painter,alignment,clip,loadingContent,errorContent,composer,changed,changed1,this.extraFlags);
        // Always returns Unit, so a caller gets no result beyond the side effect of composing.
        return Unit.INSTANCE;
    }
}
