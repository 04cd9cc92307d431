/*
 * Holds the arguments of one of twelve composable calls so a restarted recompose scope can run the
 * same call again. Each constructor fixes variant and spreads its arguments over three untyped
 * slots and the modifier slot, plus enabled and changed. invoke switches on variant and casts the
 * slots back, so a slot's type depends on the variant, and a mismatch between constructor and case
 * throws ClassCastException. Every case except 6 sets bit 0 of changed before updateChangedFlags
 * to force the replayed call. Case 6 instead hands changed and the raw Integer flags to a tooltip
 * helper.
 */
package app.ui.compose;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import java.util.List;
import java.util.Set;

import app.chat.ContentStyle;
import app.chat.TextStyleSpec;
import app.compose.ScreenContentKt;
import app.compose.ScreenState;
import app.dispatch.refs.AccountModel;
import app.dispatch.refs.AccountViewsKt;
import app.dispatch.refs.BankAccountNavigator;
import app.paymentsheet.OptionItem;
import app.paymentsheet.OptionRowKt;
import async.CoroutineScope;
import fields.FieldGroupKt;
import form.ui.ColumnFieldController;
import form.ui.ColumnFieldUiKt;
import form.ui.RowFieldController;
import form.ui.RowFieldUiKt;
import info.InfoRowKt;
import items.ListItemModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import labels.LabelsKt;

public final class DeferredContent implements Function2 {
    // Selects which composable invoke() calls again
    public final int variant;
    /**
     * Primary argument: a controller, screen state, title, view model, list item, option item,
     * position provider or item list.
     */
    public final Object subject;
    public final boolean enabled;
    /**
     * Second argument slot: field set, callback, subtitle, style, navigator, text or tooltip
     * state, by variant.
     */
    public final Object detail;
    /**
     * Billing field in the field-group variants; otherwise an account, style, callback, scope,
     * interaction source or caption.
     */
    public final Object extra;
    /**
     * Usually the Modifier, but it holds the click callback in variant 3, the tooltip content in 6
     * and the text style in 8.
     */
    public final Object modifier;
    /**
     * Change flags of the captured call. Every case except 6 replays them with bit 0 set.
     */
    public final int changed;

    /**
     * Variant 3 is an account summary. Title, subtitle and account go to subject, detail and
     * extra, and the click callback goes into the modifier slot.
     */
    public DeferredContent(int changed, AccountModel account, String title, String subtitle, Function0 onClick, boolean enabled) {
        this.variant = 3;
        this.subject = title;
        this.enabled = enabled;
        this.detail = subtitle;
        this.extra = account;
        this.modifier = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Any variant not matched below, including values above 10, falls through to the
        // column-field case.
        switch (this.variant) {
            case 0:
                ((Number) flags).intValue();
                // Variant 0 casts subject to GroupController, so the shared constructor must
                // receive one when it is given variant 0.
                GroupControllerUiKt.GroupControllerUi(this.enabled, (GroupController) this.subject, (Set) this.detail, (BillingField) this.extra, (Modifier) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) flags).intValue();
                // Sets bit 0 so the replay counts as forced, then passes the word through
                // updateChangedFlags.
                ScreenContentKt.ScreenContent((ScreenState) this.subject, this.enabled, (Function0) this.detail, (Modifier) this.modifier, (ContentStyle) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                InfoRowKt.InfoRow(this.enabled, (String) this.subject, (String) this.detail, (Modifier) this.modifier, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) flags).intValue();
                // Reads the callback back from the modifier slot, where the variant-3 constructor
                // put it.
                AccountViewsKt.AccountSummary((String) this.subject, this.enabled, (String) this.detail, (AccountModel) this.extra, (Function0) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) flags).intValue();
                AccountViewsKt.BillingSection(this.enabled, (BillingViewModel) this.subject, (BillingField) this.extra, (SectionStyle) this.detail, (Modifier) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Number) flags).intValue();
                AccountViewsKt.AccountListItem((ListItemModel) this.subject, (BankAccountNavigator) this.detail, (Function0) this.extra, (Modifier) this.modifier, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                // The only case that returns the helper's result and reads flags as an Integer.
                // Here changed is passed without bit 0.
                return BasicTooltipKt.f((PopupPositionProvider) this.subject, (BasicTooltipState) this.detail, (CoroutineScope) this.extra, this.enabled, (Function2) this.modifier, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                ((Number) flags).intValue();
                OptionRowKt.OptionRow((Modifier) this.modifier, (OptionItem) this.subject, this.enabled, (Function1) this.detail, (MutableInteractionSource) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) flags).intValue();
                // The text style comes from the modifier slot, where the variant-8 constructor put
                // it.
                LabelsKt.LabelBlock((String) this.subject, (String) this.detail, this.enabled, (String) this.extra, (TextStyleSpec) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Number) flags).intValue();
                // Here subject holds the item list and detail holds the field set.
                FieldGroupKt.FieldGroup((Set) this.detail, this.enabled, (List) this.subject, (BillingField) this.extra, (Modifier) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Number) flags).intValue();
                // Variant 10 requires subject to be a RowFieldController; the shared constructor's
                // wider FieldStateController parameter does not check this.
                RowFieldUiKt.RowFieldUi(this.enabled, (RowFieldController) this.subject, (Set) this.detail, (BillingField) this.extra, (Modifier) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                // Reached for any variant not matched above; subject must be a
                // ColumnFieldController.
                ColumnFieldUiKt.ColumnFieldUi(this.enabled, (ColumnFieldController) this.subject, (Set) this.detail, (BillingField) this.extra, (Modifier) this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1 is screen content, with the click callback in detail and the style in extra.
     */
    public DeferredContent(ScreenState state, boolean enabled, Function0 onClick, Modifier modifier, ContentStyle style, int changed) {
        this.variant = 1;
        this.subject = state;
        this.enabled = enabled;
        this.detail = onClick;
        this.modifier = modifier;
        this.extra = style;
        this.changed = changed;
    }

    /**
     * Variant 5 is an account list item, with the navigator in detail and the click callback in
     * extra.
     */
    public DeferredContent(ListItemModel item, BankAccountNavigator navigator, Function0 onClick, Modifier modifier, boolean enabled, int changed) {
        this.variant = 5;
        this.subject = item;
        this.detail = navigator;
        this.extra = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Variant 7 is an option row, with the select callback in detail and the interaction source in
     * extra.
     */
    public DeferredContent(Modifier modifier, OptionItem item, boolean enabled, Function1 onSelect, MutableInteractionSource interactionSource, int changed) {
        this.variant = 7;
        this.modifier = modifier;
        this.subject = item;
        this.enabled = enabled;
        this.detail = onSelect;
        this.extra = interactionSource;
        this.changed = changed;
    }

    /**
     * Variant 6 is a tooltip. The content lambda is kept in the modifier slot, and changed is
     * later passed unmodified.
     */
    public DeferredContent(PopupPositionProvider positionProvider, BasicTooltipState state, CoroutineScope scope, boolean enabled, Function2 content, int changed) {
        this.variant = 6;
        this.subject = positionProvider;
        this.detail = state;
        this.extra = scope;
        this.enabled = enabled;
        this.modifier = content;
        this.changed = changed;
    }

    /**
     * Variant 8 is a label block: title, text and caption strings, with the text style in the
     * modifier slot.
     */
    public DeferredContent(String title, String text, boolean enabled, String caption, TextStyleSpec style, int changed) {
        this.variant = 8;
        this.subject = title;
        this.detail = text;
        this.enabled = enabled;
        this.extra = caption;
        this.modifier = style;
        this.changed = changed;
    }

    /**
     * Variant 9 is a field group. The set goes to detail and the item list to subject.
     */
    public DeferredContent(Set set, boolean enabled, List items, BillingField field, Modifier modifier, int changed) {
        this.variant = 9;
        this.detail = set;
        this.enabled = enabled;
        this.subject = items;
        this.extra = field;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Variant 4 is a billing section. The style goes to detail and the billing field to extra.
     */
    public DeferredContent(boolean enabled, BillingViewModel viewModel, BillingField field, SectionStyle style, Modifier modifier, int changed) {
        this.variant = 4;
        this.enabled = enabled;
        this.subject = viewModel;
        this.extra = field;
        this.detail = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Shared by variants 0 and 10 and the column-field default. The caller picks the variant,
     * which must match the concrete controller type or the cast in invoke fails.
     */
    public DeferredContent(boolean enabled, FieldStateController controller, Set set, BillingField field, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.subject = controller;
        this.detail = set;
        this.extra = field;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Variant 2 is an info row. Title and text fill subject and detail, and the click callback
     * goes to extra.
     */
    public DeferredContent(boolean enabled, String title, String text, Modifier modifier, Function0 onClick, int changed) {
        this.variant = 2;
        this.enabled = enabled;
        this.subject = title;
        this.detail = text;
        this.modifier = modifier;
        this.extra = onClick;
        this.changed = changed;
    }
}
