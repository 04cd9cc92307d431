/*
 * Builds one of two screen layouts, chosen by the constructor used, and emits it when Compose
 * invokes this lambda with a Composer and change bits. Both variants skip the body when the change
 * bits and the composer's skipping state allow it, and they bracket the body with trace events
 * only while tracing is active. Variant 0 draws a sheet through chartContent with a 24 dp value,
 * nests the callbacks in a remembered BottomSheetDismissHandler, and draws a second sheet while
 * the shared MutableState holds non-null content. Variant 1 reads the surface color from
 * LocalLinkColors and wraps the callbacks in a remembered RevisionException inside a Surface.
 */
package app.compose;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavHostController;

import app.address.AddressSubmitCallback;
import app.compose.components.ChartKt;
import app.navigation.ScreenArgs;
import app.scope.ContentScope;
import app.ui.compose.StateToggleAction;
import app.ui.LinkColors;
import app.ui.LinkThemeKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {

    // 0: full screen content, 1: link content surface
    public final int variant;
    /**
     * Variant 0 stores the first AddressSubmitCallback sheet here and variant 1 the Function3
     * content; invoke casts it according to variant.
     */
    public final Object primaryValue;
    public final Modifier modifier;
    public final NavHostController navController;
    public final ModelState modelState;
    public final Function0 onClose;
    /**
     * Holds the second sheet in variant 0 and the ContentScope in variant 1.
     */
    public final Object secondaryValue;
    public final Function1 onNavigate;
    public final Function2 onResult;
    public final Function1 onEvent;
    public final Function0 onBack;
    public final Function0 onCancel;
    public final Function1 onSelect;
    public final Function0 onFinish;
    /**
     * Declared as the common Function type because variant 0 stores a Function0 and variant 1 a
     * Function1; invoke casts it back for each variant.
     */
    public final Function extraCallback;
    public final ScreenArgs screenArgs;
    /**
     * Holds the MutableState with optional overlay content in variant 0, and a Function1 in
     * variant 1.
     */
    public final Object extraValue;

    /**
     * Variant 0 constructor. overlayContent must hold a Function3 or null, since invoke casts its
     * value to Function3.
     */
    public ScreenContentLambda(
            AddressSubmitCallback sheet,
            Function0 onClose,
            Modifier modifier,
            NavHostController navController,
            ModelState modelState,
            AddressSubmitCallback secondSheet,
            Function1 onNavigate,
            Function2 onResult,
            Function1 onEvent,
            Function0 onBack,
            Function0 onCancel,
            Function1 onSelect,
            Function0 onFinish,
            Function0 extraCallback,
            ScreenArgs screenArgs,
            MutableState overlayContent) {
        this.variant = 0;
        this.primaryValue = sheet;
        this.onClose = onClose;
        this.modifier = modifier;
        this.navController = navController;
        this.modelState = modelState;
        this.secondaryValue = secondSheet;
        this.onNavigate = onNavigate;
        this.onResult = onResult;
        this.onEvent = onEvent;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onFinish = onFinish;
        this.extraCallback = extraCallback;
        this.screenArgs = screenArgs;
        this.extraValue = overlayContent;
    }

    /**
     * Variant 1 constructor. Here extraCallback and extraValue are both Function1, unlike in
     * variant 0.
     */
    public ScreenContentLambda(
            Modifier modifier,
            Function3 content,
            ContentScope scope,
            Function1 onNavigate,
            NavHostController navController,
            Function1 onEvent,
            ModelState modelState,
            Function0 onClose,
            Function0 onBack,
            Function0 onCancel,
            Function2 onResult,
            Function1 onSelect,
            Function1 extraCallback,
            Function1 extraValue,
            Function0 onFinish,
            ScreenArgs screenArgs) {
        this.variant = 1;
        this.modifier = modifier;
        this.primaryValue = content;
        this.secondaryValue = scope;
        this.onNavigate = onNavigate;
        this.navController = navController;
        this.onEvent = onEvent;
        this.modelState = modelState;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onResult = onResult;
        this.onSelect = onSelect;
        this.extraCallback = extraCallback;
        this.extraValue = extraValue;
        this.onFinish = onFinish;
        this.screenArgs = screenArgs;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Example: changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
                // end; changed 3 gives 3 and the body runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls run only when tracing is active, and each traceEventStart is
                    // matched by the traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1093060281, changed, -1, "com.stripe.android.link.ui.FullScreenContent.<anonymous> (FullScreenContent.kt:71)");
                    }
                    // The overlay state is read before either chartContent call and is used both
                    // by the dismiss handler and for the second sheet below.
                    MutableState mutableState = (MutableState) this.extraValue;
                    // The same 24 dp value is passed to both sheets.
                    float f = 24;
                    ChartKt.chartContent(
                            (AddressSubmitCallback) this.primaryValue,
                            null,
                            Dp.constructor_impl(f),
                            this.onClose,
                            ComposableLambdaKt.rememberComposableLambda(-585057695, true, new BottomSheetDismissHandler(
                                    this.modifier,
                                    this.navController,
                                    this.modelState,
                                    (AddressSubmitCallback) this.secondaryValue,
                                    this.onNavigate,
                                    this.onResult,
                                    this.onEvent,
                                    this.onBack,
                                    this.onCancel,
                                    this.onSelect,
                                    this.onFinish,
                                    (Function0) this.extraCallback,
                                    this.screenArgs,
                                    mutableState), composer, 54),
                            composer,
                            24968,
                            2);
                    // Reading the state value during composition registers this scope as a reader,
                    // so setting it later recomposes the scope and shows or removes the second
                    // sheet.
                    Function3 function3 = (Function3) mutableState.getValue();
                    if (function3 != null) {
                        // the dismiss action is remembered across recompositions
                        composer.startReplaceGroup(-645216949);
                        // rememberedValue returns the Empty marker on the first composition, so
                        // the StateToggleAction is created once and reused, giving the second
                        // sheet a stable dismiss callback.
                        Object toggle = composer.rememberedValue();
                        if (toggle == Composer.Companion.getEmpty()) {
                            toggle = new StateToggleAction(mutableState, 5);
                            composer.updateRememberedValue(toggle);
                        }
                        // endReplaceGroup balances startReplaceGroup before the sheet is emitted;
                        // leaving the group open would unbalance the composer's groups.
                        composer.endReplaceGroup();
                        ChartKt.chartContent((AddressSubmitCallback) this.secondaryValue, null, Dp.constructor_impl(f), (Function0) toggle, ComposableLambdaKt.rememberComposableLambda(1590282394, true, new app.compose.lambdas.ContentLambda(function3, 2), composer, 54), composer, 28040, 2);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any variant other than 0 lands here; the constructors only ever set 0 or 1.
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1041134006, changed2, -1, "com.stripe.android.link.ui.LinkContent.<anonymous> (LinkContent.kt:60)");
                    }
                    // The color lookup runs inside its own replace group with its own trace span,
                    // and the group is closed before the Surface is emitted.
                    composer2.startReplaceGroup(-443512897);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
                    }
                    // consume reads the nearest provided LinkColors, and only its surfacePrimary
                    // color is used.
                    LinkColors colors = (LinkColors) composer2.consume(LinkThemeKt.LocalLinkColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer2.endReplaceGroup();
                    long color = colors.surfacePrimary;
                    // The fields are cast to their variant 1 types before RevisionException
                    // captures them.
                    Function3 content = (Function3) this.primaryValue;
                    ContentScope scope = (ContentScope) this.secondaryValue;
                    Function1 extraCallback = (Function1) this.extraCallback;
                    Function1 extraValue = (Function1) this.extraValue;
                    Function0 onFinish = this.onFinish;
                    ScreenArgs screenArgs = this.screenArgs;
                    Function1 onNavigate = this.onNavigate;
                    NavHostController navController = this.navController;
                    Function1 onEvent = this.onEvent;
                    ModelState modelState = this.modelState;
                    // The modifier and color go to Surface, and all callbacks reach the content
                    // through the remembered RevisionException lambda.
                    SurfaceKt.Surface_F_jzlyU(this.modifier, null, color, 0, null, 0.0f, ComposableLambdaKt.rememberComposableLambda(1908841358, true, new RevisionException(content, scope, onNavigate, navController, onEvent, modelState, this.onClose, this.onBack, this.onCancel, this.onResult, this.onSelect, extraCallback, extraValue, onFinish, screenArgs), composer2, 54), composer2, 1572864, 58);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
