/*
 * Replays a single-label composable as a (Composer, Integer) function. kind, which the caller
 * passes in, chooses between a section title, plain text and a screen title. Every branch adds the
 * force bit to the stored changed flags and ignores the incoming value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.content.ContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.ContentComposables;
import text.ContentModel;

public final class ComposeSlotWrapper implements Function2 {
    public final int kind;
    public final ContentModel label;
    public final int changed;

    public ComposeSlotWrapper(ContentModel label, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The unboxing above runs for every kind, so a null argument throws NullPointerException
        // before any branch is reached.
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SectionUi.sectionTitle(this.label, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ContentKt.text(this.label, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 and 1 reaches the screen title.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ContentComposables.title(this.label, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
