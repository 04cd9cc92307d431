/*
 * Draws one premium report card in the list as a Compose content function. The constructor
 * captures the card's index, item, modifier, tap callback and change flags. invoke takes the
 * Composer as its first argument and forwards all the captured values to PremiumPdfListItems. The
 * kind value decides which layout is drawn: the right-hand one or the left-hand one.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardItemContent implements Function2 {
    // 0 draws the right-hand card layout, any other value the left-hand one
    public final int kind;
    public final int index;
    public final CardItem cardItem;
    public final Modifier modifier;
    public final Function0 onTap;
    /**
     * Change flags from the caller. invoke sets their lowest bit before passing them through
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;
    
    public CardItemContent(final int index, final CardItem cardItem, final Modifier modifier, final Function0 onTap, final int changedFlags, final int kind) {
        this.kind = kind;
        this.index = index;
        this.cardItem = cardItem;
        this.modifier = modifier;
        this.onTap = onTap;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch(this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // Bit 0 is always forced on. For example, flags of 4 become 5 and flags of 5 stay
                // 5 before updateChangedFlags.
                final int n = this.changedFlags | 0x1;
                final Modifier modifier = this.modifier;
                final Function0 onTap = this.onTap;
                final int index = this.index;
                final CardItem cardItem = this.cardItem;
                PremiumPdfListItems.PremiumPdfListRight(index, cardItem, modifier, onTap, composer, RecomposeScopeImplKt.updateChangedFlags(n));
                return Unit.INSTANCE;
            }
            // Every kind other than 0, such as 1 or -1, lands here and draws the left-hand card
            // with exactly the same arguments.
            default: {
                final Composer composer2 = (Composer)o;
                ((Number)o2).intValue();
                final int n2 = this.changedFlags | 0x1;
                final Modifier modifier2 = this.modifier;
                final Function0 onTap2 = this.onTap;
                final int index2 = this.index;
                final CardItem cardItem2 = this.cardItem;
                PremiumPdfListItems.PremiumPdfListLeft(index2, cardItem2, modifier2, onTap2, composer2, RecomposeScopeImplKt.updateChangedFlags(n2));
                return Unit.INSTANCE;
            }
        }
    }
}
