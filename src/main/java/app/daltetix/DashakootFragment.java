/*
 * Fetches the dashakoot matching points for a couple when the view is created. If the host
 * activity already holds a response in thirdText, that text is replayed through the handler
 * instead. Both people's birth data is sent in one request, with m_ and f_ prefixed keys. The
 * network reply goes to resultCallback and the cached reply goes to handler, so the same response
 * can arrive by either path.
 */
package app.daltetix;

import app.astro.handlers.ResultHandler;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.util.CallbackDispatcher;
import app.bitmap.CalrolixAppHelper;
import app.profile.BirthDataHolder;
import request.RequestBuilder;
import request.RequestParams;
import text.TextStyler;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newmatching.MatchingMain;

public class DashakootFragment extends Fragment {
    /**
     * Eleven keys: ten points plus total.
     */
    public static final String[] gunaNames = {"dina", "gana", "yoni", "rashi", "rasyadhipati",
            "rajju", "vedha", "vashya", "mahendra", "streeDeergha", "total"};
    public MatchingMain matchingActivity;
    public ProgressBar progressBar;
    /**
     * Static, so every instance shares it; each onCreateView resets it to 10 dp in pixels for the
     * current activity.
     */
    public static int itemPadding;
    public SharedPreferences prefs;
    public ResultHandler handler;

    // Handle the response from Get Dashakoot report method
    public final CallbackDispatcher resultCallback = new CallbackDispatcher(this, 17);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashakoot, container, false);
        progressBar = view.findViewById(R.id.calrolix_progressBar);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        handler = new ResultHandler(this);
        // The cast throws ClassCastException unless the host activity is MatchingMain.
        matchingActivity = (MatchingMain) getActivity();
        itemPadding = (int) CalrolixAppHelper.dpToPx(10.0F, getActivity());
        // A null thirdText means no cached result, so a request is sent; any non-null value, even
        // an empty string, is replayed instead.
        if(matchingActivity.thirdText == null) {


            String url;
            RequestParams params;
            ApiClient client = new ApiClient();
            RequestBuilder builder = new RequestBuilder();

            // The male keys all carry the m_ prefix; the female block below repeats the same steps
            // with f_ so both people fit in one parameter set.
            String lat = TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(
                    TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                    BirthDataHolder.getInstance().maleDay, builder, "m_day", ""),
                    BirthDataHolder.getInstance().maleMonth, builder, "m_month", ""),
                    BirthDataHolder.getInstance().maleYear, builder, "m_year", ""),
                    BirthDataHolder.getInstance().maleHour, builder, "m_hour", ""),
                    BirthDataHolder.getInstance().maleMinute, builder, "m_min", "")
                    .append(BirthDataHolder.getInstance().maleLatitude).toString();
            builder.put("m_lat", lat);

            builder.put("m_lon", "" + BirthDataHolder.getInstance().maleLongitude);
            builder.put("m_tzone", "" + BirthDataHolder.getInstance().maleTimezone);
            builder.put("m_place", "" + BirthDataHolder.getInstance().malePlace);

            String fLat = TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(
                    TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                    BirthDataHolder.getInstance().femaleDay, builder, "f_day", ""),
                    BirthDataHolder.getInstance().femaleMonth, builder, "f_month", ""),
                    BirthDataHolder.getInstance().femaleYear, builder, "f_year", ""),
                    BirthDataHolder.getInstance().femaleHour, builder, "f_hour", ""),
                    BirthDataHolder.getInstance().femaleMinute, builder, "f_min", "")
                    .append(BirthDataHolder.getInstance().femaleLatitude).toString();
            builder.put("f_lat", fLat);

            builder.put("f_lon", "" + BirthDataHolder.getInstance().femaleLongitude);
            builder.put("f_tzone", "" + BirthDataHolder.getInstance().femaleTimezone);
            builder.put("f_place", "" + BirthDataHolder.getInstance().femalePlace);

            // build is called only after all 16 keys are put, both people's.
            params = builder.build();
            url = ApiConfig.getInstance().baseUrl + "/match_dashakoot_points";
            client.enqueue(resultCallback, url, params);
        } else {
            // Message.obtain reuses a pooled message. The cached text is posted to this fragment's
            // handler with what = 105, so it is handled on a later turn of the looper, not inside
            // onCreateView.
            Message msg = Message.obtain();
            msg.obj = matchingActivity.thirdText;
            msg.what = 105;
            handler.sendMessage(msg);
        }

        return view;
    }
}
