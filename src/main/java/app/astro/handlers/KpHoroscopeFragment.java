/*
 * Fragment that fetches KP horoscope data for the saved profile and keeps four text views and a
 * LinearLayout for showing it. onAttach stores the host activity. onCreateView reads the profile
 * from preferences, builds request parameters with ProfileParams and starts the kp_horoscope call
 * through the inherited callAPI, with a ResultHandler that points back at this fragment. onDetach
 * drops the activity reference. KpFragmentClickListener reuses the public handler and parameters
 * to send the same request again.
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
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.astro.api.ProfileParams;
import app.bitmap.CalrolixAppHelper;
import request.RequestParams;

import java.lang.ref.WeakReference;

public class KpHoroscopeFragment extends BaseAstroFragment {
	/**
	 * Kept so KpFragmentClickListener can send the same request again.
	 */
	public RequestParams horoscopeData;
	public ResultHandler loader;
	public ProgressBar progressBar;
	public LinearLayout container;
	/**
	 * Text views taken from the layout ids text1 to text4. They are assigned only after the
	 * request has started.
	 */
	public AvenirText detailText1, detailText2, detailText3, detailText4;
	/**
	 * Pixel sizes for 10dp and 4dp, computed in onCreateView for the current screen density.
	 */
	public int topSpacing, smallSpacing;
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
		View view = inflater.inflate(R.layout.fragment_kp_horoscope, container, false);

		// This runs after onAttach, so activity is already set here.
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);

		progressBar = (ProgressBar) view.findViewById(R.id.astrology_data_loader_progress);

		/* Load the saved profile */
		activity.getSharedPreferences("CALROLIX_PREFERENCES", activity.MODE_PRIVATE);
		Profile profile = CommonFunction.Companion.getProfileFromPrefs(activity);

		ProfileParams params = new ProfileParams(getActivity(), profile);
		// Type code 3 sets this handler apart from the 4 and 5 used by KpCompactFragment and
		// KpDetailFragment.
		this.loader = new ResultHandler(3);

		// The target is set before callAPI so a result can find this fragment. A weak reference
		// does not by itself keep the fragment reachable.
		this.loader.target = new WeakReference<>(this);

		this.horoscopeData = params.buildKpParams(profile);

		callAPI("kp_horoscope", loader, horoscopeData);

		detailText1 = (AvenirText) view.findViewById(R.id.text1);

		detailText2 = (AvenirText) view.findViewById(R.id.text2);

		detailText3 = (AvenirText) view.findViewById(R.id.text3);

		detailText4 = (AvenirText) view.findViewById(R.id.text4);

		this.container = (LinearLayout) view.findViewById(2131428642);

		topSpacing = (int) CalrolixAppHelper.dpToPx(10.0F, activity);
		smallSpacing = (int) CalrolixAppHelper.dpToPx(4.0F, activity);

		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// After this, activity is null for any later reader.
		if (activity != null) {
			activity = null;
		}
	}

}
