/*
 * Turns a completion callback into one analytics report, choosing the event by the type fixed at
 * construction. The callback argument is cast to Result, but its value is never read, so success
 * and failure are reported alike. An argument that is not a Result throws ClassCastException.
 * Types 0 and 4 go through SheetViewModel.reportEvent. The other types build the event themselves
 * from the view model's sessionInfo and hand it straight to its analyticsSink.
 */
package app.network;

import analytics.AnalyticsEvent;

import com.stripe.android.networking.PaymentAnalyticsEvent;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsEventHandler implements Function1 {
    /**
     * View model that receives every report, either through reportEvent or through its sessionInfo
     * and analyticsSink.
     */
    public final SheetViewModel sheetViewModel;
    /**
     * Selects the event in invoke: 0 SetupIntentCancelSource, 1 SetupIntentRefresh, 2
     * PaymentIntentRefresh, 3 RadarSessionCreate, 4 PaymentIntentCancelSource, 5 Auth3ds2Start, 6
     * SetupIntentRetrieve, and any other value PaymentIntentRetrieve.
     */
    public final int type;

    public AnalyticsEventHandler(SheetViewModel sheetViewModel, int type) {
        this.type = type;
        this.sheetViewModel = sheetViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Result result = (Result) obj;
                this.sheetViewModel.reportEvent(PaymentAnalyticsEvent.SetupIntentCancelSource);
                return Unit.INSTANCE;
            case 1:
                Result result2 = (Result) obj;
                SheetViewModel sheetViewModel = this.sheetViewModel;
                // Each branch that logs directly passes the same four nulls and trailing 62, so
                // only the event constant differs between types 1, 2, 3, 5, 6 and the default.
                AnalyticsEvent analyticsEventCreateEvent$default = DebtsContentRecompose.createEvent$default(sheetViewModel.sessionInfo, PaymentAnalyticsEvent.SetupIntentRefresh, null, null, null, null, 62);
                sheetViewModel.analyticsSink.log(analyticsEventCreateEvent$default);
                return Unit.INSTANCE;
            case 2:
                Result result3 = (Result) obj;
                SheetViewModel sheetViewModel2 = this.sheetViewModel;
                AnalyticsEvent analyticsEventCreateEvent$default2 = DebtsContentRecompose.createEvent$default(sheetViewModel2.sessionInfo, PaymentAnalyticsEvent.PaymentIntentRefresh, null, null, null, null, 62);
                sheetViewModel2.analyticsSink.log(analyticsEventCreateEvent$default2);
                return Unit.INSTANCE;
            case 3:
                Result result4 = (Result) obj;
                SheetViewModel sheetViewModel3 = this.sheetViewModel;
                AnalyticsEvent analyticsEventCreateEvent$default3 = DebtsContentRecompose.createEvent$default(sheetViewModel3.sessionInfo, PaymentAnalyticsEvent.RadarSessionCreate, null, null, null, null, 62);
                sheetViewModel3.analyticsSink.log(analyticsEventCreateEvent$default3);
                return Unit.INSTANCE;
            case 4:
                Result result5 = (Result) obj;
                this.sheetViewModel.reportEvent(PaymentAnalyticsEvent.PaymentIntentCancelSource);
                return Unit.INSTANCE;
            case 5:
                Result result6 = (Result) obj;
                SheetViewModel sheetViewModel4 = this.sheetViewModel;
                AnalyticsEvent analyticsEventCreateEvent$default4 = DebtsContentRecompose.createEvent$default(sheetViewModel4.sessionInfo, PaymentAnalyticsEvent.Auth3ds2Start, null, null, null, null, 62);
                sheetViewModel4.analyticsSink.log(analyticsEventCreateEvent$default4);
                return Unit.INSTANCE;
            case 6:
                Result result7 = (Result) obj;
                SheetViewModel sheetViewModel5 = this.sheetViewModel;
                AnalyticsEvent analyticsEventCreateEvent$default5 = DebtsContentRecompose.createEvent$default(sheetViewModel5.sessionInfo, PaymentAnalyticsEvent.SetupIntentRetrieve, null, null, null, null, 62);
                sheetViewModel5.analyticsSink.log(analyticsEventCreateEvent$default5);
                return Unit.INSTANCE;
            // Any type outside 0 to 6, including a negative one, lands here and logs
            // PaymentIntentRetrieve.
            default:
                Result result8 = (Result) obj;
                SheetViewModel sheetViewModel6 = this.sheetViewModel;
                AnalyticsEvent analyticsEventCreateEvent$default6 = DebtsContentRecompose.createEvent$default(sheetViewModel6.sessionInfo, PaymentAnalyticsEvent.PaymentIntentRetrieve, null, null, null, null, 62);
                sheetViewModel6.analyticsSink.log(analyticsEventCreateEvent$default6);
                return Unit.INSTANCE;
        }
    }
}
