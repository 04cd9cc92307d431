package app.pdf.compose;

import androidx.compose.material3.SheetState;

import concurrency.CoroutineLauncher;
import concurrency.LaunchScope;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Maps kind to the SheetVisibilityLambda action code: 0→3, 1→4, 2→7, 3→5, 4→6, 5→17, 6→0, 7→11,
 * 8→20, 9→8, 10→14, 11→1, 12→9, 13→12, 14→15, 15→18, and any other value →21.
 */
public final class SheetStateLauncher implements Function0 {
    public final int kind;
    public final LaunchScope scope;
    public final SheetState sheetState;
    
    public SheetStateLauncher(final LaunchScope scope, final SheetState sheetState, final int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
    }
    
    // Each kind launches the sheet coroutine with its own action code
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final SheetState sheetState = this.sheetState;
        final LaunchScope scope = this.scope;
        switch (kind) {
            case 0: {
                final int stable = PremiumPdfProfileDetails.$stable;
                // Editing a code here changes the sheet action for every caller built with that
                // kind. Code 22 is sent only by ProfileSelectAction and does not appear in this
                // table.
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 3), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 4), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 7), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 5), 3);
                return Unit.INSTANCE;
            }
            case 4: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 6), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 17), 3);
                return Unit.INSTANCE;
            }
            case 6: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 7: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 11), 3);
                return Unit.INSTANCE;
            }
            case 8: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 20), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 8), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                final int stable = PremiumPdfProfileDetails.$stable;
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 14), 3);
                return Unit.INSTANCE;
            }
            case 11: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 1), 3);
                return Unit.INSTANCE;
            }
            case 12: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 9), 3);
                return Unit.INSTANCE;
            }
            case 13: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 12), 3);
                return Unit.INSTANCE;
            }
            case 14: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 15), 3);
                return Unit.INSTANCE;
            }
            case 15: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 18), 3);
                return Unit.INSTANCE;
            }
            // Any kind below 0 or above 15 lands here and gets code 21. An out-of-range kind
            // therefore still launches a sheet action instead of failing.
            default: {
                CoroutineLauncher.launch(scope, null, null, new SheetVisibilityLambda(sheetState, null, 21), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
