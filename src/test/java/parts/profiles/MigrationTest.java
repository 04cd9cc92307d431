/*
 * Builds an older install by hand: a "matchmakers" database created with SQLiteDBManager's own
 * table SQL and holding three profiles with ids 5, 9 and 12 and one asked question, plus
 * preferences naming 9 as the active profile and 12 as the primary one. Starting Splash must then
 * have copied every row into SyncDatabase, rewritten both preference ids to the new rows' ids and
 * set CHANGE_TO_NEW_DB. The checks rely on getNewProfiles returning rows in insertion order, so
 * index 1 is the second profile inserted.
 */
package parts.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.profile.AskedQuestion;
import app.profile.ItemProfile;

import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.database.SQLiteDBManager;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Splash moves an older install's profiles and asked questions from the "matchmakers" database
 * into "syncdatabase" once, renumbering the active and primary profile to the new rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    @Rule public final CleanState clean = new CleanState();

    /**
     * Writes one row using the old profile table's column names; only _id and name vary, so after
     * the move the rows are told apart by name alone.
     */
    private static void legacyProfile(SQLiteDatabase db, int id, String name) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("name", name);
        v.put("gender", 0);
        v.put("date", 14);
        v.put("month", 11);
        v.put("year", 1979);
        v.put("hour", 4);
        v.put("minute", 50);
        v.put("city_name", "Nagpur, India");
        v.put("country_code", "IN");
        v.put("latitude", 21.15);
        v.put("longitude", 79.09);
        v.put("timezone", 5.5);
        db.insert("profile", null, v);
    }

    @Test
    public void legacyProfilesMoveAndTheActiveOneIsRenumbered() {
        Application app = ApplicationProvider.getApplicationContext();
        // Used only for its table-creation SQL strings, so the old tables have the columns the app
        // itself defines.
        SQLiteDBManager schema = new SQLiteDBManager(null);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("matchmakers"), null);
        old.execSQL(schema.createProfileTableSql);
        old.execSQL(schema.createAskAstroTableSql);
        old.setVersion(1);
        legacyProfile(old, 5, "Gopal Rao");
        legacyProfile(old, 9, "Sita Rao");
        legacyProfile(old, 12, "Uma Rao");
        ContentValues q = new ContentValues();
        q.put("qid", "Q-77");
        q.put("email", "sita@mail.example");
        q.put("nquestion", 2);
        q.put("amount", 499);
        q.put("status", "Answered");
        q.put("couponadded", 1);
        q.put("answerjson", "{\"a\":1}");
        q.put("serverid", 31);
        old.insert("askastro", null, q);
        old.close();
        // Old ids: 9 is Sita Rao and 12 is Uma Rao. After the move, both preferences must point to
        // the same people under their new ids.
        app.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit().putInt("ACTIVE_PROFILE_ID", 9).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("primary_profile", "12").commit();
        app.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("FIRST_TIME_USER", false).commit();

        // setup() runs create, start and resume, and the checks follow with no looper idle, so the
        // migration must be complete by the time it returns.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        SyncDatabase db = new SyncDatabase(app);
        db.openReadable();
        ArrayList<ItemProfile> moved = db.getNewProfiles();
        assertEquals(3, moved.size());
        // Sita Rao, old id 9, is at index 1, so the active id must now equal that row's new id;
        // Uma Rao, old id 12, at index 2, supplies the primary id, which is stored as a string.
        assertEquals("Sita Rao", moved.get(1).profileName);
        assertEquals(21.15, moved.get(1).latitude, 1e-9);
        assertEquals(moved.get(1).id, app.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1));
        assertEquals(String.valueOf(moved.get(2).id), PreferenceManager.getDefaultSharedPreferences(app).getString("primary_profile", ""));
        assertTrue(app.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getBoolean("CHANGE_TO_NEW_DB", false));
        // The question table moves as well: one row, with qid, amount and serverid carried over.
        ArrayList<AskedQuestion> questions = db.getAllQuestions();
        assertEquals(1, questions.size());
        assertEquals("Q-77", questions.get(0).qid);
        assertEquals(499, questions.get(0).amount);
        assertEquals(31, questions.get(0).serverId);

        // not signed in, so the older install goes on to onboarding
        assertEquals(NewSliderActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
