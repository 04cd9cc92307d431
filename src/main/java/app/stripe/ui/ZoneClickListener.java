/*
 * Routes a click on an InformationZoneView to its method a. Mode 0 passes the fields d, a and b,
 * and any other mode passes i, e_2 and f. All fields are read at click time.
 */
package app.stripe.ui;

import android.view.View;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class ZoneClickListener implements View.OnClickListener {
    public final InformationZoneView zoneView;
    public final int mode;

    public ZoneClickListener(InformationZoneView zoneView, int mode) {
        this.mode = mode;
        this.zoneView = zoneView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                zoneView.a(zoneView.d, zoneView.a, zoneView.b);
                break;
            default:
                zoneView.a(zoneView.i, zoneView.e_2, zoneView.f);
                break;
        }
    }
}
