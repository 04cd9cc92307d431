/*
 * Checks that PaymentUtils stores the chosen language in the default shared preferences under
 * "Locale.Helper.Selected.Language". It also checks that applySavedLocale returns a context whose
 * first configured locale has that language. When nothing was chosen, the JVM default locale is
 * used and written to the same key.
 */
package parts.merged;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.util.PaymentUtils;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every screen wraps its base context with the language the user chose (PaymentUtils). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedLocaleTest {

    @Test
    public void chosenLanguageIsSavedAndAppliedToLaterScreens() {
        Context app = ApplicationProvider.getApplicationContext();
        // setLocale must run first, because applySavedLocale reads the value that setLocale saved.
        PaymentUtils.setLocale(app, "hi");
        Context wrapped = PaymentUtils.applySavedLocale(app);
        assertEquals("hi", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("Locale.Helper.Selected.Language", null));
    }

    @Test
    public void withoutAChoiceTheDeviceLanguageIsUsedAndRemembered() {
        Context app = ApplicationProvider.getApplicationContext();
        // Fixes the JVM default so the fallback language is known in advance; Robolectric gives
        // each test fresh preferences, so no saved choice exists here.
        Locale.setDefault(new Locale("en"));
        Context wrapped = PaymentUtils.applySavedLocale(app);
        assertEquals("en", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("Locale.Helper.Selected.Language", null));
    }
}
