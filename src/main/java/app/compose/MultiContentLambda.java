/*
 * Holds one argument, a selector and stored change flags. On invoke it re-runs the composable the
 * selector names, casting the held argument to that composable's parameter type. Most cases unbox
 * and discard the changed value, set bit 0 on the stored flags, pass them through
 * updateChangedFlags and return Unit. Cases 12 to 17 and 22 to 26 instead hand the raw flags and
 * the boxed changed value to a target that returns its own result. Any selector outside 0 to 27
 * renders screenModelContent with the argument taken as a ScreenModel.
 */
package app.compose;

import app.billing.BillingComposables;
import billing.ui.BillingDetailsViewModel;
import billing.ui.UserBillingDetailsKt;
import app.ui4.CardComposables;
import app.cards.CardModel;
import app.chat.ChatMessage;
import app.chat.ChatMode;
import app.chat.PaymentSheetViewModel;
import app.checkout.buybutton.BuyButtonViewModel;
import app.checkout.paymentsheet.ButtonComposables;
import app.compose.content.ContentKt;
import app.config.ConfigProvider;
import app.form.FlowModel;
import app.flow.viewmodel.FormComposables;
import app.media.MediaData;
import app.media.MediaParcel;
import app.mediacard.MediaCard;
import app.model.ScreenModel;
import app.network.HttpMethods;
import app.profile2.ProfileSyncHelper;
import app.screen.ScreenModelContentKt;
import app.ui.compose.ConfigScreens;
import app.ui2.AppBarComposables;
import app.ui2.AppBarModel;
import app.usage.UsageModel;
import ui.verification.VerificationBody;
import app.verification.VerificationState;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import android.content.Context;

import com.sellara.calrolix.newFlow.dashboard.DashboardComposeBridgeKt;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabDebtApiResponse;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabLalkitabRemediesApiResponse;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabDebtsContentKt;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabRemediesContentKt;
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidget;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restarts one of several composables that take a single argument; caseIndex picks which.
public final class MultiContentLambda implements Function2 {

    /**
     * Read once per invoke; it also fixes which type scopeArg must have, as given by the cast in
     * each case.
     */
    public final int caseIndex;
    /**
     * Untyped holder for the single argument. If its runtime type does not fit the case chosen by
     * caseIndex, the cast in invoke throws ClassCastException; for example, a Context paired with
     * case 21 fails the ChatMessage cast.
     */
    public final Object scopeArg;
    /**
     * Flags stored from the original call and used for the restart in place of the changed value
     * given to invoke.
     */
    public final int changedFlags;

    /**
     * Typed form for the RowScope case: caseIndex 0 sends the scope to SignificatorRow.
     */
    public MultiContentLambda(final RowScope scopeArg, final int changedFlags) {
        this.caseIndex = 0;
        ChatMode mode = ChatMode.DEFAULT;
        this.scopeArg = scopeArg;
        this.changedFlags = changedFlags;
    }

    /**
     * General form. The caller must pair caseIndex with a scopeArg of the type that case casts to,
     * since nothing is checked here.
     */
    public MultiContentLambda(final Object scopeArg, final int changedFlags, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.scopeArg = scopeArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // caseIndex is final, so one instance always restarts the same composable on every invoke.
        switch (this.caseIndex) {
            case 27: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Case 27 takes the argument as a ProfileSyncHelper, and bit 0 is set on the
                // stored flags before updateChangedFlags, so 8 becomes 9.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                BillingComposables.billingContent((ProfileSyncHelper) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                // In this delegating case the target receives the stored flags without bit 0 set
                // and the changed value still boxed, and its return value is passed straight back
                // instead of Unit.
                return PanchangWidget.renderWidget((PanchangWidget) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 25: {
                return LalKitabRemediesContentKt.invokeLalKitabDetailCard((LalkitabLalkitabRemediesApiResponse) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 24: {
                // Cases 25 and 24 take single response objects, while case 23 takes the list form.
                return LalKitabDebtsContentKt.delegateDebtCard((LalkitabDebtApiResponse) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 23: {
                // Raw List cast: only the container type is checked here, not what the list holds.
                return LalKitabDebtsContentKt.delegateLalkitabDebtsScreen((List) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 22: {
                // Case 22 expects an Android Context as the held argument.
                return DashboardComposeBridgeKt.updateDashboardScreen((Context) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 21: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Cases 21 to 18 each feed a different message or view model type to its
                // composable, with the same flag update as case 27.
                ButtonComposables.chatButton((ChatMessage) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ButtonComposables.buyButton((BuyButtonViewModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ButtonComposables.paymentSheetButton((PaymentSheetViewModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                UserBillingDetailsKt.billingScreen((BillingDetailsViewModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                // Cases 17 down to 12 hand off in the same delegating form as case 26, each
                // casting the argument to the type named in its call.
                return DialogHostKt.b((DialogNavigator) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 16: {
                return TextLinkScope.m((TextLinkScope) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 15: {
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 14: {
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 13: {
                // Only that the argument implements Function3 is checked by this cast, not its
                // parameter or return types.
                return LazySaveableStateHolderKt.c((Function3) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 12: {
                return InfiniteTransition.a((InfiniteTransition) this.scopeArg, this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 11: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                AppBarComposables.appBar((AppBarModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Case 10 takes a raw Function1 and passes it to cardSelector as is.
                CardComposables.cardSelector((Function1) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Cases 10 and 9 share CardComposables: case 10 needs a Function1 and case 9 a
                // CardModel.
                CardComposables.cardContent((CardModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                com.bumptech.glide.d_2.b((VerificationState) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Unboxing with intValue requires a non-null Integer even though the value is
                // dropped; the flags passed on come only from changedFlags.
                VerificationBody.renderBody((MediaData) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HttpMethods.usageBlock((UsageModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                FormComposables.formColumn((ColumnScope) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Cases 5 and 4 both target FormComposables but need different arguments: a
                // ColumnScope for formColumn and a FlowModel for formField.
                FormComposables.formField((FlowModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                com.bumptech.glide.c.b((MediaCard) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Case 2 requires a MediaParcel; passing a MediaData here, which case 7 uses,
                // would fail the cast.
                ContentKt.contentView((MediaParcel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Like the other direct cases, case 1 ignores the incoming changed bits and
                // rebuilds the flags from the stored value.
                ConfigScreens.showConfig((ConfigProvider) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                ChatMode mode = ChatMode.DEFAULT;
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // Case 0 is the one the RowScope constructor produces; the scope goes on to
                // SignificatorRow with the updated flags.
                HouseSignificatorDialogListener.SignificatorRow((RowScope) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any caseIndex above 27 or below 0, such as 28 or -1; the argument
                // must then be a ScreenModel.
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ScreenModelContentKt.screenModelContent((ScreenModel) this.scopeArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
