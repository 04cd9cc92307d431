/*
 * Fragment that builds the same KP request from the saved profile as KpInfoFragment, but with a
 * ResultHandler of kind 1. The request and handler stay in fields so ProfileDialogClickListener
 * can resend them. It also keeps the default shared preferences and two paddings converted from
 * dp, for later use by table code. The attached activity is held only between onAttach and
 * onDetach.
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

public class KpResultFragment extends BaseAstroFragment {
    public ProgressBar pb;
    public ResultHandler responseHandler;
    public RequestParams request;
    public int paddingLarge;
    public LinearLayout container;
    public int paddingSmall;

    public Activity activity;
    public SharedPreferences preferences;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(final LayoutInflater il, final ViewGroup vg, final Bundle extra) {
        final View v = il.inflate(2131624542, vg, false);
        pb = v.findViewById(R.id.progress_bar);
        // activity must already have been set by onAttach; this and the next lookups all run
        // against it.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        Profile gson_profile = CommonFunction.Companion.getProfileFromPrefs(activity);
        ProfileParams profileParam = new ProfileParams(getActivity(), gson_profile);
        ResultHandler handler = new ResultHandler(1);
        // A weak reference, so a pending request does not keep this fragment alive.
        handler.target = new WeakReference<>(this);
        responseHandler = handler;
        request = profileParam.buildKpParams(gson_profile);
        callAPI("kp_horoscope", responseHandler, request);
        container = v.findViewById(R.id.result_table);
        // Both paddings are converted once here so later rows share the same pixel values; the int
        // cast drops any fraction.
        paddingLarge = (int) CalrolixAppHelper.dpToPx(10.0f, activity);
        paddingSmall = (int) CalrolixAppHelper.dpToPx(4.0f, activity);
        return v;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
    }
}
