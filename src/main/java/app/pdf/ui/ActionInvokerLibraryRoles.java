/*
 * Stores four untyped arguments and a selector at construction, then, when invoked, casts the
 * arguments by position to the types the selected case needs and hands them to one call. Cases 1
 * to 5 return that call's result directly; every other selector value, including 0, reaches the
 * default branch, which starts a coroutine and returns Unit. The fields are final, so repeated
 * invokes make the same call with the same arguments.
 */
package app.pdf.ui;

// Actions of ActionInvoker that only library internals (or nothing) create: the bottom sheet and
// drawer anchor changes, fragment navigation, a worker's foreground update (cases 1 to 4), and two
// older lambdas of the coupon page and the report form whose functions no file holds (5, 9). The
// app's actions stay in ActionInvoker; this stays out of the build (build/excluded.txt).

import Pb.H_2;

import coroutines.CoroutineLauncher;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.BottomDrawerValue;
import androidx.compose.material.BottomSheetScaffoldKt;
import androidx.compose.material.BottomSheetValue;
import androidx.compose.material.DrawerKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.WorkForegroundUpdater;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCouponKt;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import profilesync.AddressResultHandler;

public final class ActionInvokerLibraryRoles implements Function0 {
    public final int $id;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The selector comes last; the four objects must already match the positional casts of the
     * case it picks, or invoke throws ClassCastException.
     */
    public ActionInvokerLibraryRoles(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$id = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 1:
                return BottomSheetScaffoldKt.d((BottomSheetValue) this.arg0, (Density) this.arg1, (AnimationSpec) this.arg2, (Function1) this.arg3);
            case 2:
                // Unlike case 1, the Function1 comes third here and the AnimationSpec fourth, so
                // arg2 and arg3 swap roles between these two cases.
                return DrawerKt.a((BottomDrawerValue) this.arg0, (Density) this.arg1, (Function1) this.arg2, (AnimationSpec) this.arg3);
            case 3:
                return FragmentNavigator.j((NavBackStackEntry) this.arg0, (NavigatorState) this.arg1, (FragmentNavigator) this.arg2, (Fragment) this.arg3);
            case 4:
                return WorkForegroundUpdater.a((WorkForegroundUpdater) this.arg0, (UUID) this.arg1, (ForegroundInfo) this.arg2, (Context) this.arg3);
            case 5:
                return PaymentCouponKt.onApplyCouponInput((Function1) this.arg0, (MutableState) this.arg1, (MutableState) this.arg2, (MutableState) this.arg3);
            default:
                // All four arguments are cast before the launch, so a wrong type in any slot
                // throws before anything is started.
                H_2 coroutineScope = (H_2) this.arg0;
                MutableState mutableState7 = (MutableState) this.arg1;
                SheetState sheetState = (SheetState) this.arg2;
                MutableState mutableState8 = (MutableState) this.arg3;
                int i4 = PremiumPdfProfileDetails.$r8$clinit;
                // The scope goes to the launcher and the two states and the sheet state go to the
                // handler; the launcher's result is dropped and Unit is returned in its place.
                CoroutineLauncher.t(coroutineScope, null, null, new AddressResultHandler(mutableState7, sheetState, mutableState8, null, 27), 3);
                return Unit.INSTANCE;
        }
    }
}
