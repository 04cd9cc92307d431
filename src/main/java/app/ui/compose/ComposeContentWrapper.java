/*
 * Holds one deferred composable call and replays it when Compose invokes it with a Composer and an
 * int. The call is stored as two objects, an int of changed flags and a kind. It is registered as
 * a restart lambda, for example by SameAsShippingUi through updateScope, so Compose can rerun that
 * single composable. invoke() switches on kind. The app branches cast the objects, call an app
 * composable with updateChangedFlags(changedFlags | 1) and return Unit. The library branches pass
 * changedFlags and the incoming int straight through and return whatever the callee returns.
 */
package app.ui.compose;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntSize;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.compose.CardState;
import app.compose.ContentBox;
import app.compose.ContentCard;
import app.compose.SizedContent;
import app.content.ContentBodyUi;
import app.bundle.TaggedHolder;
import app.flow.viewmodel.FormComposables;
import app.label.LabelUi;
import app.loader.LoaderUi;
import app.media.parcel.BrandInfo;
import app.menu.ContextMenuState;
import app.menu.ContextMenuUi;
import app.model.ContentModel;
import app.notice.Notice;
import app.paymentsheet.BrandInfoUi;
import app.paymentsheet.PaymentFlowResult;
import app.paymentsheet.PaymentFlowResultUi;
import app.paymentsheet.PaymentSheetScreens;
import app.paymentsheet.ProfileUiState;
import app.paymentsheet.SettingsComposables;
import app.report.ReportUiState;
import theme.DynamicColors;
import app.ui.NoticeUi;
import app.ui2.ContextMenuItem;
import app.ui2.ContextMenuItemUi;

import com.sellara.calrolix.chatFirestore.astroChat.DisclaimerBottomSheetContentKt;

import java.util.Collection;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Each kind fixes which Java types payload and primary must hold, because its branch casts them
 * without any check.
 */
public final class ComposeContentWrapper implements kotlin.jvm.functions.Function2{
    /**
     * The changed-flags word the wrapped call was first made with. For SameAsShippingElement, 2
     * marks the controller as unchanged and 16 marks the modifier as unchanged.
     */
    public final int changedFlags;
    // Selects which composable call invoke() replays.
    public final int kind;
    /**
     * One of the two stored call arguments; its expected type, and whether it goes first or second
     * in the call, depend on kind.
     */
    public final Object payload;
    /**
     * The other stored argument, most often a Modifier or a content lambda. Branch 5 and the
     * library branches show that it does not always come second in the call.
     */
    public final Object primary;

    /**
     * Note the swap: the Modifier becomes primary and the function becomes payload. A call with a
     * Modifier and a Function also fits the (Object, Object, int, int) constructor, but Java picks
     * this more specific one, so the order of the stored objects depends on which constructor is
     * chosen.
     */
    public ComposeContentWrapper(Modifier modifier, Function function, int i, int i2) {
        this.kind = i2;
        this.primary = modifier;
        this.payload = function;
        this.changedFlags = i;
    }

    /**
     * Here the flags sit between the two objects: the first object becomes payload and the third
     * becomes primary.
     */
    public ComposeContentWrapper(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.changedFlags = i;
        this.primary = obj2;
    }

    /**
     * SameAsShippingUi uses this form as (controller, modifier, flags, 0), which matches the casts
     * in branch 0.
     */
    public ComposeContentWrapper(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.primary = obj2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // In the app branches, obj2 is only cast, which checks that it is a Number; its
                // value is not forwarded, and the stored changedFlags are used instead.
                Modifier modifier = (Modifier) this.primary;
                ((Number) obj2).intValue();
                // OR-ing in 1 sets bit 0, which forces the restarted call to run rather than skip.
                // For example, stored flags of 18 (both arguments unchanged) become 19, and
                // SameAsShippingElement's test (flags & 19) != 18 then lets the body through.
                SameAsShippingUi.SameAsShippingElement((SameAsShippingFieldController) this.payload, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                ResultSourceUi.ResultSourceElement((ResultSource) this.payload, modifier2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                NoticeUi.NoticeElement((Notice) this.payload, (kotlin.jvm.functions.Function2) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                SizedContent.SizedContainer((IntSize) this.payload, (kotlin.jvm.functions.Function2) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                // Here primary must be a String rather than a Modifier; only kind tells the
                // branches apart, never the stored types.
                ContentCard.render((CardState) this.payload, (String) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier3 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                // Branch 5 is the one app branch where primary goes first: Layout takes the
                // Modifier before the Function3 payload.
                ContentBox.Layout(modifier3, (Function3) this.payload, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Modifier modifier4 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                ContextMenuItemUi.render((ContextMenuItem) this.payload, modifier4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Number) obj2).intValue();
                FormComposables.FormContent((String) this.payload, (kotlin.jvm.functions.Function1) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) obj2).intValue();
                ContentBodyUi.ContentBody((ContentModel) this.payload, (Function0) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                Modifier modifier5 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                ContextMenuUi.ContextMenuBody((ContextMenuState) this.payload, modifier5, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Modifier modifier6 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                ContextMenuUi.ContextMenuTrigger((Function0) this.payload, modifier6, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                // Branches 11 to 22 call library methods. They pass changedFlags and the incoming
                // int on unchanged, with no bit 0 added, and return the callee's result instead of
                // substituting Unit.
                return Transition.a((Transition) this.payload, this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 12:
                return CanvasKt.c((Modifier) this.primary, (kotlin.jvm.functions.Function1) this.payload, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 13:
                return ContextMenuScope.b((ContextMenuScope) this.payload, (ContextMenuColors) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 14:
                // In this call the flags sit between payload and primary, unlike the neighbouring
                // branches.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.payload, this.changedFlags, this.primary, (Composer) obj, ((Number) obj2).intValue());
            case 15:
                return CompositionLocalKt.a((ProvidedValue) this.payload, (kotlin.jvm.functions.Function2) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 16:
                return CompositionLocalKt.c((ProvidedValue[]) this.payload, (kotlin.jvm.functions.Function2) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 17:
                return CompositionLocalKt.b((CompositionLocalContext) this.payload, (kotlin.jvm.functions.Function2) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 18:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.payload, this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 19:
                // Here payload must be an Object[] and primary the ComposableLambdaNImpl, the
                // reverse of the roles in branch 18.
                Object[] objArr = (Object[]) this.payload;
                return ComposableLambdaNImpl.a(objArr, this.changedFlags, (ComposableLambdaNImpl) this.primary, (Composer) obj, ((Number) obj2).intValue());
            case 20:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.payload, (kotlin.jvm.functions.Function2) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 21:
                // Both stored objects are collections here: payload must be a List and primary any
                // Collection.
                return DialogHostKt.e((List) this.payload, (Collection) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 22:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.payload, (kotlin.jvm.functions.Function2) this.primary, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
            case 23:
                Modifier modifier7 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                // Branches 23 to 28 go back to the app pattern of forced flags and a Unit result.
                PaymentFlowResultUi.PaymentFlowResultElement((PaymentFlowResult) this.payload, modifier7, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Number) obj2).intValue();
                LoaderUi.LoaderElement((TaggedHolder) this.payload, (kotlin.jvm.functions.Function1) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Number) obj2).intValue();
                BrandInfoUi.BrandInfoElement((BrandInfo) this.payload, (Modifier) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Number) obj2).intValue();
                PaymentSheetScreens.ScreenContent((ScrollState) this.payload, (ReportUiState) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Number) obj2).intValue();
                // primary must be a boxed Integer; a null passes the cast and is handed on as is.
                LabelUi.labelUi((String) this.payload, (Integer) this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                Modifier modifier8 = (Modifier) this.primary;
                ((Number) obj2).intValue();
                SettingsComposables.SettingsContent((ProfileUiState) this.payload, modifier8, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            // Used for kind 29 and for any unlisted value, so an out-of-range kind still reaches
            // this call and fails at the casts if the objects have other types. Like the library
            // branches, it forwards changedFlags and the incoming int and returns the callee's
            // result.
            default:
                Object version = this.primary;
                return DisclaimerBottomSheetContentKt.recomposeDisclaimerBottomSheetContent((Function0) this.payload, (DynamicColors) version, this.changedFlags, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
