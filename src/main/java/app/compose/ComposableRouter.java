/*
 * Packs the arguments of one of ten composable calls into one Function2 object, so the call can be
 * replayed later with a Composer and an int mask. Each constructor fixes $id to a distinct value
 * from 0 to 9 and spreads its arguments over the same shared fields in its own slot order.
 * invoke(Composer, int) switches on $id, casts the fields back and passes them in that
 * constructor's parameter order. The two int fields change role from case to case, so adding or
 * reordering a constructor needs the matching case edited in step.
 */
package app.compose;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenuBoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.state.ToggleableState;

import app.paymentsheet.SectionContent;
import app.render.FilterModel;
import app.chat.SelectionState;
import app.listing.ListItemModel;
import app.panel.PanelContent;
import theme.DynamicColors;

import com.sellara.calrolix.chatFirestore.astroChat.AstrologerReview;
import com.sellara.calrolix.newFlow.dashboard.components.ToastBannerKt;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Apart from the dispatch in invoke, it only carries data: every field is final and is set once by
 * a constructor.
 */
public final class ComposableRouter implements Function2 {
    /**
     * In cases 0 and 4 this becomes the changed mask after bit 0 is set. In cases 5, 7, 8 and 9 it
     * is passed as an ordinary int argument, and in cases 1, 2, 3 and 6 it is forwarded unchanged
     * to the helper.
     */
    public final int $$dirty1;
    /**
     * The five Object slots hold whatever the chosen constructor put there, and their names say
     * nothing about content: $width is a String message for $id 0 but an
     * ExposedDropdownMenuBoxScope for $id 3.
     */
    public final Object $expressionToPopulate;
    /**
     * Always receives the last int constructor argument. Cases 7, 8 and 9 turn it into the changed
     * mask, cases 0 and 4 pass it last as it is, and the helper cases forward it raw.
     */
    public final int $isError;
    public final Object $viewModel;
    public final Object $width;
    public final Object $wrapper;
    // Selects which composable this restart lambda calls again.
    public final int $id;
    /**
     * The only boolean slot; every constructor stores its single boolean parameter here, such as
     * enabled, multipleSelection or useDefaultIconSize.
     */
    public final boolean invoke;
    public final Object values;

    /**
     * $id 3 keeps the dropdown scope in $width, and invoke passes it first to
     * ExposedDropdownMenuBoxScope.a.
     */
    public ComposableRouter(ExposedDropdownMenuBoxScope exposedDropdownMenuBoxScope, boolean enabled, Function0 function0, Modifier modifier, ScrollState scrollState, Function3 function3, int i, int i2) {
        this.$id = 3;
        this.$width = exposedDropdownMenuBoxScope;
        this.invoke = enabled;
        this.$viewModel = function0;
        this.$wrapper = modifier;
        this.values = scrollState;
        this.$expressionToPopulate = function3;
        this.$$dirty1 = i;
        this.$isError = i2;
    }

    /**
     * $id 0 takes the ContentCard arguments; i later becomes the changed mask and i2 is passed
     * after it unchanged.
     */
    public ComposableRouter(Modifier modifier, String message, CardState state, Function0 function0, boolean enabled, Function0 function02, int i, int i2) {
        this.$id = 0;
        this.$wrapper = modifier;
        this.$width = message;
        this.values = state;
        this.$viewModel = function0;
        this.invoke = enabled;
        this.$expressionToPopulate = function02;
        this.$$dirty1 = i;
        this.$isError = i2;
    }

    public ComposableRouter(ToggleableState state, Function0 function0, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, CheckboxColors colors, int i, int i2) {
        this.$id = 2;
        this.$width = state;
        this.$viewModel = function0;
        this.$wrapper = modifier;
        this.invoke = enabled;
        this.values = interactionSource;
        this.$expressionToPopulate = colors;
        this.$$dirty1 = i;
        this.$isError = i2;
    }

    /**
     * $id 5 stores $dirty in $$dirty1, which invoke passes as the second argument rather than as a
     * mask.
     */
    public ComposableRouter(AstrologerReview astrologerReview, int $dirty, String desc, Painter painter, boolean enabled, Function0 function0, DynamicColors colors, int i) {
        this.$id = 5;
        this.$wrapper = astrologerReview;
        this.$$dirty1 = $dirty;
        this.$width = desc;
        this.values = painter;
        this.invoke = enabled;
        this.$viewModel = function0;
        this.$expressionToPopulate = colors;
        this.$isError = i;
    }

    public ComposableRouter(Modifier modifier, Object model, String description, ColorFilter colorFilter, ContentScale contentScale, boolean enabled, int i, int i2) {
        this.$id = 6;
        this.$wrapper = modifier;
        this.values = model;
        this.$width = description;
        this.$viewModel = colorFilter;
        this.$expressionToPopulate = contentScale;
        this.invoke = enabled;
        this.$$dirty1 = i;
        this.$isError = i2;
    }

    public ComposableRouter(List list, int $d1, boolean multipleSelection, FilterModel filterModel, Modifier modifier, Function2 function2, SelectionState selectionState, int i) {
        this.$id = 7;
        this.$width = list;
        this.$$dirty1 = $d1;
        this.invoke = multipleSelection;
        this.values = filterModel;
        this.$wrapper = modifier;
        this.$viewModel = function2;
        this.$expressionToPopulate = selectionState;
        this.$isError = i;
    }

    /**
     * Both this constructor ($id 8) and the next ($id 9) keep the PaymentModes receiver in
     * $wrapper, because invoke calls an instance method on it instead of a static function.
     */
    public ComposableRouter(PaymentModes paymentModes, Context context, String item, boolean enabled, int i, Function1 function1, DynamicColors colors, int i2) {
        this.$id = 8;
        this.$wrapper = paymentModes;
        this.values = context;
        this.$width = item;
        this.invoke = enabled;
        this.$$dirty1 = i;
        this.$viewModel = function1;
        this.$expressionToPopulate = colors;
        this.$isError = i2;
    }

    /**
     * $id 9 has no case label of its own and is handled by the default branch of invoke.
     */
    public ComposableRouter(PaymentModes paymentModes, String item, String icon, int label, boolean useDefaultIconSize, Function0 function0, DynamicColors colors, int i) {
        this.$id = 9;
        this.$wrapper = paymentModes;
        this.$width = item;
        this.values = icon;
        this.$$dirty1 = label;
        this.invoke = useDefaultIconSize;
        this.$viewModel = function0;
        this.$expressionToPopulate = colors;
        this.$isError = i;
    }

    /**
     * $id 4 feeds SectionContent.Content; $bs2 becomes the changed mask and index is passed last
     * as it is.
     */
    public ComposableRouter(String itemKey, ListItemModel listItemModel, boolean useDefaultIconSize, Function1 function1, List value, Modifier modifier, int $bs2, int index) {
        this.$id = 4;
        this.$width = itemKey;
        this.values = listItemModel;
        this.invoke = useDefaultIconSize;
        this.$viewModel = function1;
        this.$expressionToPopulate = value;
        this.$wrapper = modifier;
        this.$$dirty1 = $bs2;
        this.$isError = index;
    }

    public ComposableRouter(String itemKey, boolean useDefaultIconSize, ContextMenuColors itemColor, Modifier modifier, Function3 function3, Function0 function0, int $bs2, int index) {
        this.$id = 1;
        this.$width = itemKey;
        this.invoke = useDefaultIconSize;
        this.values = itemColor;
        this.$wrapper = modifier;
        this.$expressionToPopulate = function3;
        this.$viewModel = function0;
        this.$$dirty1 = $bs2;
        this.$isError = index;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The runtime calls this through the raw Function2 interface, so arg1 arrives boxed and is
        // unboxed through Number before the typed overload runs. A first argument that is not a
        // Composer fails here with ClassCastException.
        return invoke((Composer) arg0, ((Number) arg1).intValue());
    }

    /**
     * i is used only by the helper cases (1, 2, 3, 5 and 6); the direct-call cases rebuild their
     * mask from stored fields instead.
     */
    public final Object invoke(Composer composer, int i) {
        switch (this.$id) {
            case 0:
                // Setting bit 0 before updateChangedFlags marks the replayed call as forced, so it
                // does not skip. For example, a stored mask of 6 becomes updateChangedFlags(7).
                ContentCardKt.ContentCard((Modifier) this.$wrapper, (String) this.$width, (CardState) this.values, (Function0) this.$viewModel, this.invoke, (Function0) this.$expressionToPopulate, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1 | 1), this.$isError);
                return Unit.INSTANCE;
            case 1:
                // Helper cases return whatever the helper returns. They receive both stored ints
                // plus the live composer and i, and leave flag handling to the helper.
                return ContextMenuUiKt.h((String) this.$width, this.invoke, (ContextMenuColors) this.values, (Modifier) this.$wrapper, (Function3) this.$expressionToPopulate, (Function0) this.$viewModel, this.$$dirty1, this.$isError, composer, i);
            case 2:
                return CheckboxKt.c((ToggleableState) this.$width, (Function0) this.$viewModel, (Modifier) this.$wrapper, this.invoke, (MutableInteractionSource) this.values, (CheckboxColors) this.$expressionToPopulate, this.$$dirty1, this.$isError, composer, i);
            case 3:
                return ExposedDropdownMenuBoxScope.a((ExposedDropdownMenuBoxScope) this.$width, this.invoke, (Function0) this.$viewModel, (Modifier) this.$wrapper, (ScrollState) this.values, (Function3) this.$expressionToPopulate, this.$$dirty1, this.$isError, composer, i);
            case 4:
                SectionContent.Content((String) this.$width, (ListItemModel) this.values, this.invoke, (Function1) this.$viewModel, (List) this.$expressionToPopulate, (Modifier) this.$wrapper, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1 | 1), this.$isError);
                return Unit.INSTANCE;
            case 5:
                // $$dirty1 goes in as the second argument here, and $isError is the int just
                // before composer.
                return AstrologerReview.reviewItem((AstrologerReview) this.$wrapper, this.$$dirty1, (String) this.$width, (Painter) this.values, this.invoke, (Function0) this.$viewModel, (DynamicColors) this.$expressionToPopulate, this.$isError, composer, i);
            case 6:
                return ToastBannerKt.bannerImage((Modifier) this.$wrapper, this.values, (String) this.$width, (ColorFilter) this.$viewModel, (ContentScale) this.$expressionToPopulate, this.invoke, this.$$dirty1, this.$isError, composer, i);
            case 7:
                // The roles swap in this case: $$dirty1 is PanelContent's second argument and the
                // mask comes from $isError. A stored $isError of 0 reaches the call as
                // updateChangedFlags(1).
                PanelContent.Content((List) this.$width, this.$$dirty1, this.invoke, (FilterModel) this.values, (Modifier) this.$wrapper, (Function2) this.$viewModel, (SelectionState) this.$expressionToPopulate, composer, RecomposeScopeImplKt.updateChangedFlags(this.$isError | 1));
                return Unit.INSTANCE;
            case 8:
                int stable = PaymentModes.stable;
                ((PaymentModes) this.$wrapper).paymentMethodList((Context) this.values, (String) this.$width, this.invoke, this.$$dirty1, (Function1) this.$viewModel, (DynamicColors) this.$expressionToPopulate, composer, RecomposeScopeImplKt.updateChangedFlags(this.$isError | 1));
                return Unit.INSTANCE;
            // Constructors set only the values 0 to 9, so only $id 9 reaches this branch. It calls
            // paymentMethodItem with $$dirty1 as the int label.
            default:
                int stable1 = PaymentModes.stable;
                ((PaymentModes) this.$wrapper).paymentMethodItem((String) this.$width, (String) this.values, this.$$dirty1, this.invoke, (Function0) this.$viewModel, (DynamicColors) this.$expressionToPopulate, composer, RecomposeScopeImplKt.updateChangedFlags(this.$isError | 1));
                return Unit.INSTANCE;
        }
    }
}
