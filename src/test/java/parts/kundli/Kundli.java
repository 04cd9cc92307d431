package parts.kundli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.home.HomeMenuDialog;

import backend.Store;

import parts.push.Push;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the kundli tests share: an active profile as the app saves it, and waiting for replies. */
final class Kundli {
    private Kundli() {
    }

    /** Makes profile 7 (born 14-8-1990 06:30 at Jaipur) the active one, with the API's keys stored. */
    static void activateProfile(Context context) {
        Push.returningUser(context, true);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit();
    }

    /** The Intent the home menu (opened on tapping a profile in the list) starts for the tile tapped. */
    static Intent homeMenuTile(int tile) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMenuDialog menu = new HomeMenuDialog();
        menu.show(host.getSupportFragmentManager(), "LISTDIALOG");
        shadowOf(Looper.getMainLooper()).idle();
        menu.requireView().findViewById(tile).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Runs the main looper until done holds (replies arrive on OkHttp's threads), at most 10 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
