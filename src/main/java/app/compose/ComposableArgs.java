/*
 * Captures the arguments of one composable call so the Compose runtime can re-run it later, as a
 * Function2 taking a Composer and a changed-flags Integer. The int kind is fixed by whichever
 * constructor built the object, and it decides how the Object fields are read back. Kind 0 casts
 * them to concrete types and calls Blob.renderScaffold. Kind 1 forwards them unchanged to
 * ComposableLambdaImpl.k. Every field is final, so a new set of arguments needs a new instance.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.screen.ScreenArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableArgs implements Function2 {
    /**
     * Set to 0 by the scaffold constructor and 1 by the lambda constructor. invoke sends every
     * value other than 0 to the kind-1 branch.
     */
    public final int kind;
    /**
     * The type each slot holds depends on kind, so the field names only loosely fit kind 0. For
     * kind 1 the lambda sits here, and the remaining slots follow the order of the kind-1
     * constructor's arguments.
     */
    public final Object modifier;
    public final Object navController;
    public final Object params;
    public final Object content;
    public final Object onNavigate;
    public final Object onBack;
    public final Object onClose;
    public final Object onAction;
    public final Object onResult;
    public final Object title;
    public final Object onLink;
    public final Object callback;
    public final Object callback1;
    public final Object callback2;
    public final Object state;
    /**
     * Changed and default bit masks saved from the original call. They are replayed on every
     * invoke in place of the incoming Integer.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind-0 constructor. Each argument is stored in the slot that invoke casts for
     * Blob.renderScaffold; for example, the Function2 title goes to title and the Function1
     * onResult goes to onResult. Moving an assignment to another field breaks the matching cast in
     * invoke with a ClassCastException.
     */
    public ComposableArgs(Modifier modifier, NavHostController navHostController, LoadingState loadingType, Function3 titleContent, Function1 onNavigate, Function1 onBack, Function1 onClose, Function2 title, Function1 onAction, Function0 onLink, Function0 callback, Function1 onResult, Function0 callback1, Function0 callback2, ScreenArgs error, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.navController = navHostController;
        this.params = loadingType;
        this.content = titleContent;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.onClose = onClose;
        this.title = title;
        this.onAction = onAction;
        this.onLink = onLink;
        this.callback = callback;
        this.onResult = onResult;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.state = error;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind-1 constructor. The lambda goes into modifier, and the other fourteen values fill the
     * slots in argument order (screen into navController, item into params, and so on up to label
     * into state). invoke forwards them in that same order. Nothing checks their types here.
     */
    public ComposableArgs(ComposableLambdaImpl composableLambda, Object screen, Object item, Object colors, Object modifier, Object fontWeight, Object fontSize, Object typography, Object shapes, Object content, Object onClick, Object selected, Object colors1, Object onChange, Object label, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = composableLambda;
        this.navController = screen;
        this.params = item;
        this.content = colors;
        this.onNavigate = modifier;
        this.onBack = fontWeight;
        this.onClose = fontSize;
        this.onAction = typography;
        this.onResult = shapes;
        this.title = content;
        this.onLink = onClick;
        this.callback = selected;
        this.callback1 = colors1;
        this.callback2 = onChange;
        this.state = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Dispatch on kind. The default branch also takes any kind other than 0 or 1.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                NavHostController nav = (NavHostController) this.navController;
                LoadingState loadingType = (LoadingState) this.params;
                Function3 title = (Function3) this.content;
                Function1 onBack = (Function1) this.onNavigate;
                Function1 actions = (Function1) this.onBack;
                Function1 onSelect = (Function1) this.onClose;
                Function2 onTap = (Function2) this.title;
                Function1 onAction = (Function1) this.onAction;
                Function0 onBack2 = (Function0) this.onLink;
                Function0 extraActions = (Function0) this.callback;
                Function1 bottomBar = (Function1) this.onResult;
                Function0 fullscreen = (Function0) this.callback1;
                Function0 content = (Function0) this.callback2;
                ScreenArgs content2 = (ScreenArgs) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is only unboxed, which throws on null, and is otherwise
                // unused. Instead, the stored changed mask gets bit 0 set before it is normalised,
                // while the default mask is normalised without that bit.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changedDefault = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
                // The call is positional, so this argument order must stay in step with
                // renderScaffold's parameter list.
                Blob.renderScaffold(modifier, nav, loadingType, title, onBack, actions, onSelect, onTap, onAction, onBack2, extraActions, bottomBar, fullscreen, content, content2, composer, changed, changedDefault);
                return Unit.INSTANCE;
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.modifier;
                Composer c = (Composer) obj;
                int i = (Integer) obj2;
                // Passes the raw stored masks and the incoming int unchanged, and returns whatever
                // k returns rather than Unit.
                return ComposableLambdaImpl.k(composableLambdaImpl, this.navController, this.params, this.content, this.onNavigate, this.onBack, this.onClose, this.onAction, this.onResult, this.title, this.onLink, this.callback, this.callback1, this.callback2, this.state, this.changedFlags, this.defaultFlags, c, i);
        }
    }
}
