package app.hora;

import android.view.View;
import android.widget.Toast;

import com.sellara.calrolix.R;

/**
 * Set by HoraSchedule on the card of the hora running now: a tap shows its name in
 * R.string.message. The slot number (0 to 23) does not change what is shown.
 */
public final class ProfileItemClickAction implements View.OnClickListener {
    public final HoraSchedule schedule;
    public final String horaName;
    public final int slot;

    public ProfileItemClickAction(HoraSchedule schedule, String horaName, int slot) {
        this.schedule = schedule;
        this.horaName = horaName;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message, horaName), Toast.LENGTH_SHORT).show();
    }
}
