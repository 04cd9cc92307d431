/*
 * Shows a report for one planet, whose name comes from the "houseText" argument set by
 * newInstance. onCreateView builds birth parameters for the profile stored in preferences and
 * finds the views, then calls applyPlanetStyle. That method sets the body text resource and
 * colours for the named planet and requests the general house report, with reportListener as the
 * callback. RetryDialogListener reaches this fragment through a CallbackRouter; it either calls
 * applyPlanetStyle again or opens the home page.
 */
package app.calrolix.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;
import app.bitmap.CalrolixAppHelper;
import app.callback2.CallbackRouter;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;

import text.TextStyler;

import request.RequestParams;

public class PlanetDetailFragment extends Fragment {
    public Activity hostActivity;
    public SyncDatabase database;
    /**
     * Seven planets send their request through primaryPresenter, and rahu and ketu use apiClient.
     * Both are new ApiClient instances created in onCreateView.
     */
    public ApiClient primaryPresenter;
    public ApiClient apiClient;
    public ProgressBar progressBar;
    public RequestParams report;
    public LinearLayout container;
    /**
     * Receives the report results; it is created with this fragment and the value 25.
     */
    public final CallbackRouter reportListener = new CallbackRouter(this, 25);
    public RelativeLayout hideableLayout;
    /**
     * Lower-case planet key. applyPlanetStyle compares it with exact equals, so a value such as
     * "Sun" matches no branch and no request is sent.
     */
    public String planetName;
    public AvenirText headingView;
    public AvenirText bodyView;
    public CardView cardView;

    /**
     * Packs the three strings into the argument bundle, each under a key of the same name.
     * onCreateView takes the planet name from houseText.
     */
    public static PlanetDetailFragment newInstance(String houseTitle, String signTitle, String houseText) {
        PlanetDetailFragment planetDetailFragment = new PlanetDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseTitle", houseTitle);
        bundle.putString("signTitle", signTitle);
        bundle.putString("houseText", houseText);
        planetDetailFragment.setArguments(bundle);
        return planetDetailFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624531, viewGroup, false);
        CalrolixAppHelper.getLocale(this.hostActivity).toString();
        // When a key is missing, the default string "null" is returned, and that value matches no
        // planet branch in applyPlanetStyle.
        if (getArguments() != null) {
            getArguments().getString("houseTitle", "null");
            getArguments().getString("signTitle", "null");
            this.planetName = getArguments().getString("houseText", "null");
        }
        this.primaryPresenter = new ApiClient();
        this.apiClient = new ApiClient();
        this.database = new SyncDatabase(this.hostActivity);
        this.hostActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1);
        this.database.openReadable();
        this.database.close();
        // Built before applyPlanetStyle runs, since every branch sends this.report.
        this.report = new ProfileParams(this.hostActivity, CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext)).buildBirthParams();
        this.progressBar = (ProgressBar) inflate.findViewById(2131428837);
        this.container = (LinearLayout) inflate.findViewById(2131428018);
        this.hideableLayout = (RelativeLayout) inflate.findViewById(2131428608);
        this.bodyView = (AvenirText) inflate.findViewById(2131428588);
        this.cardView = (CardView) inflate.findViewById(2131427747);
        RelativeLayout houseContainer = (RelativeLayout) inflate.findViewById(2131428633);
        // Called only after bodyView, cardView and hideableLayout are assigned, because the
        // branches write to all three.
        applyPlanetStyle();
        AvenirText firstLabel = (AvenirText) inflate.findViewById(2131429975);
        this.headingView = (AvenirText) inflate.findViewById(2131429976);
        AvenirText secondLabel = (AvenirText) inflate.findViewById(2131428990);
        AvenirText thirdLabel = (AvenirText) inflate.findViewById(2131428991);
        return inflate;
    }

    /**
     * The names in the branches differ, so at most one matches. For "moon", for example, the body
     * text comes from its resource, the text colour becomes #444444 and the card becomes #e1e2e3
     * before the request goes out. A name outside the nine listed planets changes nothing and
     * sends no request. Calling this again, as RetryDialogListener does, reapplies the style and
     * sends a new request.
     */
    public final void applyPlanetStyle() {
        if (this.planetName.equals("sun")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132019369, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#ff4e33"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("moon")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132018191, bodyText);
            // Four branches (moon, jupiter, venus and ketu) also set the body text colour to
            // #444444; the others keep the layout's colour.
            this.bodyView.setTextColor(Color.parseColor("#444444"));
            this.cardView.setCardBackgroundColor(Color.parseColor("#e1e2e3"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("mars")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132018129, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#e0002b"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("mercury")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132018177, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#00ad5d"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("jupiter")) {
            this.bodyView.setTextColor(Color.parseColor("#444444"));
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132017941, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#fbd74e"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("venus")) {
            this.bodyView.setTextColor(Color.parseColor("#444444"));
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132019551, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        if (this.planetName.equals("saturn")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132018767, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#203a7a"));
            this.primaryPresenter.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
        }
        // the shadow planets use the second client and hide the house layout
        if (this.planetName.equals("rahu")) {
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132018674, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#424242"));
            // Same name, request and listener as the other branches, but sent through apiClient
            // instead of primaryPresenter.
            this.apiClient.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
            // GONE frees the layout's space; nothing here makes it visible again.
            this.hideableLayout.setVisibility(View.GONE);
        }
        if (this.planetName.equals("ketu")) {
            this.bodyView.setTextColor(Color.parseColor("#444444"));
            AvenirText bodyText = this.bodyView;
            TextStyler.setText(this.hostActivity, 2132017950, bodyText);
            this.cardView.setCardBackgroundColor(Color.parseColor("#eeca98"));
            this.apiClient.getGeneralHouseReport(this.planetName, this.report, this.reportListener);
            this.hideableLayout.setVisibility(View.GONE);
        }
    }
}
