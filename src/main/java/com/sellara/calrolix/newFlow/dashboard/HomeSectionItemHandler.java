/*
 * Binds a Context and the owning HomeSection, so every item in that section can share one
 * callback. invoke passes both, along with the clicked item, to the bridge and returns its result.
 */
package com.sellara.calrolix.newFlow.dashboard;

import android.content.Context;

import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;
import com.sellara.calrolix.newFlow.dashboard.model.ReportCard;

import kotlin.jvm.functions.Function1;

// Forwards a clicked feature item (mode 0) or report card (other modes) of a home section.
public final class HomeSectionItemHandler implements Function1 {
    public final int mode;
    public final Context context;
    /**
     * The same section is sent with every click made through this instance.
     */
    public final HomeSection section;

    public HomeSectionItemHandler(final Context context, final HomeSection section, final int mode) {
        this.mode = mode;
        this.context = context;
        this.section = section;
    }

    @Override
    public final Object invoke(final Object object) {
        // Any mode except 0 treats the argument as a ReportCard, so mode 1 given a FeatureItem
        // fails its cast with ClassCastException.
        switch (this.mode) {
            case 0: {
                return DashboardComposeBridgeKt.onProductClicked(this.context, this.section, (FeatureItem) object);
            }
            default: {
                return DashboardComposeBridgeKt.onReportCardClicked(this.context, this.section, (ReportCard) object);
            }
        }
    }
}
