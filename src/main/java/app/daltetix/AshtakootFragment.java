/*
 * Shows the ashtakoot match for the pair on screen. When the host activity already holds a result
 * in secondText, that text is handed to a ResultHandler as a Message with what 105. Otherwise both
 * partners' birth data from BirthDataHolder are packed into request parameters and sent to the
 * match_ashtakoot_points endpoint. The reply goes to a DispatchListener built with this fragment
 * and code 14.
 */
package app.daltetix;

import app.astro.handlers.ResultHandler;

import app.astro.util.DispatchListener;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;

import app.bitmap.CalrolixAppHelper;

import app.profile.BirthDataHolder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.newmatching.MatchingMain;

import text.TextStyler;

import request.RequestBuilder;
import request.RequestParams;

public class AshtakootFragment extends Fragment {
    /**
     * Nine keys, the last being total; static so code outside the fragment can read them in this
     * order.
     */
    public static final String[] ASHTAKOOT_NAMES = {"varna", "vashya", "tara", "yoni", "maitri", "gan", "bhakut", "nadi", "total"};
    /**
     * Shared by every instance and reset to 10dp in pixels on each onCreateView, so it holds the
     * value from the most recent call.
     */
    public static int itemPadding = 0;
    public ResultHandler handler;
    public MatchingMain matchingActivity;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    /**
     * Built once per fragment instance and passed to the request this instance enqueues.
     */
    public final DispatchListener callback = new DispatchListener(this, 14);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624466, viewGroup, false);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(2131428837);
        this.progressBar = progressBar;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.matchingActivity = (MatchingMain) getActivity();
        this.handler = new ResultHandler(this);
        itemPadding = (int) CalrolixAppHelper.dpToPx(10.0f, getActivity());
        // A non-null secondText skips the network entirely: the cached text becomes the message
        // object and the view is returned at once.
        if (this.matchingActivity.secondText != null) {
            Message obtain = Message.obtain();
            obtain.obj = this.matchingActivity.secondText;
            obtain.what = 105;
            this.handler.sendMessage(obtain);
            return inflate;
        }
        ApiClient apiClient = new ApiClient();
        RequestBuilder requestBuilder = new RequestBuilder();
        // The nested appendParam calls add the day to minute fields before the latitude is added.
        requestBuilder.add("m_lat",
                TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                BirthDataHolder.current().maleDay, requestBuilder, "m_day", ""),
                BirthDataHolder.current().maleMonth, requestBuilder, "m_month", ""),
                BirthDataHolder.current().maleYear, requestBuilder, "m_year", ""),
                BirthDataHolder.current().maleHour, requestBuilder, "m_hour", ""),
                BirthDataHolder.current().maleMinute, requestBuilder, "m_min", "").append(BirthDataHolder.current().maleLatitude).toString());
        // Concatenating with an empty string turns each value into text, so a null place is sent
        // as the word null rather than left out.
        requestBuilder.add("m_lon", "" + BirthDataHolder.current().maleLongitude);
        requestBuilder.add("m_tzone", "" + BirthDataHolder.current().maleTimezone);
        requestBuilder.add("m_place", "" + BirthDataHolder.current().malePlace);
        requestBuilder.add("f_lat",
                TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                BirthDataHolder.current().femaleDay, requestBuilder, "f_day", ""),
                BirthDataHolder.current().femaleMonth, requestBuilder, "f_month", ""),
                BirthDataHolder.current().femaleYear, requestBuilder, "f_year", ""),
                BirthDataHolder.current().femaleHour, requestBuilder, "f_hour", ""),
                BirthDataHolder.current().femaleMinute, requestBuilder, "f_min", "").append(BirthDataHolder.current().femaleLatitude).toString());
        requestBuilder.add("f_lon", "" + BirthDataHolder.current().femaleLongitude);
        requestBuilder.add("f_tzone", "" + BirthDataHolder.current().femaleTimezone);
        requestBuilder.add("f_place", "" + BirthDataHolder.current().femalePlace);
        RequestParams build = requestBuilder.build();
        String url = ApiConfig.getInstance().baseUrl + "/match_ashtakoot_points";
        // onCreateView returns right after enqueueing; the reply is handled through callback, not
        // here.
        apiClient.enqueue(this.callback, url, build);
        return inflate;
    }
}
