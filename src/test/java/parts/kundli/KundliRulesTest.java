/*
 * Checks two guards behind the kundli screens. Opened with no active profile, AllScreenModify and
 * ReportsActivityModify each start AddProfileForm and finish. The keys reply handled by
 * CallbackRouter empties the stored astro table only when android_calrolix_db_cache_clear is true.
 * The second test writes a row through ResponseHandler and counts rows with a separate database
 * helper.
 */
package parts.kundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import androidx.test.core.app.ApplicationProvider;

import app.callback2.CallbackRouter;
import app.db.AppDatabaseHelper;
import app.sync.store.ResponseHandler;

import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the kundli screens rest on: no active profile, and the remote cache-clear flag. */
@RunWith(RobolectricTestRunner.class)
public class KundliRulesTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void withoutAnActiveProfileBothScreensOpenTheProfileFormAndClose() {
        // The same rule is checked for both screens in turn.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(AllScreenModify.class, ReportsActivityModify.class)) {
            // Only create() is run, so the redirect and finish must happen during creation.
            ActivityController<? extends android.app.Activity> started = Robolectric.buildActivity(screen).create();
            Intent next = shadowOf(started.get()).getNextStartedActivity();
            assertEquals(AddProfileForm.class.getName(), next.getComponent().getClassName());
            assertTrue(started.get().isFinishing());
        }
    }

    private long astroRows() {
        // Counts rows of the astro table in AstroDatabase, opened at version 17 with a new helper
        // on each call.
        return DatabaseUtils.queryNumEntries(new AppDatabaseHelper(app, "AstroDatabase", null, 17).getReadableDatabase(), "astro");
    }

    /** The services_keys.php reply decides whether the stored kundli replies are dropped. */
    @Test
    public void theRemoteFlagClearsTheStoredReplies() throws Exception {
        // One stored reply: profile "7", path "horo_chart/D1", an empty array, language "en".
        new ResponseHandler(app).insertAstroRow("7", "horo_chart/D1", "[]", "en");
        // The other fields of the keys reply are filled once; only the cache flag changes between
        // the two calls.
        JSONObject keys = new JSONObject().put("google_key", "g").put("user_id", "u").put("api_key", "k")
                .put("android_calrolix_pricing_landing_page", "default").put("android_calrolix_use_google_place", false)
                .put("android_calrolix_glide_img_cache_clear", false).put("android_calrolix_display_country", true);
        // The cast works because this class keeps the app's own Application, unlike the tests that
        // set it to the plain Application.
        AnalyticsApplication application = (AnalyticsApplication) app;

        // With the flag false, the stored row stays.
        new CallbackRouter(application, 2).onResponse(keys.put("android_calrolix_db_cache_clear", false).toString());
        assertEquals(1, astroRows());
        // put replaces the existing flag in the same object, so this reply differs only by the
        // flag being true.
        new CallbackRouter(application, 2).onResponse(keys.put("android_calrolix_db_cache_clear", true).toString());
        assertEquals(0, astroRows());
    }
}
