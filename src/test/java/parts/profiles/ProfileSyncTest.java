/*
 * Tests the older sign-in sync screen, handing it a prepared sign-in result instead of showing the
 * account picker. The first test seeds one stored profile on the backend under the account's email
 * and returns that account from the picker. It waits for the screen to finish and checks the next
 * screen, the local profile table and both preference entries. The second test returns no account.
 */
package parts.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.profile.ItemProfile;

import backend.Backend;
import backend.BackendRule;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.ProfileSyncActivity.ProfileSync;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older Google sync screen: signing in registers the account with account_sync.php
 * (CREATE_USER), the profiles kept there come into profile_new, the first becomes the active and
 * primary profile, and home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSyncTest {
    @Rule public final BackendRule backend = new BackendRule();
    @Rule public final CleanState clean = new CleanState();

    @Test
    public void googleSignInImportsTheAccountsProfilesAndOpensHome() throws Exception {
        // The key must equal the email of the account built below; the record uses the older field
        // names, such as day, month and place.
        Backend.put("legacy_profiles", "uma@mail.example", "41", "{\"id\":41,\"name\":\"Uma Rao\",\"gender\":1,\"day\":3,"
                + "\"month\":4,\"year\":1988,\"hour\":7,\"min\":20,\"place\":\"Pune, India\",\"lat\":18.52,\"lon\":73.85,\"tzone\":5.5}");
        ProfileSync a = Robolectric.buildActivity(ProfileSync.class).setup().get();
        a.findViewById(R.id.sign_in_button).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // zaa builds an account directly, with the email that matches the seeded record.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-9", null, "uma@mail.example", "Uma Rao", null, null, null,
                4102444800L, "g-9", new HashSet<Scope>());
        // googleSignInAccount is the extra the sign-in result parser reads the account from.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        OnboardingTest.await(a::isFinishing);
        assertEquals(HomePage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SyncDatabase db = new SyncDatabase(a);
        db.openReadable();
        ArrayList<ItemProfile> stored = db.getNewProfiles();
        assertEquals(1, stored.size());
        assertEquals("Uma Rao", stored.get(0).profileName);
        // The row keeps the backend's id as serverId, while id is the local row id.
        assertEquals(41, stored.get(0).serverId);
        assertEquals(stored.get(0).id, a.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1));
        // The primary profile is kept separately from the active id, as the local id in text form
        // in the default preferences.
        assertEquals(String.valueOf(stored.get(0).id), PreferenceManager.getDefaultSharedPreferences(a).getString("primary_profile", ""));
    }

    @Test
    public void aFailedSignInClosesTheLoadingDialog() {
        ProfileSync a = Robolectric.buildActivity(ProfileSync.class).setup().get();
        a.findViewById(R.id.sign_in_button).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The sign-in screen returns without an account: the result task fails with an ApiException.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The failed result must leave the loading dialog closed.
        assertFalse(a.progressDialog.isShowing());
    }
}
