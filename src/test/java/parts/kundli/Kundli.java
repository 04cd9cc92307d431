package parts.kundli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.home.HomeMenuDialog;

import backend.Store;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the kundli tests share: an active profile as the app saves it, and waiting for replies. */
final class Kundli {
    private Kundli() {
    }

    /** Makes profile 7 (born 14-8-1990 06:30 at Jaipur) the active one, with the API's keys stored. */
    static void activateProfile(Context context) {
        context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("ACTIVE_PROFILE_ID", 7)
                .putString("ACTIVE_PROFIL", "{\"id\":7,\"name\":\"Asha\",\"gender\":\"female\",\"birth_date\":14,"
                        + "\"birth_month\":8,\"birth_year\":1990,\"birth_hour\":6,\"birth_min\":30,\"birth_lat\":\"26.91\","
                        + "\"birth_lon\":\"75.78\",\"birth_place\":\"Jaipur\",\"birth_tzone\":\"5.5\"}")
                .commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit();
        // ViewModelProviders.of keeps one AndroidViewModelFactory per process, holding the first
        // Application it saw: under Robolectric that is an earlier test's (its database files).
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
