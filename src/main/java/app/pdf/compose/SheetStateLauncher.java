/*
 * Click action that starts a coroutine on a Material 3 bottom sheet. The coroutine runs a
 * SheetVisibilityLambda whose action code is looked up from kind. Each branch launches in the
 * captured scope with EmptyCoroutineContext and default start, then returns Unit at once without
 * waiting. This one class serves many buttons: each constructs it with its own kind value and the
 * shared scope and sheet state.
 */
package app.pdf.compose;

import androidx.compose.material3.SheetState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateLauncher implements Function0<Unit> {
    /**
     * Selects the action code passed to SheetVisibilityLambda. Values outside 0 to 15 all fall
     * through to one shared code.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    
    /**
     * kind comes last in the constructor, after scope and sheetState.
     */
    public SheetStateLauncher(final CoroutineScope scope, final SheetState sheetState, final int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
    }
    
    // Each kind launches the sheet coroutine with its own action code
    @Override
    public final Unit invoke() {
        // The mapping from kind to code is not in order: 0→3, 1→4, 2→7, 3→5, 4→6, 5→17, 6→0, 7→11,
        // 8→20, 9→8, 10→14, 11→1, 12→9, 13→12, 14→15, 15→18, and anything else →21. Codes 2, 10,
        // 13, 16, 19 and 22 never come from this class.
        switch (kind) {
            case 0: {
                // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own
                // context. An exception inside it is handled by that scope, not by this invoke.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(3, sheetState));
                return Unit.INSTANCE;
            }
            case 1: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(4, sheetState));
                return Unit.INSTANCE;
            }
            case 2: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(7, sheetState));
                return Unit.INSTANCE;
            }
            case 3: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(5, sheetState));
                return Unit.INSTANCE;
            }
            case 4: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(6, sheetState));
                return Unit.INSTANCE;
            }
            case 5: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(17, sheetState));
                return Unit.INSTANCE;
            }
            case 6: {
                // Kind 6 is the only one that produces code 0, and kind 11 the only one that
                // produces code 1.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(0, sheetState));
                return Unit.INSTANCE;
            }
            case 7: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(11, sheetState));
                return Unit.INSTANCE;
            }
            case 8: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(20, sheetState));
                return Unit.INSTANCE;
            }
            case 9: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(8, sheetState));
                return Unit.INSTANCE;
            }
            case 10: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(14, sheetState));
                return Unit.INSTANCE;
            }
            case 11: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(1, sheetState));
                return Unit.INSTANCE;
            }
            case 12: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(9, sheetState));
                return Unit.INSTANCE;
            }
            case 13: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(12, sheetState));
                return Unit.INSTANCE;
            }
            case 14: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(15, sheetState));
                return Unit.INSTANCE;
            }
            case 15: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(18, sheetState));
                return Unit.INSTANCE;
            }
            // Kind 16, kind -1 or any other value outside 0 to 15 ends here with code 21. A new
            // case must therefore be added above this default to get its own code.
            default: {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(21, sheetState));
                return Unit.INSTANCE;
            }
        }
    }
}
