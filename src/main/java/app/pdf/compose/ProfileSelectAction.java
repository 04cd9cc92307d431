package app.pdf.compose;

import androidx.compose.material3.SheetState;

import concurrency.CoroutineLauncher;
import concurrency.LaunchScope;

import util.StringUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSelectAction implements Function0 {
    public final String text;
    public final Function2 onSelect;
    public final List items;
    public final int index;
    public final LaunchScope scope;
    public final SheetState sheetState;
    
    public ProfileSelectAction(final String text, final Function2 onSelect, final List items, final int index, final LaunchScope scope, final SheetState sheetState) {
        this.text = text;
        this.onSelect = onSelect;
        this.items = items;
        this.index = index;
        this.scope = scope;
        this.sheetState = sheetState;
    }
    
    // Reports the selected item and then closes the sheet
    @Override
    public final Object invoke() {
        final String text = this.text;
        final Function2 onSelect = this.onSelect;
        final List items = this.items;
        final int index = this.index;
        final LaunchScope scope = this.scope;
        final SheetState sheetState = this.sheetState;
        final String[] array = { "-" };
        final String firstPart = (String) StringUtils.split(text, array, 6).get(0);
        // items.get(index) throws IndexOutOfBoundsException for an index outside the list. The
        // sheet then stays open, because the launch below never runs.
        onSelect.invoke(text, items.get(index));
        // Code 22 is sent only from here. The select callback runs first, so its changes are in
        // place before the sheet action starts.
        CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 22), 3);
        return Unit.INSTANCE;
    }
}
