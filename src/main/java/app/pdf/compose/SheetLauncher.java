/*
 * Click action for a Material bottom sheet. It starts a coroutine through CoroutineLauncher.launch
 * that runs a ModalSheetToggleLambda on the captured sheet state. Kind 0 builds the lambda with
 * code 3, and every other kind builds it with code 2.
 */
package app.pdf.compose;

import androidx.compose.material.ModalBottomSheetState;

import concurrency.CoroutineLauncher;
import concurrency.LaunchScope;

import billing.ui.ModalSheetToggleLambda;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import kotlin.jvm.functions.Function0;

public final class SheetLauncher implements Function0 {
    public final int kind;
    public final LaunchScope scope;
    public final ModalBottomSheetState sheetState;
    
    public SheetLauncher(final int kind, final LaunchScope scope, final ModalBottomSheetState sheetState) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
    }
    
    // Launches a coroutine that changes the bottom sheet; the kind picks the sheet action
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final ModalBottomSheetState sheetState = this.sheetState;
        final LaunchScope scope = this.scope;
        switch (kind) {
            case 0: {
                final int stable = PremiumPdfProfileDetails.$stable;
                // Unlike the other launchers in this package, invoke returns whatever
                // CoroutineLauncher.launch returns instead of Unit. The two nulls and the trailing
                // 3 are passed through unchanged.
                return CoroutineLauncher.launch(scope, null, null, new ModalSheetToggleLambda(sheetState, null, 3), 3);
            }
            // Any non-zero kind, for example 1 or -1, uses code 2 with the same scope and sheet
            // state.
            default: {
                final int stable = PremiumPdfProfileDetails.$stable;
                return CoroutineLauncher.launch(scope, null, null, new ModalSheetToggleLambda(sheetState, null, 2), 3);
            }
        }
    }
}
