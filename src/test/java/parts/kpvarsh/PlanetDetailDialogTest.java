/*
 * Opens PlanetDetailDialog on a bare activity with a two-planet reply placed in SharedStore. It
 * then reads the dialog's text views for the planet whose index is passed as the "header"
 * argument. open sets SharedStore.instance before showing the dialog. The @After method resets the
 * static to null, so a later test starts without a reply.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.analytics.SharedStore;
import app.astro.ui.PlanetDetailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The planet detail dialog of the varshphal planets page: a tap on a row opens it with the row's
 * index in the reply the page keeps in SharedStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlanetDetailDialogTest {
    /**
     * Index 0 is the Sun with isRetro "false", and index 1 is Saturn with isRetro "true" and
     * normDegree 12.75.
     */
    private static final String REPLY = "["
            + "{\"name\":\"Sun\",\"fullDegree\":131.2,\"normDegree\":11.2,\"speed\":0.98,\"isRetro\":\"false\",\"sign\":\"Leo\","
            + "\"signLord\":\"Sun\",\"nakshatra\":\"Magha\",\"nakshatraLord\":\"Ketu\",\"nakshatra_pad\":4,\"house\":5,"
            + "\"is_planet_set\":false,\"planet_awastha\":\"Yuva\"},"
            + "{\"name\":\"Saturn\",\"fullDegree\":312.75,\"normDegree\":12.75,\"speed\":-0.02,\"isRetro\":\"true\","
            + "\"sign\":\"Aquarius\",\"signLord\":\"Saturn\",\"nakshatra\":\"Shatabhisha\",\"nakshatraLord\":\"Rahu\","
            + "\"nakshatra_pad\":2,\"house\":11,\"is_planet_set\":false,\"planet_awastha\":\"Vriddha\"}]";

    private PlanetDetailDialog open(String index) {
        // A new store replaces any left over from another test.
        SharedStore.instance = new SharedStore(3);
        SharedStore.instance.data = REPLY;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanetDetailDialog dialog = new PlanetDetailDialog();
        Bundle args = new Bundle();
        // The index is passed as a String under the "header" key.
        args.putString("header", index);
        dialog.setArguments(args);
        // show() only commits a transaction; running the main looper builds the dialog's views
        // before it is returned.
        dialog.show(host.getSupportFragmentManager(), "Dialog Fragment");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @After
    public void forgetTheReply() {
        SharedStore.instance = null;
    }

    @Test
    public void showsThePlanetAtTheTappedIndexInDegreesMinutesSeconds() {
        PlanetDetailDialog dialog = open("1");
        assertEquals("Saturn", dialog.name.getText().toString());
        // Trace: 12.75 degrees gives 12 degrees and 0.75 × 60 = 45 minutes with 0 seconds left,
        // and the seconds are padded to "00".
        assertEquals("12°45′00″", dialog.degree.getText().toString());
        assertEquals("Aquarius", dialog.sign.getText().toString());
        assertEquals("Rahu", dialog.nakshatraLord.getText().toString());
        // The house number from the reply is shown as plain text.
        assertEquals("11", dialog.planetHouse.getText().toString());
        // Saturn's "true" gives the retrograde string.
        assertEquals(dialog.getString(com.sellara.calrolix.R.string.retrograde), dialog.retro.getText().toString());
    }

    @Test
    public void onlyTheTextFalseReadsAsDirect() {
        PlanetDetailDialog dialog = open("0");
        assertEquals("Sun", dialog.name.getText().toString());
        // The Sun's text "false" gives the direct string.
        assertEquals(dialog.getString(com.sellara.calrolix.R.string.direct), dialog.isRetro.getText().toString());
    }
}
