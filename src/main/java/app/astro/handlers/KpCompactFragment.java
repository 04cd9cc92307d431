/*
 * Fragment that fetches KP horoscope data for the saved profile and holds a LinearLayout and
 * spacings for showing it. onAttach stores the host activity. onCreateView reads the profile from
 * preferences, builds request parameters with ProfileParams and starts the kp_horoscope call
 * through the inherited callAPI, with a ResultHandler that points back at this fragment. onDetach
 * drops the activity reference. KpCompactClickListener reads the public handler and parameters to
 * send the request again.
 */
package app.astro.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.astro.api.ProfileParams;
import app.bitmap.CalrolixAppHelper;
import request.RequestParams;

import java.lang.ref.WeakReference;

public class KpCompactFragment extends BaseAstroFragment {
	/**
	 * Kept so KpCompactClickListener can send the same request again.
	 */
	public RequestParams horoscopeData;
	/**
	 * Pixel sizes for 10dp and 4dp, computed in onCreateView for the current screen density.
	 */
	public int topSpacing, smallSpacing;
	public ResultHandler loader;
	public ProgressBar progressBar;
	public LinearLayout container;
	public Activity activity;
	public SharedPreferences preferences;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		// onCreateView needs activity, so this fragment must be attached to an Activity context.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kp_compact, container, false);

		// This runs after onAttach, so activity is already set here.
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);

		progressBar = (ProgressBar) view.findViewById(R.id.astrology_data_loader_progress);

		/* Load the saved profile */
		activity.getSharedPreferences("CALROLIX_PREFERENCES", activity.MODE_PRIVATE);
		Profile profile = CommonFunction.Companion.getProfileFromPrefs(activity);

		ProfileParams params = new ProfileParams(getActivity(), profile);
		// Type code 4 sets this handler apart from the 3 and 5 used by KpHoroscopeFragment and
		// KpDetailFragment.
		this.loader = new ResultHandler(4);

		// The target is set before callAPI so a result can find this fragment. A weak reference
		// does not by itself keep the fragment reachable.
		this.loader.target = new WeakReference<>(this);

		this.horoscopeData = params.buildKpParams(profile);

		callAPI("kp_horoscope", loader, horoscopeData);

		this.container = (LinearLayout) view.findViewById(2131428631);

		topSpacing = (int) CalrolixAppHelper.dpToPx(10.0F, activity);
		smallSpacing = (int) CalrolixAppHelper.dpToPx(4.0F, activity);

		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// After this, any later reader of activity, such as KpCompactClickListener, sees null.
		if (activity != null) {
			activity = null;
		}
	}

}
