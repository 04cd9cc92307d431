/*
 * Click action for one entry of a list in a Material 3 bottom sheet. It hands the entry's text and
 * its item from items at index to the onSelect callback. It then launches a coroutine in the given
 * scope that acts on the sheet state.
 */
package app.pdf.compose;

import androidx.compose.material3.SheetState;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ProfileSelectAction implements Function0<Unit> {
    public final String text;
    public final Function2 onSelect;
    public final List items;
    public final int index;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    
    public ProfileSelectAction(final String text, final Function2 onSelect, final List items, final int index, final CoroutineScope scope, final SheetState sheetState) {
        this.text = text;
        this.onSelect = onSelect;
        this.items = items;
        this.index = index;
        this.scope = scope;
        this.sheetState = sheetState;
    }
    
    // Reports the selected item and then closes the sheet
    @Override
    public final Unit invoke() {
        final String[] array = { "-" };
        // Splits text on "-", case-sensitively and with no limit, and keeps the first piece.
        // "abc-def" gives "abc", and text without a dash gives the whole text.
        final String firstPart = StringsKt.split(text, array, false, 0).get(0);
        // The callback receives the full text, not the split piece. If index is outside items, get
        // throws IndexOutOfBoundsException and no coroutine is launched.
        onSelect.invoke(text, items.get(index));
        // The coroutine is launched with default start in scope's own context and with code 22;
        // invoke returns without waiting for it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(22, sheetState));
        return Unit.INSTANCE;
    }
}
