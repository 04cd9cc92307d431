/*
 * Captures the arguments of a composable call that takes two booleans and up to four objects, and
 * replays it when invoked with a Composer and an int. The variant code picks one of four targets.
 * Three of them restart the call with a recomputed changed mask and return Unit. The SwitchKt
 * branch instead passes the incoming int through and returns the target's result.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat.ChatState;
import app.media.parcel.RowActionState;
import app.render.FilterModel;
import dialog.BaseDialog;
import profile.CoordinatesHolder;
import profile.ProfileObserver;
import form.ui.ScreenDelegate;
import content.ContentComposables;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    /**
     * Changed mask captured from the original call, either recomputed or passed as a separate
     * argument depending on the branch.
     */
    public final /* synthetic */ int flags;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ Object first;
    /**
     * Despite its name this slot holds a BoxScope in variant 2; like the other Object fields it is
     * cast per branch, so a mismatched type throws ClassCastException in invoke.
     */
    public final /* synthetic */ Object modifier;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    /**
     * Values 0, 1 and 2 have their own branches; any other value, such as the 3 set by the second
     * constructor, runs the ProfileObserver branch.
     */
    public final /* synthetic */ int variant;

    /**
     * General form taking the variant explicitly; the Function passed as second is stored untyped
     * like the other objects.
     */
    public /* synthetic */ ComposableLambda2(
            Object modifier, 
            boolean enabled, 
            boolean visible, 
            Object first, 
            Function second, 
            Object third, 
            int initialFlags, 
            int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = initialFlags;
    }

    /**
     * Fixes the variant at 3, which has no case of its own and so lands in the default branch,
     * matching the ProfileObserver argument order.
     */
    public /* synthetic */ ComposableLambda2(
            boolean enabled, 
            boolean visible, 
            CoordinatesHolder coordinatesHolder, 
            FilterModel filterModel, 
            Modifier modifier, 
            ChatState chatState, 
            int initialFlags) {
        this.variant = 3;
        this.enabled = enabled;
        this.visible = visible;
        this.first = coordinatesHolder;
        this.second = filterModel;
        this.modifier = modifier;
        this.third = chatState;
        this.flags = initialFlags;
    }
    
    /**
     * Fixes the variant at 1; its field layout matches what the ContentComposables branch reads
     * back.
     */
    public /* synthetic */ ComposableLambda2(
            RowActionState rowActionState, 
            SectionStyle sectionStyle, 
            ScreenDelegate screenDelegate, 
            boolean enabled, 
            boolean visible, 
            Modifier modifier, 
            int initialFlags) {
        this.variant = 1;
        this.first = rowActionState;
        this.second = sectionStyle;
        this.third = screenDelegate;
        this.enabled = enabled;
        this.visible = visible;
        this.modifier = modifier;
        this.flags = initialFlags;
    }

    /**
     * The int argument must be a non-null Number in every branch; only the SwitchKt branch uses
     * its value.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (variant) {
            case 0: // ToastComposables.b
                Modifier modifier = (Modifier) this.modifier;
                Function1 onCollapse = (Function1) first;
                BaseDialog dialog = (BaseDialog) second;
                HouseAspectsDialogListener listener = (HouseAspectsDialogListener) third;
                Composer composer1 = (Composer) composer;
                ((Number) flags).getClass();
                // Bit 0 of the captured mask is set before updateChangedFlags, so 4 becomes 5; the
                // incoming int is discarded.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ToastComposables.b(modifier, enabled, visible, onCollapse, dialog, listener, composer1, changed);
                return Unit.INSTANCE;
            case 1: // ContentComposables.d
                RowActionState actionState = (RowActionState) first;
                SectionStyle style = (SectionStyle) second;
                ScreenDelegate delegate = (ScreenDelegate) third;
                Modifier modifier2 = (Modifier) this.modifier;
                Composer composer2 = (Composer) composer;
                ((Number) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ContentComposables.d(actionState, style, delegate, enabled, visible, modifier2, composer2, changed2);
                return Unit.INSTANCE;
            case 2: // SwitchKt.d
                BoxScope scope = (BoxScope) this.modifier;
                SwitchColors colors = (SwitchColors) first;
                Function0 onChange = (Function0) second;
                InteractionSource source = (InteractionSource) third;
                Composer composer3 = (Composer) composer;
                // Here the incoming int is the changed value, and the captured flags are passed
                // unmodified as a separate argument.
                int changed3 = ((Number) flags).intValue();
                return SwitchKt.d(scope, enabled, visible, colors, onChange, source, this.flags, composer3, changed3);
            default: // ProfileObserver.b
                CoordinatesHolder coordinatesHolder = (CoordinatesHolder) first;
                FilterModel filterModel = (FilterModel) second;
                Modifier modifier3 = (Modifier) this.modifier;
                ChatState chatState = (ChatState) third;
                Composer composer4 = (Composer) composer;
                ((Number) flags).getClass();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileObserver.b(enabled, visible, coordinatesHolder, filterModel, modifier3, chatState, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
