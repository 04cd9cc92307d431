/*
 * Stores the sixteen object arguments and two int masks of one of four large composable calls, so
 * the call can be replayed through Function2 with a Composer. Each constructor sets $id to a
 * distinct value from 0 to 3 and scatters its parameters over the same sixteen Object fields in
 * its own order. invoke switches on $id, reads the fields back in that constructor's parameter
 * order and casts them to the target's parameter types. Cases 0, 1 and 3 call their composable
 * directly and yield Unit, while case 2 forwards everything, including the raw masks and the live
 * i, to ComposableLambdaImpl.d and returns its result.
 */
package app.compose;

import app.ui.compose.DataHolder;

import app.content.ContentComposables;
import app.content.ThemeHolder;
import form.ui.ScreenDelegate;
import app.events.EventSink;
import app.link.AddressSubmitCallback;
import app.screen.AppRoute;
import app.screen.ScreenArgs;
import app.screen.ScreenContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {
    /**
     * The first mask, and the only one that gets bit 0 set before replay. $$changed1 is passed
     * through updateChangedFlags untouched.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Slot names do not describe content; each slot's type depends on $id. For example, $modifier
     * is a Modifier for $id 0, a ThemeHolder for $id 1, a ComposableLambdaImpl for $id 2 and an
     * AppRoute for $id 3.
     */
    public final Object $AppRoutes;
    public final Object $NavController;
    public final Object $background;
    public final Object $flags;
    public final Object $keyboardController;
    public final Object $location;
    public final Object $modifier;
    public final Object $onFinished;
    public final Object $onNavigateToPoll;
    public final Object $onNavigateToProfile;
    public final Object $onOpenEditor;
    public final Object $onSubmitCapture;
    public final Object $onWriteMessage;
    public final Object $previewPic;
    public final Object $uiState;
    public final Object $viewModel;
    // Selects which composable this restart lambda calls again.
    public final int $id;

    /**
     * Parameter names do not match their slots (onBackPress is an EventReporter stored in $flags),
     * and case 0 depends only on the slot each value lands in.
     */
    public DeferredComposable(Modifier modifier, AddressSubmitCallback addressSubmitCallback, ScreenArgs args, ModelState uiState, EventReporter onBackPress, Function0 onCurrencyChange, Function1 onFirstNameChange, Function0 onLastNameChange, Function1 onPostalCodeChange, EventSink onCountrySelected, Function1 onStateSelected, Function2 logSubmitClick, Function0 onSubmit, Function1 logMapClick, Function0 logPhoneClick, Function0 onEmailClick, int $changed, int $changed1) {
        this.$id = 0;
        this.$modifier = modifier;
        this.$viewModel = addressSubmitCallback;
        this.$NavController = args;
        this.$uiState = uiState;
        this.$flags = onBackPress;
        this.$onFinished = onCurrencyChange;
        this.$onWriteMessage = onFirstNameChange;
        this.$onSubmitCapture = onLastNameChange;
        this.$background = onPostalCodeChange;
        this.$keyboardController = onCountrySelected;
        this.$location = onStateSelected;
        this.$AppRoutes = logSubmitClick;
        this.$onOpenEditor = onSubmit;
        this.$onNavigateToProfile = logMapClick;
        this.$onNavigateToPoll = logPhoneClick;
        this.$previewPic = onEmailClick;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    /**
     * $id 1 holds the arguments for ContentComposables.AppFullScreenContentRoot. content goes to
     * $keyboardController and showEditor to $AppRoutes, and case 1 reads them back as the last two
     * Function1 values.
     */
    public DeferredComposable(ThemeHolder modifier, DataHolder viewModel, ScreenDelegate uiState, Function1 onBackPress, Function1 onCurrencyChange, Function1 onFirstNameChange, Function0 onLastNameChange, Function0 onPostalCodeChange, Function0 onCountrySelected, Function0 onStateSelected, Function1 logSubmitClick, Function1 onSubmit, Function1 logMapClick, Function0 logPhoneClick, Function1 content, Function1 showEditor, int $changed, int $changed1) {
        this.$id = 1;
        this.$modifier = modifier;
        this.$viewModel = viewModel;
        this.$NavController = uiState;
        this.$onWriteMessage = onBackPress;
        this.$background = onCurrencyChange;
        this.$location = onFirstNameChange;
        this.$onFinished = onLastNameChange;
        this.$onSubmitCapture = onPostalCodeChange;
        this.$onOpenEditor = onCountrySelected;
        this.$onNavigateToPoll = onStateSelected;
        this.$onNavigateToProfile = logSubmitClick;
        this.$uiState = onSubmit;
        this.$flags = logMapClick;
        this.$previewPic = logPhoneClick;
        this.$keyboardController = content;
        this.$AppRoutes = showEditor;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    /**
     * $id 2 keeps everything but the receiver as a plain Object and forwards it uncast, so this
     * constructor accepts values of any type. The two int parameters become the masks.
     */
    public DeferredComposable(ComposableLambdaImpl $receiver, Object $changed, Object screenContent, Object $force, Object onBackPress, Object $onEdit, Object onCurrencyChange, Object $onPage, Object onFirstNameChange, Object onLastNameChange, Object $onCustomAction, Object $onCloseAction, Object onPostalCodeChange, Object onCountrySelected, Object onStateSelected, Object $onNavigateToProfile, int $dirty, int $dirty2) {
        this.$id = 2;
        this.$modifier = $receiver;
        this.$viewModel = $changed;
        this.$NavController = screenContent;
        this.$uiState = $force;
        this.$flags = onBackPress;
        this.$onFinished = $onEdit;
        this.$onSubmitCapture = onCurrencyChange;
        this.$onOpenEditor = $onPage;
        this.$onNavigateToPoll = onFirstNameChange;
        this.$previewPic = onLastNameChange;
        this.$onWriteMessage = $onCustomAction;
        this.$background = $onCloseAction;
        this.$location = onPostalCodeChange;
        this.$onNavigateToProfile = onCountrySelected;
        this.$keyboardController = onStateSelected;
        this.$AppRoutes = $onNavigateToProfile;
        this.$$changed = $dirty;
        this.$$changed1 = $dirty2;
    }

    /**
     * route goes into $modifier and addressSubmitCallback into $viewModel, the reverse of their
     * parameter order; the default branch swaps them back when it calls ScreenContent.Content.
     */
    public DeferredComposable(AddressSubmitCallback addressSubmitCallback, AppRoute route, ModelState uiState, EventReporter eventReporter, EventSink eventSink, Function1 function1, Function0 function0, Function0 function02, Function2 function2, Function0 function03, Function1 function12, Function0 function04, Function1 function13, Function1 function14, Function0 function05, Function0 function06, int $changed, int $changed1) {
        this.$id = 3;
        this.$viewModel = addressSubmitCallback;
        this.$modifier = route;
        this.$uiState = uiState;
        this.$flags = eventReporter;
        this.$keyboardController = eventSink;
        this.$onWriteMessage = function1;
        this.$onFinished = function0;
        this.$onSubmitCapture = function02;
        this.$AppRoutes = function2;
        this.$onOpenEditor = function03;
        this.$background = function12;
        this.$onNavigateToPoll = function04;
        this.$location = function13;
        this.$onNavigateToProfile = function14;
        this.$previewPic = function05;
        this.$NavController = function06;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // Unboxes the Integer mask, which the Function2 contract delivers as an Object, and
        // forwards it to the typed overload.
        return invoke((Composer) arg0, ((Number) arg1).intValue());
    }

    /**
     * Every branch assigns result, so the single return always has a value; three of the four
     * branches yield Unit.INSTANCE.
     */
    public final Object invoke(Composer composer, int i) {
        Object result;
        switch (this.$id) {
            case 0:
                // Only the first mask gets bit 0 set. With $$changed 0 and $$changed1 4, the call
                // receives updateChangedFlags(1) and updateChangedFlags(4).
                com.bumptech.glide.d_2.a((Modifier) this.$modifier, (AddressSubmitCallback) this.$viewModel, (ScreenArgs) this.$NavController, (ModelState) this.$uiState, (EventReporter) this.$flags, (Function0) this.$onFinished, (Function1) this.$onWriteMessage, (Function0) this.$onSubmitCapture, (Function1) this.$background, (EventSink) this.$keyboardController, (Function1) this.$location, (Function2) this.$AppRoutes, (Function0) this.$onOpenEditor, (Function1) this.$onNavigateToProfile, (Function0) this.$onNavigateToPoll, (Function0) this.$previewPic, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                result = Unit.INSTANCE;
                break;
            case 1:
                ContentComposables.AppFullScreenContentRoot((ThemeHolder) this.$modifier, (DataHolder) this.$viewModel, (ScreenDelegate) this.$NavController, (Function1) this.$onWriteMessage, (Function1) this.$background, (Function1) this.$location, (Function0) this.$onFinished, (Function0) this.$onSubmitCapture, (Function0) this.$onOpenEditor, (Function0) this.$onNavigateToPoll, (Function1) this.$onNavigateToProfile, (Function1) this.$uiState, (Function1) this.$flags, (Function0) this.$previewPic, (Function1) this.$keyboardController, (Function1) this.$AppRoutes, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                result = Unit.INSTANCE;
                break;
            case 2:
                // Unlike the other branches, this one passes the raw masks and the live i and
                // returns the callee's result instead of Unit.
                result = ComposableLambdaImpl.d((ComposableLambdaImpl) this.$modifier, this.$viewModel, this.$NavController, this.$uiState, this.$flags, this.$onFinished, this.$onSubmitCapture, this.$onOpenEditor, this.$onNavigateToPoll, this.$previewPic, this.$onWriteMessage, this.$background, this.$location, this.$onNavigateToProfile, this.$keyboardController, this.$AppRoutes, this.$$changed, this.$$changed1, composer, i);
                break;
            // Handles $id 3, the only value left, since constructors set only 0 to 3.
            default:
                ScreenContent.Content((AddressSubmitCallback) this.$viewModel, (AppRoute) this.$modifier, (ModelState) this.$uiState, (EventReporter) this.$flags, (EventSink) this.$keyboardController, (Function1) this.$onWriteMessage, (Function0) this.$onFinished, (Function0) this.$onSubmitCapture, (Function2) this.$AppRoutes, (Function0) this.$onOpenEditor, (Function1) this.$background, (Function0) this.$onNavigateToPoll, (Function1) this.$location, (Function1) this.$onNavigateToProfile, (Function0) this.$previewPic, (Function0) this.$NavController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
