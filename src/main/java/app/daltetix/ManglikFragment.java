/*
 * Fetches the couple's manglik report from match_manglik_report, or replays the text cached in the
 * host activity's fourText through the handler with what = 105. Both people's birth data goes in a
 * single request, with m_ and f_ prefixed keys. The network reply is routed to reportCallback.
 * Each button opens its person's report in a RuleDialogFragment once maleReport or femaleReport is
 * non-null, and otherwise shows a no-connection toast.
 */
package app.daltetix;

import app.astro.handlers.ResultHandler;

import app.astro.util.DispatchListener;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.dialog2.RuleDialogFragment;
import app.profile.BirthDataHolder;
import request.RequestBuilder;
import request.RequestParams;
import text.TextStyler;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newmatching.MatchingMain;
import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

/**
 * Shows a manglik report button for each person. The report is requested once, or replayed from
 * fourText when that is present.
 */
public class ManglikFragment extends Fragment implements View.OnClickListener {
    /**
     * Cast from getActivity in onCreateView, so the host must be MatchingMain.
     */
    public MatchingMain matchingActivity;
    public ResultHandler handler;
    /**
     * Clicks are handled in onClick by view id, with rb id mammal for this button and bammal for
     * the female one.
     */
    public FancyButton maleReportButton;
    public FancyButton femaleReportButton;
    /**
     * Its displayed text is reused as the dialog title in onClick, so changing the label also
     * changes the title.
     */
    public AvenirText maleNameText;
    public AvenirText femaleNameText;
    /**
     * Null until assigned; onClick treats null as not yet loaded.
     */
    public JSONObject maleReport = null;
    public JSONObject femaleReport = null;

    // Handle the response from Get Manglik report method
    public final DispatchListener reportCallback = new DispatchListener(this, 16);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manglik, container, false);
        // Created before the cache check below, because the replay branch posts to it straight
        // away.
        handler = new ResultHandler(this);
        matchingActivity = (MatchingMain) getActivity();

        maleNameText = view.findViewById(R.id.manglik_male_text);
        femaleNameText = view.findViewById(R.id.manglik_female_text);
        maleReportButton = view.findViewById(R.id.mammal);
        femaleReportButton = view.findViewById(R.id.bammal);

        //Set the names in the text view
        maleNameText.setText(getString(R.string.manglik_male, BirthDataHolder.getInstance().maleName));
        // Both labels are formatted from the same string resource, each with one person's name.
        femaleNameText.setText(getString(R.string.manglik_male, BirthDataHolder.getInstance().femaleName));

        // If we don't have Manglik report fetch it Else reuse the cached one
        if(matchingActivity.fourText == null) {
            String url;
            RequestParams params;
            ApiClient client = new ApiClient();
            RequestBuilder builder = new RequestBuilder();

            // The male keys carry the m_ prefix; the female block repeats the steps with f_, so
            // one request carries both people.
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

            params = builder.build();
            url = ApiConfig.getInstance().baseUrl + "/match_manglik_report";
            client.enqueue(reportCallback, url, params);
        } else {
            // The cached text is posted with the same what = 105 used by the other matching
            // fragments, and handled on a later looper turn.
            Message msg = Message.obtain();
            msg.obj = matchingActivity.fourText;
            msg.what = 105;
            handler.sendMessage(msg);
        }

        // The listeners are set in both branches, so the buttons respond even before a report
        // arrives; clicks then take the toast branch.
        maleReportButton.setOnClickListener(this);
        femaleReportButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Bundle args;
        RuleDialogFragment ruleDialogFragment;
        switch (v.getId()) {
            case R.id.mammal :
                if(maleReport != null) {
                    // The report is passed as its JSON text under jsonData, with the person's
                    // label under title.
                    String result = maleReport.toString();
                    String title = maleNameText.getText().toString();
                    args = new Bundle();
                    args.putString("jsonData", result);
                    args.putString("title", title);
                    ruleDialogFragment = new RuleDialogFragment();
                    ruleDialogFragment.setArguments(args);
                    // Shown on the child fragment manager with the tag manglik, so the dialog
                    // belongs to this fragment.
                    ruleDialogFragment.show(getChildFragmentManager(), "manglik");
                } else {
                    // A missing report is reported as no internet connection, whatever the real
                    // cause.
                    Toast.makeText(getActivity(), R.string.no_internet_connection,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bammal:
                if(femaleReport != null) {
                    String result = femaleReport.toString();
                    String title = femaleNameText.getText().toString();
                    args = new Bundle();
                    args.putString("jsonData", result);
                    args.putString("title", title);
                    ruleDialogFragment = new RuleDialogFragment();
                    ruleDialogFragment.setArguments(args);
                    ruleDialogFragment.show(getChildFragmentManager(), "manglik");
                } else {
                    Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                }
                break;
        }

    }


}
