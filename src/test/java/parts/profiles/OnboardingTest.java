/*
 * Walks NewSliderActivity page by page with real views and fragments against the in-process
 * Backend. page finds a pager page by the tag FragmentPagerAdapter gives it, so a page can only be
 * read once the pager has created it; await idles the main looper until a condition holds. The
 * guest test fills the pages in order, then checks the saved active profile and the guest user on
 * the server. The Google test first creates a user and a PERSONAL profile through the HTTP API,
 * then answers the account picker and expects HomePage with that profile.
 */
package parts.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import app.onboarding.BirthDetailsFragment;
import app.onboarding.BirthDateTimeFragment;
import app.onboarding.NameEntryFragment;

import backend.Backend;
import backend.BackendRule;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.utils.PlaceSelectionActivity;
import com.sellara.calrolix.view.SignInDialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * After the language screen (ClickHandler 19 starts NewSliderActivity with a plain intent)
 * the user continues as a guest on the sign-in sheet, then gives gender, name, birth date, time
 * and place, and lands on HomePage with the profile sent and kept as the active one.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Rule public final BackendRule backend = new BackendRule();
    @Rule public final CleanState clean = new CleanState();

    /**
     * Up to 1500 rounds of idling with a 10 ms real sleep, about 15 s, so background work can post
     * back; a last idle runs whatever the final round posted before the assertion.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Unchecked cast to the caller's type: it returns null if the page at that position has not
     * been created, and a wrong type fails with ClassCastException at the call site.
     */
    static <T extends Fragment> T page(NewSliderActivity a, int i) {
        @SuppressWarnings("unchecked")
        T f = (T) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return f;
    }

    @Test
    public void guestOnboardingSendsTheProfileAndOpensHome() throws Exception {
        NewSliderActivity a = Robolectric.buildActivity(NewSliderActivity.class).setup().get();
        // Lets pending work run so the sign-in sheet under tag "TAG" is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        SignInDialogFragment sheet = (SignInDialogFragment) a.getSupportFragmentManager().findFragmentByTag("TAG");
        sheet.requireView().findViewById(R.id.missing_id_025d).performClick();   // continue as guest
        // Both must hold, a stored guest id and the dismissed sheet, so the pages are used only
        // after the guest session exists.
        await(() -> !CommonFunction.Companion.getGuestUserId().isEmpty() && sheet.getDialog() == null);

        // Choosing a gender moves the pager straight from page 0 to the name page.
        a.findViewById(R.id.femaleContact).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        NameEntryFragment name = page(a, 1);
        name.nextButton.performClick();                                           // no first name yet
        assertEquals(a.getString(R.string.field_error), ShadowToast.getTextOfLatestToast());
        // step stays 0: the empty first name keeps the name page on its first sub-step, so the
        // next two clicks cover first name and then last name.
        assertEquals(0, name.step);
        name.firstNameInput.setText("Asha");
        name.nextButton.performClick();
        name.lastNameInput.setText("Rao");
        name.nextButton.performClick();

        BirthDateTimeFragment date = page(a, 2);
        // DatePicker months are zero-based, so month 2 is March, which is why the saved profile's
        // birth month is checked as 3.
        date.onDateSet(new DatePicker(a), 1990, 2, 5);
        date.nextButton.performClick();
        // Time is given in 24-hour form; each nextButton click after a date or time set moves one
        // sub-step forward, ending on page 3.
        date.onTimeSet(new TimePicker(a), 14, 30);
        date.nextButton.performClick();
        assertEquals(3, a.viewPager.getCurrentItem());

        BirthDetailsFragment place = page(a, 3);
        place.placeLayout.performClick();
        // Tapping the place row starts PlaceSelectionActivity for a result; the reply gives
        // latitude as "lat" and longitude as "lang", both strings.
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PlaceSelectionActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("lat", "19.076")
                .putExtra("lang", "72.8777").putExtra("city_name", "Mumbai").putExtra("country_name", "India"));
        // Once the result arrives, the page holds a 5.5 hour offset for the chosen place, compared
        // exactly.
        assertEquals(5.5, place.timezoneOffset, 0.0);

        place.nextText.performClick();                                            // let's go
        // Finishing marks the end of the flow; the started HomePage and the saved profile are read
        // only after it.
        await(a::isFinishing);
        assertEquals(HomePage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Profile active = CommonFunction.Companion.getProfileFromPrefs(a);
        assertEquals("Asha Rao", active.getName());
        assertEquals("female", active.getGender());
        assertEquals(Integer.valueOf(3), active.getBirthMonth());
        // The city and country from the place result are joined as "Mumbai, India".
        assertEquals("Mumbai, India", active.getBirthPlace());
        assertTrue(Backend.users().contains(CommonFunction.Companion.getGuestUserId()));
        // A guest session leaves no user token, unlike the Google login in the next test.
        assertFalse(CommonFunction.Companion.getUserToken().length() > 0);
    }

    /** The Google branch: a returning user whose personal profile is on the server goes straight home. */
    @Test
    public void googleLoginWithAProfileOnTheServerOpensHome() throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.get("application/json");
        String token;
        // Creates the returning user up front and keeps response.token from the reply for the
        // profile call.
        try (Response r = http.newCall(new Request.Builder().url("https://app-api.example/api/google-login").post(RequestBody.create(
                new JSONObject().put("name", "Dev Anand").put("email", "dev@mail.example").toString(), json)).build()).execute()) {
            token = new JSONObject(r.body().string()).getJSONObject("response").getString("token");
        }
        // Adds a PERSONAL profile for that user, authenticated by the token in the x-app-user
        // header; this is the server profile that lets the login skip the onboarding pages.
        http.newCall(new Request.Builder().url("https://app-api.example/api/profile").header("x-app-user", token).post(RequestBody.create(
                new JSONObject().put("name", "Dev Anand").put("gender", "male").put("type", "PERSONAL").toString(), json)).build()).execute().close();

        NewSliderActivity a = Robolectric.buildActivity(NewSliderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInDialogFragment sheet = (SignInDialogFragment) a.getSupportFragmentManager().findFragmentByTag("TAG");
        // The view with R.id.title acts as the Google button; its click starts the account picker
        // for a result.
        sheet.requireView().findViewById(R.id.title).performClick();             // sign in with Google
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-7", null, "dev@mail.example", "Dev Anand", null, null, null,
                4102444800L, "g-7", new HashSet<Scope>());
        // The account's email matches the user created above, so the login reaches the existing
        // server profile.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        await(a::isFinishing);
        assertEquals(HomePage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CommonFunction.Companion.getUserToken().isEmpty());
        // The active profile is the one created on the server, since no name was typed in this
        // test.
        assertEquals("Dev Anand", CommonFunction.Companion.getProfileFromPrefs(a).getName());
    }
}
