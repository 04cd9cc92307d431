package app.astro.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

/**
 * Type 0 returns to HomePage; any other type retries "kp_horoscope" with the fragment's stored
 * request and handler. The dialog is cancelled either way, and the button index is ignored.
 */
public final class HomeOrRetryClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final KpHoroscopeFragment2 horoscopeFragment;

    public HomeOrRetryClickListener(KpHoroscopeFragment2 kpHoroscopeFragment2, int i) {
        this.type = i;
        this.horoscopeFragment = kpHoroscopeFragment2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KpHoroscopeFragment2 kpHoroscopeFragment2 = this.horoscopeFragment;
        switch (this.type) {
            case 0:
                kpHoroscopeFragment2.startActivity(new Intent(kpHoroscopeFragment2.getActivity(), HomePage.class).setFlags(67108864));
                dialogInterface.cancel();
                break;
            default:
                kpHoroscopeFragment2.callAPI("kp_horoscope", kpHoroscopeFragment2.responseHandler, kpHoroscopeFragment2.request);
                dialogInterface.cancel();
                break;
        }
    }
}
