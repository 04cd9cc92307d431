/*
 * Packs up to three captured arguments and a Compose change mask into one Function2. When invoked
 * with a Composer, it casts the stored objects to the types the chosen target needs and calls that
 * target. Kinds 0 through 18 OR bit 0 into the mask, pass it through updateChangedFlags, ignore
 * the second argument and return Unit. Kind 19 onward, and any value outside 0..28, hand the raw
 * mask plus the second argument, unboxed as an int, to a library helper and return its result. The
 * four constructors differ only in which parameter fills first, second or third.
 */
package app.ui.compose;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.compose.FullScreenScaffold;
import app.compose.ModelComposables;
import app.compose.ModelState;
import app.dispatch.refs.BankAccountNavigator;
import app.dispatch.refs.BankAccountViewModel;
import app.flow.viewmodel.FormComposables;
import app.flow.viewmodel.FormState;
import app.common.CommonUtils;
import app.media.parcel.RowActionState;
import app.media.parcel.RowActionStyle;
import app.ui4.CardComposables;
import app.ui4.CardModel;
import app.ui4.TextComposables;
import app.ui4.TextModel;
import app.action.ActionComposables;
import contents.ContentModel;
import rows.ContentComposables;
import rows.ContentState;
import rows.ListComposables;
import rows.RowComposables;
import items.ItemComposables;
import items.ItemModel;
import items.ItemState;
import items.ItemStyle;
import items.ModifierComposables;
import configs.ConfigProvider;
import inputs.InputOptions;
import addresses.AddressSubmitCallback;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivity;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class Reference2 implements Function2 {
    /**
     * Selects the branch in invoke; values outside 0..28 all reach the default branch.
     */
    public final int kind;
    /**
     * The fields first, second and third are untyped, so a value of the wrong type only fails,
     * with ClassCastException, when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Change mask from the original call, forwarded with bit 0 set in kinds 0 to 18 and unchanged
     * from kind 19 on.
     */
    public final int changed;

    /**
     * Stores each argument in the slot of the same name; only this overload takes changed first.
     */
    public Reference2(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The Modifier goes to third, not second; branches such as 1 and 13 read their Modifier from
     * third.
     */
    public Reference2(Object first, Modifier modifier, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = modifier;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Maps its parameters to third, first and second, in that order. A Function2 argument picks
     * the next overload instead, because Java prefers the more specific parameter type, and that
     * overload fills the slots differently.
     */
    public Reference2(Object third, Object first, Function function, int changed, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = function;
        this.changed = changed;
    }

    /**
     * Stores the Function2 in first and the other two arguments in second and third; branches 0,
     * 21 to 24, 26 and default cast first to Function2.
     */
    public Reference2(Object second, Object third, Function2 function, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = function;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                final Function2 function2 = (Function2) this.first;
                final Function2 function22 = (Function2) this.second;
                final Modifier modifier = (Modifier) this.third;
                // The fields first and second hold two Function2 values, which are handed to
                // ComposeDialogs.Dialog together with the Modifier from third.
                ComposeDialogs.Dialog(function2, function22, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                final ModelState state = (ModelState) this.first;
                final Modifier modifier2 = (Modifier) this.third;
                final Function0 function0 = (Function0) this.second;
                // Kind 1 reads the Modifier from third and the Function0 from second, but passes
                // the Modifier before the Function0.
                ModelComposables.ModelView(state, modifier2, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                final String title = (String) this.first;
                final InputOptions options = (InputOptions) this.second;
                final Function1 function1 = (Function1) this.third;
                FullScreenScaffold.InputScreen(title, options, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                final Function1 onSettings = (Function1) this.first;
                final Function1 onGallery = (Function1) this.second;
                final Function1 onCamera = (Function1) this.third;
                // All three slots hold Function1 values here, so a swapped order casts without
                // error but sends each callback to the wrong parameter.
                FullScreenScaffold.SourcePicker(onSettings, onGallery, onCamera, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                final AddressElementActivity addressElementActivity = (AddressElementActivity) this.first;
                final AddressSubmitCallback addressSubmitCallback = (AddressSubmitCallback) this.second;
                final NavHostController navHostController = (NavHostController) this.third;
                final int activityState = AddressElementActivity.d;
                // Calls w on the stored activity itself, with the callback and the navigation
                // controller, rather than calling a static helper.
                addressElementActivity.w(addressSubmitCallback, navHostController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                final Modifier modifier3 = (Modifier) this.third;
                final Alignment.Horizontal horizontal = (Alignment.Horizontal) this.first;
                final Function3 function3 = (Function3) this.second;
                // The Modifier stored in third is passed first here, ahead of the alignment from
                // first and the Function3 from second.
                ModifierComposables.AlignedColumn(modifier3, horizontal, function3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                final ItemModel item = (ItemModel) this.first;
                final ItemStyle style = (ItemStyle) this.second;
                final Integer num = (Integer) this.third;
                // Kinds 6 and 8 share the ItemModel and Integer slots, but this branch casts
                // second to ItemStyle and kind 8 casts it to ItemState, so the two kinds are not
                // interchangeable.
                ItemComposables.StyledItem(item, style, num, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                final ConfigProvider configProvider = (ConfigProvider) this.first;
                final ItemState itemState = (ItemState) this.second;
                final String str = (String) this.third;
                // Kind 7 takes a ConfigProvider in first and a String in third, unlike the
                // ItemModel and Integer that kinds 6 and 8 use.
                ItemComposables.ConfiguredItem(configProvider, itemState, str, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                final ItemModel item2 = (ItemModel) this.first;
                final ItemState state2 = (ItemState) this.second;
                final Integer num2 = (Integer) this.third;
                ItemComposables.IndexedItem(item2, state2, num2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                final SectionModel value = (SectionModel) this.first;
                final SectionStyle style2 = (SectionStyle) this.second;
                final FormState formState = (FormState) this.third;
                FormComposables.FormSection(value, style2, formState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                final Modifier modifier4 = (Modifier) this.third;
                final List list = (List) this.first;
                final Function1 onHeight = (Function1) this.second;
                // Same reordering as kind 5: the Modifier from third leads, then the list from
                // first and the callback from second.
                ListComposables.ItemList(modifier4, list, onHeight, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                final RowScope rowScope = (RowScope) this.first;
                final Modifier modifier5 = (Modifier) this.third;
                final RowActionState value2 = (RowActionState) this.second;
                // Kinds 11 and 12 differ only in the type cast from second (RowActionState here,
                // RowActionStyle there) and in the RowComposables method they call.
                RowComposables.StateAction(rowScope, modifier5, value2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                final RowScope rowScope2 = (RowScope) this.first;
                final Modifier modifier6 = (Modifier) this.third;
                final RowActionStyle value3 = (RowActionStyle) this.second;
                RowComposables.StyleAction(rowScope2, modifier6, value3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                final ContentModel value4 = (ContentModel) this.first;
                final ContentState state3 = (ContentState) this.second;
                final Modifier modifier7 = (Modifier) this.third;
                ContentComposables.ContentView(value4, state3, modifier7, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                final BankAccountViewModel viewModel = (BankAccountViewModel) this.first;
                final BankAccountNavigator navigator = (BankAccountNavigator) this.second;
                final Function0 onDismiss = (Function0) this.third;
                CommonUtils.UsBankAccountEmitters(viewModel, navigator, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                final TextModel model = (TextModel) this.first;
                final String emit = (String) this.second;
                final Function0 onTap = (Function0) this.third;
                TextComposables.TappableText(model, emit, onTap, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                final CardModel cardModel = (CardModel) this.first;
                final Function1 inject = (Function1) this.second;
                final Modifier modifier8 = (Modifier) this.third;
                // Kinds 16 and 17 both keep the Modifier in third and pass it last, unlike kinds 5
                // and 10.
                CardComposables.Card(cardModel, inject, modifier8, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                final String str2 = (String) this.first;
                final String str3 = (String) this.second;
                final Modifier modifier9 = (Modifier) this.third;
                CardComposables.LabelValue(str2, str3, modifier9, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                final String str4 = (String) this.first;
                final String emit2 = (String) this.second;
                final Function0 onTap2 = (Function0) this.third;
                // Same slot layout as kind 15 (first, a String and a Function0), but routed to
                // ActionComposables.ActionRow and with a String in first instead of a TextModel.
                ActionComposables.ActionRow(str4, emit2, onTap2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                // From here on the targets are library helpers named by single letters. Each
                // receives changed without bit 0 forced, plus obj2 as an int, and its return value
                // is passed back as is. Argument order varies: this one takes the Modifier from
                // third first.
                return CanvasKt.a((Modifier) this.third, (String) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Function0) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Reads second, third and then first, unlike the first, second, third order of
                // most branches.
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.second, (Function5) this.third, (Function2) this.first, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.second, (Alignment) this.third, (Function2) this.first, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                // Kinds 23 and 24 both read two Function2 values from first and second and pass
                // third ahead of them.
                return AlertDialogKt.c((ColumnScope) this.third, (Function2) this.first, (Function2) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return BackdropScaffoldKt.a((BackdropValue) this.third, (Function2) this.first, (Function2) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                // The fields second and third go through as plain Objects with no cast, so only
                // first must have a specific type.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                // The field third goes through uncast as an Object; second must be a
                // RetainedValuesStoreRegistry and first a Function2.
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.second, this.third, (Function2) this.first, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                // Kinds 27 and 28 share the LifecycleOwner and Function1 slots and differ in
                // whether second is a start-stop or a resume-pause effect scope.
                return LifecycleEffectKt.m((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Every kind outside 0..28, negatives included, arrives here and needs a
                // NavBackStackEntry in second, a SaveableStateHolder in third and a Function2 in
                // first.
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.second, (SaveableStateHolder) this.third, (Function2) this.first, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
