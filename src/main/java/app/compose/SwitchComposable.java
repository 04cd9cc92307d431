/*
 * Re-runs one of six single-argument composables from a saved value and two masks, as a Function2
 * of Composer and Integer. The kind chooses both the target and how content is cast: a Modifier
 * for kinds 0 to 4, and a Function0 for any other kind. Kinds 0, 1, 3 and 4 build the changed mask
 * and return Unit. Kind 2 and the default pass everything raw and return the target's result.
 */
package app.compose;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.components.SwatchKt;
import app.pdfreport.components.RotatingLoaderKt;
import app.widgets.ModifierComposable;

import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final int kind;
    /**
     * Single argument whose type must match the cast for this kind in invoke.
     */
    public final Object content;
    public final int flags;
    public final int defaultFlags;

    public SwitchComposable(Object content, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.content;
                Composer c = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only unboxed, which throws on null. flags with bit 0 set
                // becomes the changed mask, passed before the composer, with defaultFlags after
                // it; kinds 1 and 4 use the same order.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Option.render(modifier, changed, c, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SwatchKt.render(modifier2, changed2, composer, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) this.content;
                Composer c2 = (Composer) obj;
                int i = (Integer) obj2;
                // Hands the raw masks and the incoming int to the target and returns its result.
                return AndroidCursorHandle_androidKt.e(modifier3, this.flags, this.defaultFlags, c2, i);
            case 3:
                Modifier modifier4 = (Modifier) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 3 reverses the roles: defaultFlags gets bit 0 and goes last, and flags goes
                // before the composer, the order RotatingLoader takes.
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                RotatingLoaderKt.RotatingLoader(modifier4, this.flags, composer2, changed4);
                return Unit.INSTANCE;
            case 4:
                Modifier modifier5 = (Modifier) this.content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ModifierComposable.render(modifier5, changed5, composer3, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Function0 title = (Function0) this.content;
                Composer c3 = (Composer) obj;
                int i2 = (Integer) obj2;
                return NaamJapKt.NaamJap(title, this.flags, this.defaultFlags, c3, i2);
        }
    }
}
