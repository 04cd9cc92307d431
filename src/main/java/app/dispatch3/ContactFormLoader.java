package app.dispatch3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.daltetix.AshtakootFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.Ashtakoota;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an API reply to its screen on the main thread; kind picks the screen. Kind 1: Ashtakoota's
 * match_ashtakoot_points reply (ResultHandler kind 8 sends it as message 105, or 116 for a failed
 * reply): the wait closes, and each kuta and the total show their points out of the kuta's total,
 * its description, and a tick where Ashtakoota.isCompatible passes, a cross where not. Contact (2)
 * and Feedback (3) make one too but keep no reference, so nothing reaches those kinds.
 */
public final class ContactFormLoader extends Handler {
    public final Object target;
    public final int kind;

    public ContactFormLoader(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (kind != 1) {
            return;
        }
        Ashtakoota screen = (Ashtakoota) target;
        screen.progressDialog.dismiss();
        if (message.what != 105) {
            Toast.makeText(screen, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        TextView[] scores = {screen.scoreText1, screen.scoreText2, screen.scoreText3, screen.scoreText4, screen.scoreText5,
                screen.scoreText6, screen.scoreText7, screen.scoreText8, screen.scoreText9};
        TextView[] labels = {screen.labelText1, screen.labelText2, screen.labelText3, screen.labelText4, screen.labelText5,
                screen.labelText6, screen.labelText7, screen.labelText8, screen.labelText9};
        ImageView[] icons = {screen.iconImage1, screen.iconImage2, screen.iconImage3, screen.iconImage4, screen.iconImage5,
                screen.iconImage6, screen.iconImage7, screen.iconImage8, screen.iconImage9};
        try {
            JSONObject reply = new JSONObject((String) message.obj);
            // The eight kutas, then the total, in the order of the ashtakoot tab.
            for (int i = 0; i < 9; i++) {
                JSONObject kuta = reply.getJSONObject(AshtakootFragment.ASHTAKOOT_NAMES[i]);
                scores[i].setText(kuta.getString("received_points") + "/" + kuta.getString("total_points"));
                labels[i].setText(kuta.optString("description"));
                boolean passes = Ashtakoota.isCompatible(screen, (int) kuta.getDouble("total_points"), (int) kuta.getDouble("received_points"));
                icons[i].setImageResource(passes ? R.drawable.ic_match_tick : R.drawable.ic_match_cross);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
