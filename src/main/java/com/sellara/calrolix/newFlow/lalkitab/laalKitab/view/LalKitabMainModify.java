/*
 * Hosts a pager of eight pages (six LalkitabFragment sections keyed by name, a PDF page and a
 * services page) and feeds the shared view model a request built from the active profile's birth
 * data and the chart-style preference. onCreate builds the view model and the first request, or
 * redirects when offline. onResume rebuilds the pager and the list dialog whenever the active
 * profile's id changes, and onProfileSelected re-sends the request for the picked profile and
 * rebuilds the pages. It implements the list dialog's page callback so that the dialog's page
 * buttons can switch pages.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabRepository;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalkitabViewModelFactory;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.VarshaphalRequest;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;

import app.pdf.compose.PdfLoadFragment;
import app.sync.store.ServicesFragment;

public class LalKitabMainModify extends AstroParentActivityModify implements FullLalKitabListDialog.OnPageSelectedListener {
    private SharedPreferences defaultPreferences;

    /**
     * Rebuilds all eight fragments and their titles in matching order and hands them to
     * setViewPager. The indexes line up with FullLalKitabListDialog: a page button with pageCount
     * 3 carries the same title string as index 3 here, the lalkitab_house fragment.
     */
    private void setFragmentsAndTitles(){
        final ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add( LalkitabFragment.newInstance( "lalkitab_intro" ));

        fragments.add( LalkitabFragment.newInstance("lalkitab_chart"));

        fragments.add( LalkitabFragment.newInstance("lalkitab_planets"));

        fragments.add( LalkitabFragment.newInstance("lalkitab_house"));

        fragments.add( LalkitabFragment.newInstance("lalkitab_debts"));

        fragments.add( LalkitabFragment.newInstance("lalkitab_remedies"));

        fragments.add( PdfLoadFragment.newInstance( "LAL_KITAB" ) );

        fragments.add( new ServicesFragment() );

        final ArrayList<String> titles = new ArrayList<>();

        titles.add( getResources().getString(2132019602) );
        titles.add( getResources().getString(2132017982)  );
        titles.add( getResources().getString(2132017985)  );
        titles.add( getResources().getString(2132017984)  );
        titles.add( getResources().getString(2132017983)  );
        titles.add( getResources().getString(2132017986)  );
        titles.add( getResources().getString(2132017981) + " " +  getResources().getString(2132018713) );
        titles.add( getResources().getString(2132019613)  );

        setViewPager( titles  , fragments , "lalkitab" );
    }

    private LalKitabViewModel viewmodel;
    /**
     * Id of the profile the pager was last built for; -1 means not built yet, so the first
     * onResume with a non-null id always rebuilds.
     */
    private int profileIdSelected =-1 ;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no active profile the base has opened AddProfileForm and finished: nothing to build.
        if (isFinishing()) return;
        // Without a network connection, defaultPreferences and viewmodel stay null; InternetConnectionLost opens
        // and this activity finishes. onProfileSelected reads both fields.
        if ( AnalyticsApplication.isNetworkConnected(this) ) {
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            LalKitabRepository repository = new LalKitabRepository(RetroApiClient.INSTANCE);
            LalkitabViewModelFactory factory = new LalkitabViewModelFactory(repository);
            viewmodel = new ViewModelProvider(this, factory).get(LalKitabViewModel.class);

            final Profile profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            // Maps the stored chart-type preference case-insensitively: East Style to EAST, North
            // Style to NORTH_INDIAN, South Style to SOUTH_INDIAN. Anything else, including a
            // missing value read as the empty default, falls back to NORTH_INDIAN.
            String chartStyle =
                    (defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style") ) ? "EAST" :
                            defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("North Style") ? "NORTH_INDIAN" :
                                    defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("South Style") ? "SOUTH_INDIAN" : "NORTH_INDIAN";
            // Birth latitude, longitude and timezone come from the profile as strings;
            // Double.parseDouble throws NumberFormatException if any of them is not numeric.
            viewmodel.setLalKitabRequest( new VarshaphalRequest(
                    profile.getBirthDate(),
                    profile.getBirthHour(),
                    Double.parseDouble( profile.getBirthLat() ),
                    Double.parseDouble( profile.getBirthLon() ),
                    profile.getBirthMin() ,
                    profile.getBirthMonth() ,
                    Double.parseDouble( profile.getBirthTimezone() ),
                    profile.getBirthYear(),
                    profile.getBirthPlace(),
                    "2015",
                    chartStyle ,
                    "lalkitab_horoscope"
            )  );

            FirebaseAnalytics.getInstance(this);

            // The optional page extra picks the pager position to open; the 0 default is never
            // used because hasExtra was checked first.
            if (getIntent().hasExtra( "page" ) ) {
                final int position = getIntent().getIntExtra( "page", 0 );
                setPageOpenPosition( position );
            }
        } else {
            // finish() removes this activity so it does not stay behind the offline screen.
            startActivity( new Intent( this, InternetConnectionLost.class ).setAction( "kpMain" ) );
            finish();
        }
    }

    @Override
    public void onProfileSelected(Profile profile) {
        // Uses the same preference mapping as onCreate, read again so that a style changed since
        // start is applied to the new request.
        String chartStyle =
                (defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style") ) ? "EAST" :
                        defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("North Style") ? "NORTH_INDIAN" :
                                defaultPreferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("South Style") ? "SOUTH_INDIAN" : "NORTH_INDIAN";
        viewmodel.setLalKitabRequest( new VarshaphalRequest(
                profile.getBirthDate(),
                profile.getBirthHour(),
                Double.parseDouble( profile.getBirthLat() ),
                Double.parseDouble( profile.getBirthLon() ),
                profile.getBirthMin() ,
                profile.getBirthMonth() ,
                Double.parseDouble( profile.getBirthTimezone() ),
                profile.getBirthYear(),
                profile.getBirthPlace(),
                "2015",
                chartStyle,
                "lalkitab_horoscope"
        )  );
        // The request is set first; only then is the selected profile recorded and the pager
        // rebuilt with fresh fragments.
        setItemProfileFromProfileListDialog( profile );
        setFragmentsAndTitles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares getId() against the last built id. For example, -1 on first resume against 12
        // rebuilds and stores 12, and a later resume with id 12 skips. A null id skips the
        // rebuild.
        if(  getItemProfile().getId() != null && profileIdSelected!= getItemProfile().getId() ){
            profileIdSelected = getItemProfile().getId();
            // A new list dialog is registered along with the new pages each time the profile
            // changes.
            setListFrag( new FullLalKitabListDialog() );
            setFragmentsAndTitles();
        }
    }
}
