package parts.kpvarsh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import backend.Store;

import java.util.function.BooleanSupplier;

/** What the KP, varshphal and gochar tests share: the active profile, the pages, waiting for replies. */
final class KpVarsh {
    /** The ruler of each sign, Aries to Pisces, as the tables name it. */
    static final String[] SIGN_LORDS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Mars", "Jupiter",
            "Saturn", "Saturn", "Jupiter"};

    private KpVarsh() {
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

    /** Runs what the main looper holds now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's page of the given class (the pager keeps the shown page and its neighbours). */
    static <T> T page(FragmentActivity screen, Class<T> type) {
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
