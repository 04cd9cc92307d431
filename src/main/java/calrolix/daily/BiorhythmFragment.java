/*
 * Shows a biorhythm screen. It inflates the layout, caches its text views, progress bars and three
 * containers in fields, then reads the saved profile and posts it to the "biorhythm" endpoint with
 * refreshCallback as the response handler. PredictionBarsUpdater later reads these same fields
 * through its dispatcher's target, so the lookups in onViewCreated must happen before any response
 * is handled. The loading indicator is made visible just before the request, and the updater hides
 * it.
 */
package calrolix.daily;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.view.TaskDispatcher;

import request.RequestParams;

public class BiorhythmFragment extends Fragment {
    public ProgressBar loadingBar;
    public ProgressBar loadingIndicator;
    /**
     * Set only in onAttach and only when the context is an Activity; onViewCreated dereferences
     * it, so a host that is not an Activity makes that method throw NullPointerException.
     */
    public Activity hostActivity = null;
    public final TaskDispatcher refreshCallback = new TaskDispatcher(this, 3);
    public TextView titleView = null;
    public TextView subtitleView = null;
    public TextView dateView = null;
    public TextView descriptionView = null;
    public ProfileParams predictionLoader = null;
    public LinearLayout firstContainer = null;
    public LinearLayout secondContainer = null;
    public LinearLayout thirdContainer = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.activity_pb_profile, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loadingBar = (ProgressBar) view.findViewById(R.id.progress_bts);
        this.titleView = (TextView) view.findViewById(R.id.title_tv);
        this.subtitleView = (TextView) view.findViewById(R.id.sub_title_tv);
        this.dateView = (TextView) view.findViewById(R.id.date_tv);
        this.descriptionView = (TextView) view.findViewById(R.id.description_tv);
        this.loadingIndicator = (ProgressBar) view.findViewById(R.id.loading_indicator);
        this.firstContainer = (LinearLayout) view.findViewById(R.id.pb1);
        this.secondContainer = (LinearLayout) view.findViewById(R.id.pb2);
        this.thirdContainer = (LinearLayout) view.findViewById(R.id.pb3);
        this.hostActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        Profile profileFromPrefs = CommonFunction.Companion.getProfileFromPrefs(this.hostActivity);
        this.predictionLoader = new ProfileParams(getActivity(), profileFromPrefs);
        this.loadingIndicator.setVisibility(View.VISIBLE);
        this.predictionLoader.getClass();
        // The request body is built statically from the same profile given to predictionLoader,
        // and refreshCallback receives the reply.
        RequestParams requestParamsBuildProfileParams = ProfileParams.buildProfileParams(profileFromPrefs);
        ApiClient apiClient = new ApiClient();
        apiClient.postEndpoint(this.refreshCallback, "biorhythm", requestParamsBuildProfileParams);
    }
}
