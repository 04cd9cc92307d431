/*
 * Checks that SyncDatabase gives back what was stored in it, under Robolectric with a plain
 * Application. Both tests get a handle from open(), write through the insert methods, read back
 * through the getters, and close the handle at the end. The question test shows that a stored
 * question keeps its id, amount, status and coupon flag, while its coupon and discount come back
 * as "NA" and 0. The profile test shows that getNewProfiles gives null before any profile exists,
 * not an empty list.
 */
package parts.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.profile.AskedQuestion;
import app.profile.ItemProfile;

import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local store that profile sync and the Ask-Astro screens read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncDatabaseTest {

    /**
     * Every test starts here: the database is built on the application context and opened for
     * writing before any insert or read.
     */
    private SyncDatabase open() {
        SyncDatabase db = new SyncDatabase(ApplicationProvider.getApplicationContext());
        db.openWritable();
        return db;
    }

    @Test
    public void storedQuestionReadsBackWithCouponReset() {
        SyncDatabase db = open();
        AskedQuestion q = new AskedQuestion();
        q.qid = "Q7";
        q.email = "a@b.example";
        q.amount = 499;
        q.status = "Unpaid";
        q.couponAdded = Boolean.TRUE;
        q.coupon = "SAVE10";
        q.discount = 50;
        q.serverId = 12;
        db.insertQuestion(q);

        // Index 0 is the question just inserted, because this test stores nothing else.
        AskedQuestion back = db.getAllQuestions().get(0);
        assertEquals("Q7", back.qid);
        assertEquals(499, back.amount);
        assertEquals("Unpaid", back.status);
        assertEquals(Boolean.TRUE, back.couponAdded);
        // The coupon itself is never stored.
        assertEquals("NA", back.coupon);
        assertEquals(0, back.discount);
        // back.id is the id the store gave the row. One past it names no row, so getQuestion
        // returns null instead of throwing.
        assertNull(db.getQuestion(back.id + 1));
        db.close();
    }

    @Test
    public void profilesAreNullUntilOneIsStored() {
        SyncDatabase db = open();
        // Callers must check for null here, because an empty store gives null rather than an empty
        // list.
        assertNull(db.getNewProfiles());
        ItemProfile p = new ItemProfile();
        p.profileName = "Asha";
        p.day = 4;
        p.latitude = 19.07;
        p.serverId = 31;
        p.sync = 1;
        ArrayList<ItemProfile> list = new ArrayList<>();
        list.add(p);
        db.insertProfiles(list);

        List<ItemProfile> back = db.getNewProfiles();
        assertEquals(1, back.size());
        assertEquals("Asha", back.get(0).profileName);
        assertEquals(31, back.get(0).serverId);
        // The latitude is a double, so it is compared with a tolerance of 1e-9.
        assertEquals(19.07, back.get(0).latitude, 1e-9);
        db.close();
    }
}
