/*
 * Stores every argument of ScreenComposables.screen so the call can be replayed. The constructor
 * captures twelve screen arguments and three flag ints, and invoke passes them back in the same
 * order.
 */
package app.paymentsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import listitems.ListItemModel;
import app.dispatch.refs.BankAccountNavigator;
import app.payment.processing.SessionToken;

public final class ScreenComposeLambda implements Function2 {
    public final boolean enabled;
    public final List items;
    public final String title;
    public final SessionToken sessionToken;
    public final List selectedItems;
    public final Function1 onItemClick;
    public final ListItemModel listItemModel;
    public final BankAccountNavigator navigator;
    public final Function1 onNavigate;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    /**
     * changed and changed1 are two separate flag words, and each goes through updateChangedFlags
     * in invoke. defaults is forwarded untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ScreenComposeLambda(boolean enabled, List items, String title, SessionToken sessionToken, List selectedItems, Function1 onItemClick, ListItemModel listItemModel, BankAccountNavigator navigator, Function1 onNavigate, Modifier modifier, Function1 onValueChange, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.enabled = enabled;
        this.items = items;
        this.title = title;
        this.sessionToken = sessionToken;
        this.selectedItems = selectedItems;
        this.onItemClick = onItemClick;
        this.listItemModel = listItemModel;
        this.navigator = navigator;
        this.onNavigate = onNavigate;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // Only the first flag word gets bit 0 set, so changed 0 becomes 1 while changed1 passes
        // through as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // The argument order must match screen's parameter list. onItemClick, onNavigate and
        // onValueChange share the type Function1, so swapping any two of them still compiles but
        // wires the wrong callbacks.
        ScreenComposables.screen(enabled, items, title, sessionToken, selectedItems, onItemClick, listItemModel, navigator, onNavigate, modifier, onValueChange, onDismiss, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
