package app.pdf.ui;

import Pb.H_2;

import coroutines.CoroutineLauncher;

import androidx.compose.runtime.State;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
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

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCouponKt;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.pdf.compose.SheetVisibilityLambda;

import profilesync.AddressResultHandler;

public final class ActionInvoker implements Function0 {
    public final int $id;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ActionInvoker(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$id = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return ((Function3) this.arg0).invoke(((State) this.arg1).getValue(), ((State) this.arg2).getValue(), ((State) this.arg3).getValue());
            case 1:
                return BottomSheetScaffoldKt.d((BottomSheetValue) this.arg0, (Density) this.arg1, (AnimationSpec) this.arg2, (Function1) this.arg3);
            case 2:
                return DrawerKt.a((BottomDrawerValue) this.arg0, (Density) this.arg1, (Function1) this.arg2, (AnimationSpec) this.arg3);
            case 3:
                return FragmentNavigator.j((NavBackStackEntry) this.arg0, (NavigatorState) this.arg1, (FragmentNavigator) this.arg2, (Fragment) this.arg3);
            case 4:
                return WorkForegroundUpdater.a((WorkForegroundUpdater) this.arg0, (UUID) this.arg1, (ForegroundInfo) this.arg2, (Context) this.arg3);
            case 5:
                return PaymentCouponKt.onApplyCouponInput((Function1) this.arg0, (MutableState) this.arg1, (MutableState) this.arg2, (MutableState) this.arg3);
            case 6:
                Context context = (Context) this.arg0;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.arg1;
                PremiumPdfUserReportData premiumPdfUserReportData = (PremiumPdfUserReportData) this.arg2;
                String str = (String) this.arg3;
                int i = PaymentModes.$r8$clinit;
                Intent intent = new Intent(context, (Class<?>) PaymentCoupon.class);
                intent.putExtra("REPORT_AMOUNT", premiumPdfUserReportData != null ? Double.valueOf(premiumPdfUserReportData.getDicountedPrice()) : null);
                intent.putExtra("CURRENCY_SYMBOL", str);
                intent.putExtra("PRODUCT_TYPE", premiumPdfUserReportData != null ? premiumPdfUserReportData.getProductType() : null);
                intent.putExtra("REPORT_NAME", premiumPdfUserReportData != null ? premiumPdfUserReportData.getReportName() : null);
                managedActivityResultLauncher.launch(intent);
                return Unit.INSTANCE;
            case 7:
                PremiumPdfUserReportData premiumPdfUserReportData2 = (PremiumPdfUserReportData) this.arg0;
                MutableState mutableState = (MutableState) this.arg1;
                MutableState mutableState2 = (MutableState) this.arg2;
                MutableState mutableState3 = (MutableState) this.arg3;
                int i2 = PaymentModes.$r8$clinit;
                mutableState.setValue(null);
                mutableState2.setValue(0.0d);
                mutableState3.setValue(premiumPdfUserReportData2 != null ? premiumPdfUserReportData2.getDicountedPrice() : 0);
                return Unit.INSTANCE;
            case 8:
                Function0 function0 = (Function0) this.arg0;
                MutableState mutableState4 = (MutableState) this.arg1;
                MutableState mutableState5 = (MutableState) this.arg2;
                MutableState mutableState6 = (MutableState) this.arg3;
                int i3 = PremiumPdfProfileDetails.$r8$clinit;
                mutableState6.setValue(Boolean.FALSE);
                function0.invoke();
                mutableState4.setValue(Boolean.FALSE);
                mutableState5.setValue(null);
                return Unit.INSTANCE;
            case 9:
                H_2 coroutineScope = (H_2) this.arg0;
                MutableState mutableState7 = (MutableState) this.arg1;
                SheetState sheetState = (SheetState) this.arg2;
                MutableState mutableState8 = (MutableState) this.arg3;
                int i4 = PremiumPdfProfileDetails.$r8$clinit;
                CoroutineLauncher.t(coroutineScope, null, null, new AddressResultHandler(mutableState7, sheetState, mutableState8, null, 27), 3);
                return Unit.INSTANCE;
            case 10:
                List list = (List) this.arg0;
                String str2 = (String) this.arg1;
                H_2 coroutineScope2 = (H_2) this.arg2;
                SheetState sheetState2 = (SheetState) this.arg3;
                if (list.contains(str2)) {
                    list.remove(str2);
                } else if (list.size() < 3) {
                    list.add(str2);
                    if (list.size() == 3) {
                        CoroutineLauncher.t(coroutineScope2, null, null, new SheetVisibilityLambda(sheetState2, null, 13), 3);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((Function1) this.arg0).invoke((String) this.arg1);
                CoroutineLauncher.t((H_2) this.arg2, null, null, new SheetVisibilityLambda((SheetState) this.arg3, null, 19), 3);
                return Unit.INSTANCE;
        }
    }
}
