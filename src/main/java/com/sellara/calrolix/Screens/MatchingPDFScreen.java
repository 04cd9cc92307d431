/*
 * Hosts MatchingFragment for a pair of profile ids taken from the launching intent's extras.
 * onCreate reads "firstProfile" and "secondProfile", passes them on as "mID" and "fID" in the
 * fragment's arguments and places the fragment in the container view.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sellara.calrolix.R;

import com.sellara.calrolix.view.activity.InsetsListener;
import app.matching.MatchingFragment;
import app.util.PaymentUtils;

public class MatchingPDFScreen extends AbstractActivity {
    // variables to hold data
    public int firstProfileId = 0, secondProfileId = 0;

    public static final int DEFAULT_EXTRA = 0;

    public Bundle bundleID;
    public FrameLayout fragmentContainer;
    public FragmentTransaction transaction;

    @Override
    public final void attachBaseContext(Context newBase) {

        // Wrapping the base context with the saved locale here, before onCreate runs, makes later
        // resource lookups such as the title string use that locale.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.matching_pdf_screen, contentFrame);

        if (getIntent() != null) {
            bundleID = getIntent().getExtras();
            if (bundleID != null) {
                // Bundle.getInt returns 0 for a missing key, so an absent id reaches the fragment
                // as 0, the same as the field defaults.
                firstProfileId = bundleID.getInt("firstProfile");
                secondProfileId = bundleID.getInt("secondProfile");
            }
        }

        getSupportActionBar().setTitle(getResources().getString(R.string.match));

        transaction = getSupportFragmentManager().beginTransaction();
        fragmentContainer = findViewById(R.id.pdf_match_fragment_container);

        // Pass both profile ids to the matching fragment
        Bundle arguments = new Bundle();
        arguments.putInt("mID", firstProfileId);
        arguments.putInt("fID", secondProfileId);
        Fragment fragment = new MatchingFragment();
        fragment.setArguments(arguments);
        // replace removes any fragment already in the container before adding this one, and commit
        // schedules the change rather than running it at once.
        transaction.replace(fragmentContainer.getId(), fragment);
        transaction.commit();

        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer, new InsetsListener(25));

    }

}
