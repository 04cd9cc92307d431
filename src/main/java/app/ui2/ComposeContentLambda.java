/*
 * Packages a composable call and its captured arguments as a two-argument function, so the same
 * call can be replayed later with a Composer. Each constructor fixes an integer kind and fills
 * three untyped slots plus two int masks. invoke switches on that kind, casts the slots back to
 * the target's parameter types and forwards the Composer taken from its first argument. Kinds 2 to
 * 14 also unbox the second argument as an int and pass it through; kinds 0 and 1 ignore it.
 */
package app.ui2;

import app.menu.ContextMenuContent;
import app.menu.MenuContentState;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.BadgeKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.paymentsheet.NavigationHostContent;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; kind 15 and any value not listed there fall to the default
     * branch.
     */
    public final int kind;
    /**
     * Passed through unchanged by kinds 2 to 14; kinds 0 and 1 first set its lowest bit and run it
     * through updateChangedFlags, while the default branch passes it as the leading argument.
     */
    public final int defaultBits;
    /**
     * The three slots hold whatever the constructor put there; which slot holds which target
     * parameter differs by kind, so any new kind must match its constructor and its branch.
     */
    public final Object param1;
    public final Object param2;
    public final Object param0;
    /**
     * Second mask; the default branch, unlike kinds 0 and 1, sets bit 0 of this one before
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Explicit-kind form in which the Modifier always lands in param0.
     */
    public ComposeContentLambda(Object param1, Object param2, Modifier param0, int defaultBits, int changed, int kind) {
        this.kind = kind;
        this.param1 = param1;
        this.param2 = param2;
        this.param0 = param0;
        this.defaultBits = defaultBits;
        this.changed = changed;
    }

    /**
     * Fixes kind 6: content function in param1, callback in param2.
     */
    public ComposeContentLambda(Modifier param0, Function1 param2, Function2 param1, int defaultBits, int changed) {
        this.kind = 6;
        this.param0 = param0;
        this.param2 = param2;
        this.param1 = param1;
        this.defaultBits = defaultBits;
        this.changed = changed;
    }

    /**
     * Fixes kind 4 with the item provider in param0.
     */
    public ComposeContentLambda(LazyLayoutItemProvider param0, Object param1, int defaultBits, Object param2, int changed) {
        this.kind = 4;
        this.param0 = param0;
        this.param1 = param1;
        this.defaultBits = defaultBits;
        this.param2 = param2;
        this.changed = changed;
    }

    /**
     * Explicit-kind form that stores the function argument in param2.
     */
    public ComposeContentLambda(Object param1, Modifier param0, Function function, int defaultBits, int changed, int kind) {
        this.kind = kind;
        this.param1 = param1;
        this.param0 = param0;
        this.param2 = function;
        this.defaultBits = defaultBits;
        this.changed = changed;
    }

    /**
     * Fixes kind 5 with the pinned item list in param1 and the content function in param2.
     */
    public ComposeContentLambda(Object param0, int defaultBits, LazyLayoutPinnedItemList param1, Function2 param2, int changed) {
        this.kind = 5;
        this.param0 = param0;
        this.defaultBits = defaultBits;
        this.param1 = param1;
        this.param2 = param2;
        this.changed = changed;
    }

    /**
     * Unlike the parameter names suggest, the first argument is stored in param0 and the second in
     * param1; the function goes to param2.
     */
    public ComposeContentLambda(Object param1, Object param2, Function function, int defaultBits, int changed, int kind) {
        this.kind = kind;
        this.param0 = param1;
        this.param1 = param2;
        this.param2 = function;
        this.defaultBits = defaultBits;
        this.changed = changed;
    }

    /**
     * Fixes kind 15, read by the default branch of invoke.
     */
    public ComposeContentLambda(int defaultBits, ColorFilter param1, Alignment param2, Modifier param0, int changed) {
        this.kind = 15;
        this.defaultBits = defaultBits;
        this.param1 = param1;
        this.param2 = param2;
        this.param0 = param0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object1, Object object2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.param0;
                List list = (List) this.param1;
                Function1 function1 = (Function1) this.param2;
                Composer composer = (Composer) object1;
                // Example: defaultBits 4 becomes 4 | 1 = 5 before updateChangedFlags; changed is
                // passed untouched.
                ContextMenuItemList.render(modifier, list, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1), this.changed);
                return Unit.INSTANCE;
            case 1:
                MenuContentState menuContentState = (MenuContentState) this.param1;
                Function0 function0 = (Function0) this.param2;
                Modifier modifier2 = (Modifier) this.param0;
                Composer composer2 = (Composer) object1;
                ContextMenuContent.render(menuContentState, function0, modifier2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1), this.changed);
                return Unit.INSTANCE;
            case 2:
                // From here to kind 14 both masks go through as stored, with the Composer and the
                // unboxed int appended last.
                return ContextMenuUiKt.f((ContextMenuColors) this.param1, (Modifier) this.param0, (Function3) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 3:
                Object colors = this.param1;
                return ContextMenuUiKt.c((Modifier) this.param0, (ContextMenuColors) colors, (Function1) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 4:
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.param0;
                // defaultBits sits third here, between param1 and param2, following the target's
                // parameter order rather than the usual position.
                return LazyLayoutItemContentFactoryKt.a(itemProvider, this.param1, this.defaultBits, this.param2, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 5:
                Object pinnedItemList = this.param1;
                // param0 comes first and defaultBits second for this target.
                return LazyLayoutPinnableItemKt.b(this.param0, this.defaultBits, (LazyLayoutPinnedItemList) pinnedItemList, (Function2) this.param2, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 6:
                Object content = this.param1;
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.param0, (Function1) this.param2, (Function2) content, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 7:
                Object badge = this.param1;
                return BadgeKt.b((Function3) badge, (Modifier) this.param0, (Function3) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 8:
                Object items = this.param1;
                return ListItemKt.c((List) items, (Modifier) this.param0, (Function2) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 9:
                SnackbarData data = (SnackbarData) this.param1;
                Modifier modifier3 = (Modifier) this.param0;
                Function3 function3 = (Function3) this.param2;
                Composer composer3 = (Composer) object1;
                return SnackbarHostKt.c(data, modifier3, function3, this.defaultBits, this.changed, composer3, ((Integer) object2).intValue());
            case 10:
                Object hostState = this.param1;
                return SnackbarHostKt.a((SnackbarHostState) hostState, (Modifier) this.param0, (Function3) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 11:
                Object positionProvider = this.param1;
                // param0 holds a Function0 in this kind, not a Modifier.
                return ExposedDropdownMenuPopup_androidKt.c((Function0) this.param0, (PopupPositionProvider) positionProvider, (Function2) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 12:
                Object factory = this.param1;
                return AndroidViewBindingKt.h((Function3) factory, (Modifier) this.param0, (Function1) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 13:
                Object lifecycleOwner = this.param1;
                // param0 holds the lifecycle event for this kind.
                return LifecycleEffectKt.i((Lifecycle.Event) this.param0, (LifecycleOwner) lifecycleOwner, (Function0) this.param2, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            case 14:
                NavHostController navHostController = (NavHostController) this.param1;
                // Here param2 carries the graph and param0 the Modifier, which the target takes
                // third.
                return NavHostKt.v(navHostController, (NavGraph) this.param2, (Modifier) this.param0, this.defaultBits, this.changed, (Composer) object1, ((Integer) object2).intValue());
            default:
                ColorFilter colorFilter = (ColorFilter) this.param1;
                Alignment alignment = (Alignment) this.param2;
                Modifier modifier4 = (Modifier) this.param0;
                Composer composer4 = (Composer) object1;
                ((Integer) object2).intValue();
                // The mask roles swap in this branch: changed gets bit 0 set, so 6 becomes 7, and
                // defaultBits is passed first as a plain value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationHostContent.icon(this.defaultBits, colorFilter, alignment, modifier4, composer4, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
