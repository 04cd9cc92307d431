/*
 * Captures every argument of a text-field section call and replays it as a (Composer, Integer)
 * function, in the same order the constructor received them. There is only one target, so there is
 * no kind switch.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldSlot implements Function2 {
    public final boolean enabled;
    public final SectionModel controller;
    public final Modifier modifier;
    public final Function2 leadingSlot;
    public final boolean flag1;
    public final boolean flag2;
    public final FocusRequester focusRequester;
    public final Function2 trailingSlot;
    /**
     * Passed through as a plain argument, between trailingSlot and the composer.
     */
    public final int intArg;
    public final int changed;
    /**
     * Default-parameter mask, passed last and unchanged.
     */
    public final int defaults;

    public TextFieldSlot(boolean enabled, SectionModel controller, Modifier modifier, Function2 leadingSlot, boolean flag1, boolean flag2, FocusRequester focusRequester, Function2 trailingSlot, int intArg, int changed, int defaults) {
        this.enabled = enabled;
        this.controller = controller;
        this.modifier = modifier;
        this.leadingSlot = leadingSlot;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.focusRequester = focusRequester;
        this.trailingSlot = trailingSlot;
        this.intArg = intArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // ORs bit 0, the Compose force flag, into the stored changed value; for example, changed =
        // 0 replays with 1. The caller's Integer must be non-null but is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextFieldSectionUi.textFieldSection(this.enabled, this.controller, this.modifier, this.leadingSlot, this.flag1, this.flag2, this.focusRequester, this.trailingSlot, this.intArg, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
