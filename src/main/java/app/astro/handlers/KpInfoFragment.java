/*
 * Fragment that, while inflating its view, reads the saved profile and builds KP request
 * parameters from it. It then sends the "kp_horoscope" call with a ResultHandler of kind 2 that
 * points back to it. The request and handler stay in fields so HoroscopeDialogClickListener can
 * resend the same call. activity is set in onAttach, used throughout onCreateView and cleared in
 * onDetach.
 */
package app.astro.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.astro.api.ProfileParams;
import app.bitmap.CalrolixAppHelper;
import request.RequestParams;
import util.StringUtils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

public class KpInfoFragment extends BaseAstroFragment {
    public ProgressBar pb;
    public ResultHandler responseHandler;
    public RequestParams request;
    public LinearLayout container;
    public JSONArray responseArray;
    public String currentDate;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity context is stored; with any other context the field stays null, and
        // onCreateView dereferences it.
        if (context instanceof Activity) this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(final LayoutInflater il, final ViewGroup vg, final Bundle extra) {
        final View v = il.inflate(2131624543, vg, false);
        currentDate = CalrolixAppHelper.getLocale(getActivity()).toString();
        pb = v.findViewById(R.id.progress_bar);
        activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        Profile gson_profile = CommonFunction.Companion.getProfileFromPrefs(activity);
        ProfileParams profileParam = new ProfileParams(getActivity(), gson_profile);
        ResultHandler handler = new ResultHandler(2);
        // The weak reference lets this fragment be garbage collected while a request is still
        // pending.
        handler.target = new WeakReference<>(this);
        responseHandler = handler;
        request = profileParam.buildKpParams(gson_profile);
        callAPI("kp_horoscope", responseHandler, request);
        container = v.findViewById(R.id.table);
        return v;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
    }

    /**
     * Numbers above 9 get an empty prefix; every other value, including 0 and negatives, gets "0"
     * through StringUtils.withPrefix.
     */
    public static String padTwoDigits( int i) { return (i > 9) ? StringUtils.withPrefix(i, "") : StringUtils.withPrefix(i, "0"); }
}
