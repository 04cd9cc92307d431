/*
 * Shows the general ascendant report for the active profile. onCreateView inflates the layout,
 * opens a readable SyncDatabase and builds birth parameters from the profile stored in
 * preferences. It then posts them to the "general_ascendant_report" endpoint, with reportListener
 * as the callback. The fields are public so that other classes can read the host activity, client,
 * request and views; DialogButtonListener, for example, reaches this fragment through
 * ResultHandler.target. The database opened here is closed and cleared in onDestroyView.
 */
package app.calrolix.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;
import app.dispatch3.ResultHandler;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;

import app.settings.SettingsStore;

import request.RequestParams;

public class AscendantReportFragment extends Fragment {
    public Activity hostActivity;
    public AvenirText firstText;
    public AvenirText secondText;
    public ApiClient apiClient;
    public SyncDatabase database;
    public LinearLayout container;
    public ProgressBar progressBar;
    public RequestParams report;
    /**
     * Callback for the report request, created with this fragment and the value 5.
     * DialogButtonListener reuses it when the request is sent again.
     */
    public final ResultHandler reportListener = new ResultHandler(this, 5);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity stays null when the context is not an Activity, and DialogButtonListener
        // checks it for null before finishing.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624076, viewGroup, false);
        // Creates the shared SettingsStore singleton the first time, if nothing has set it yet.
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }
        this.database = new SyncDatabase(getActivity());
        getActivity().getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1);
        this.database.openReadable();
        this.report = new ProfileParams(getActivity(), CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext)).buildBirthParams();
        this.apiClient = new ApiClient();
        this.progressBar = (ProgressBar) inflate.findViewById(2131428837);
        this.container = (LinearLayout) inflate.findViewById(2131428018);
        // The request is posted before firstText and secondText are looked up. The same
        // reportListener and report fields are used again for a retry.
        this.apiClient.postEndpoint(this.reportListener, "general_ascendant_report", this.report);
        this.firstText = (AvenirText) inflate.findViewById(2131428591);
        this.secondText = (AvenirText) inflate.findViewById(2131428217);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call harmless, and skip close when onCreateView
        // never opened the database.
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        super.onDestroyView();
    }
}
