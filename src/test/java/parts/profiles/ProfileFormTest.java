/*
 * Tests the profile form and its place search under Robolectric, after saving a guest user id
 * fetched before each test. The main test fills the form through its listener methods and answers
 * the place search with a prepared result. It then submits and waits for the form to finish before
 * checking the recorded requests, the active profile in preferences and the local profile table. A
 * blank name and the search screen on its own are covered separately.
 */
package parts.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.test.core.app.ApplicationProvider;

import app.profile.ItemProfile;

import backend.Backend;
import backend.BackendRule;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile form as the profiles tab opens it (action PROFILEFRAG), with the place picked
 * through the birth place search; the profile goes to profile_new, to POST profile, and becomes
 * the active profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormTest {
    @Rule public final BackendRule backend = new BackendRule();
    @Rule public final CleanState clean = new CleanState();

    /**
     * Checks done up to 1500 times, running the main looper and sleeping 10 ms between checks, so
     * work posted back from background threads gets to run; that is about 15 seconds of sleep at
     * most. The last idle and assertion turn a timeout into a failure instead of a quiet return.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** A guest user, as the sign-in sheet leaves one behind. */
    @Before
    public void signInAsGuest() throws Exception {
        // The id comes from response.id of the JSON reply; try-with-resources closes the response,
        // and a missing field throws and fails setup.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://app-api.example/api/guest-user").build()).execute()) {
            CommonFunction.Companion.saveGuestUserId(new JSONObject(r.body().string()).getJSONObject("response").getString("id"));
        }
    }

    private AddProfileForm openForm() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddProfileForm.class)
                .setAction("PROFILEFRAG").putExtra("GOTOHOME", false).putExtra("COMMAND_KEY", "ADD_NEW_PROFILE_PROFILE_LIST");
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test uses its fields.
        return Robolectric.buildActivity(AddProfileForm.class, intent).setup().get();
    }

    @Test
    public void newProfileIsStoredSentAndMadeActive() throws Exception {
        AddProfileForm form = openForm();
        form.nameEditText.setText("Ravi Kumar");
        form.onDateSet(new DatePicker(form), 1985, 6, 21);
        form.onTimeSet(new TimePicker(form), 6, 15);
        form.placeView.performClick();
        // Clicking the place view must start the search for a result; taking that intent here also
        // gives receiveResult the request to answer.
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PlaceSelectionActivity.class.getName(), search.getComponent().getClassName());
        // Coordinates come back as strings, longitude under the key lang; the form must join city
        // and country into the birth place and set timezoneOffset from this result, as checked
        // just below.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("lat", "13.0827")
                .putExtra("lang", "80.2707").putExtra("city_name", "Chennai").putExtra("country_name", "India"));
        assertEquals(5.5, form.timezoneOffset, 0.0);

        form.submitButton.performClick();
        // Saving runs in the background, so the checks wait until the form finishes itself.
        await(form::isFinishing);

        assertTrue(Backend.requests().contains("\"POST\"") && Backend.requests().contains("/api/profile"));
        Profile active = CommonFunction.Companion.getProfileFromPrefs(form);
        assertEquals("Ravi Kumar", active.getName());
        assertNotNull(active.getId());
        assertEquals("Chennai, India", active.getBirthPlace());

        SyncDatabase db = new SyncDatabase(form);
        db.openReadable();
        ArrayList<ItemProfile> stored = db.getNewProfiles();
        assertEquals(1, stored.size());
        assertEquals("Ravi Kumar", stored.get(0).profileName);
        assertEquals(13.0827, stored.get(0).latitude, 1e-6);
        // The active id is the local row id, not a server id; the default -1 makes a missing value
        // fail.
        assertEquals(stored.get(0).id, form.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1));
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() throws Exception {
        AddProfileForm form = openForm();
        // A name of only spaces must be refused like an empty one.
        form.nameEditText.setText("  ");
        form.onDateSet(new DatePicker(form), 1985, 6, 21);
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = form.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(form.getString(R.string.error_profile_name_empty), message.getText().toString());
        assertFalse(form.isFinishing());
        assertFalse(Backend.requests().contains("/api/profile"));
    }

    /** The search the form opens: country, then place name, then the tapped place comes back. */
    @Test
    public void placeSearchReturnsTheTappedPlace() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlaceSelectionActivity.class);
        PlaceSelectionActivity places = Robolectric.buildActivity(PlaceSelectionActivity.class, intent).setup().get();
        // Items are clicked by position with a null view; the index is looked up in the activity's
        // own list, so list order does not matter.
        int india = places.countryNames.indexOf("India");
        places.countryListView.performItemClick(null, india, india);
        assertEquals(View.VISIBLE, places.placeSearchView.getVisibility());
        places.placeSearchView.setQuery("Mum", false);
        // The search answers asynchronously; row 0 is tapped only once exactly one place and its
        // JSON are present.
        await(() -> places.placeNames.size() == 1 && places.placesJson != null);
        places.placeListView.performItemClick(null, 0, 0);
        assertTrue(places.isFinishing());
        Intent result = shadowOf(places).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertEquals("Mumbai", result.getStringExtra("city_name"));
        assertEquals("India", result.getStringExtra("country_name"));
        // Compared as a string, so the formatting with its trailing zero is checked too.
        assertEquals("19.0760", result.getStringExtra("lat"));
    }
}
