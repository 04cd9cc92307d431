/*
 * Captures one composable call as a Function2 of (Composer, Integer) so it can be re-run. It holds
 * four Object slots (first, second, third and modifier) plus two int masks. The kind, set by the
 * constructor, selects one of ten targets in invoke and fixes the type each slot must hold: second
 * is a String in kind 0, a Function2 in kind 1 and a Colors in kind 7. Kinds 0 to 2 build the
 * changed mask themselves and return Unit. The higher kinds pass the stored masks and the incoming
 * int straight to the target and return its result.
 */
package app.compose;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import app.compose.components.ComposeNodeHelper;
import app.rows.RowComposables;

import com.sellara.calrolix.chatFirestore.astroChat.AstrologerReview;
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Values 0 to 8 each have their own branch. Every other value reaches the default branch,
     * including the 9 set by the screen constructor.
     */
    public final int kind;
    /**
     * Generic slot whose type depends on kind. A constructor that stores the wrong type for its
     * kind only fails later, with a ClassCastException in invoke.
     */
    public final Object first;
    public final Object modifier;
    public final Object second;
    public final Object third;
    /**
     * Which of the two masks gets bit 0, and where it is passed, differs by kind, as the branches
     * show.
     */
    public final int flags;
    public final int defaultFlags;

    /**
     * Kind-2 constructor for RowComposables.RowContent. The row scope goes to first and the two
     * strings go to second and third.
     */
    public ComposableWrapper(RowScope rowScope, Modifier modifier, String label, String contentDescription, int flags, int defaultFlags) {
        this.kind = 2;
        this.first = rowScope;
        this.modifier = modifier;
        this.second = label;
        this.third = contentDescription;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads second as a String and third as an Arrangement.Horizontal. first
                // must be the type cast two lines below.
                String subTitle = (String) this.second;
                Modifier modifier = (Modifier) this.modifier;
                com.bumptech.glide.c item = (com.bumptech.glide.c) this.first;
                Arrangement.Horizontal inputMethod = (Arrangement.Horizontal) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only unboxed, which rejects null. The changed mask is
                // flags with bit 0 set, then normalised, and defaultFlags is passed unchanged.
                ExpandableSectionRecompose.render(subTitle, modifier, item, inputMethod, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 holds two Function2 values, header in second and content in first, plus a
                // ScrollState in third.
                Function2 header = (Function2) this.second;
                Function2 content = (Function2) this.first;
                Modifier modifier2 = (Modifier) this.modifier;
                ScrollState scrollState = (ScrollState) this.third;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeNodeHelper.render(header, content, modifier2, scrollState, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                RowScope title2 = (RowScope) this.first;
                Modifier subtitle = (Modifier) this.modifier;
                String actionLabel = (String) this.second;
                String actionContentDescription = (String) this.third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike kinds 0 and 1, this kind sets bit 0 on defaultFlags and passes it last as
                // the changed mask. flags goes in the slot before the composer, matching
                // RowContent's parameter order; swapping them would feed each mask into the wrong
                // parameter.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                RowComposables.RowContent(title2, subtitle, actionLabel, actionContentDescription, this.flags, composer3, changed);
                return Unit.INSTANCE;
            case 3:
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.second;
                Function0 onDismissRequest = (Function0) this.first;
                Modifier properties = (Modifier) this.modifier;
                Function1 content2 = (Function1) this.third;
                Composer c = (Composer) obj;
                int i = (Integer) obj2;
                // From here on, each branch hands over the raw masks and the incoming int and
                // returns the target's result instead of Unit.
                return ContextMenuUiKt.b(popupPositionProvider, onDismissRequest, properties, content2, this.flags, this.defaultFlags, c, i);
            case 4:
                Function0 prefetchCount = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.modifier;
                LazyLayoutPrefetchState itemContentFactory = (LazyLayoutPrefetchState) this.first;
                Function2 subcomposeLayoutState = (Function2) this.third;
                Composer c2 = (Composer) obj;
                int i2 = (Integer) obj2;
                // Kinds 4 and 5 share a slot layout except for third: a Function2 for c, a
                // LazyLayoutMeasurePolicy for d.
                return LazyLayoutKt.c(prefetchCount, modifier3, itemContentFactory, subcomposeLayoutState, this.flags, this.defaultFlags, c2, i2);
            case 5:
                Function0 modifier4 = (Function0) this.second;
                Modifier itemContentFactory2 = (Modifier) this.modifier;
                LazyLayoutPrefetchState subcomposeLayoutState2 = (LazyLayoutPrefetchState) this.first;
                LazyLayoutMeasurePolicy measurePolicy = (LazyLayoutMeasurePolicy) this.third;
                Composer c3 = (Composer) obj;
                int i3 = (Integer) obj2;
                return LazyLayoutKt.d(modifier4, itemContentFactory2, subcomposeLayoutState2, measurePolicy, this.flags, this.defaultFlags, c3, i3);
            case 6:
                Modifier selectionRegistrar = (Modifier) this.modifier;
                Selection onRelease = (Selection) this.second;
                Function1 hapticFeedBack = (Function1) this.first;
                Function2 onRelease2 = (Function2) this.third;
                Composer composer7 = (Composer) obj;
                int i4 = (Integer) obj2;
                return SelectionContainerKt.i(selectionRegistrar, onRelease, hapticFeedBack, onRelease2, this.flags, this.defaultFlags, composer7, i4);
            case 7:
                // Kind 7 reads second as Colors, modifier as Typography and first as Shapes, in
                // the order MaterialThemeKt.a takes them.
                Colors typography = (Colors) this.second;
                Typography shapes = (Typography) this.modifier;
                Shapes colors = (Shapes) this.first;
                Function2 content3 = (Function2) this.third;
                Composer composer4 = (Composer) obj;
                int i5 = (Integer) obj2;
                return MaterialThemeKt.a(typography, shapes, colors, content3, this.flags, this.defaultFlags, composer4, i5);
            case 8:
                AstrologerReview composeView = (AstrologerReview) this.second;
                Modifier state = (Modifier) this.modifier;
                Function0 imageLoader = (Function0) this.first;
                Function2 content4 = (Function2) this.third;
                Composer composer5 = (Composer) obj;
                int i6 = (Integer) obj2;
                return AstrologerReview.invokeRatingScreen(composeView, state, imageLoader, content4, this.flags, this.defaultFlags, composer5, i6);
            default:
                // Reached by kind 9 from the screen constructor. first holds the screen and third
                // holds the click callback.
                PaymentReportUnSuccessScreen screen = (PaymentReportUnSuccessScreen) this.first;
                String item2 = (String) this.second;
                Modifier direction = (Modifier) this.modifier;
                Function0 inputField = (Function0) this.third;
                Composer composer6 = (Composer) obj;
                int i7 = (Integer) obj2;
                return PaymentReportUnSuccessScreen.renderScreen(screen, item2, direction, inputField, this.flags, this.defaultFlags, composer6, i7);
        }
    }

    /**
     * Kind-6 constructor. The Selection goes to second and the Function1 to first, which is the
     * layout case 6 reads.
     */
    public ComposableWrapper(Modifier modifier, Selection selection, Function1 onSelectionChange, Function2 content, int flags, int defaultFlags) {
        this.kind = 6;
        this.modifier = modifier;
        this.second = selection;
        this.first = onSelectionChange;
        this.third = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind-9 constructor, read by the default branch of invoke.
     */
    public ComposableWrapper(PaymentReportUnSuccessScreen screen, String text, Modifier modifier, Function0 onClick, int flags, int defaultFlags) {
        this.kind = 9;
        this.first = screen;
        this.second = text;
        this.modifier = modifier;
        this.third = onClick;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General constructor. The caller must pick a kind whose branch casts each slot to the type
     * supplied, since nothing checks it here.
     */
    public ComposableWrapper(Object second, Object modifier, Object first, Object third, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.modifier = modifier;
        this.first = first;
        this.third = third;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Like the general constructor, but typed to require a kotlin Function in first and a Modifier
     * in modifier. The kind argument still decides how they are read; for example, kind 3 reads
     * first as Function0.
     */
    public ComposableWrapper(Object title, Function expanded, Modifier modifier, Object content, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.second = title;
        this.first = expanded;
        this.modifier = modifier;
        this.third = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }
}
