/*
 * Plays looping animations on a loading card while the simple match report is fetched from
 * match_simple_report. If the host activity's fifthText is already set, that text is replayed
 * through the handler with what = 105 instead. Six floating icons share three vertical sway
 * animations, one view drifts horizontally, and a sun icon spins. All repeat forever. Clicks on
 * the card go to a ClickRouter built with this fragment and the code 22.
 */
package app.daltetix;

import app.astro.handlers.ResultHandler;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.ui.ClickRouter;
import app.astro.util.CallbackDispatcher;
import app.profile.BirthDataHolder;
import request.RequestBuilder;
import request.RequestParams;
import text.TextStyler;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newmatching.MatchingMain;

public class MatchingLoadingFragment extends Fragment {


    public ProgressBar progressBar;
    /**
     * Each animation object is shared by the views that start it, so views using the same one move
     * in step.
     */
    public RotateAnimation spinAnim;
    public TranslateAnimation cloudSwayAnimA;
    public TranslateAnimation cloudSwayAnimB;
    public TranslateAnimation cloudSwayAnimC;
    public TranslateAnimation driftAnim;
    public ImageView floatIcon1;
    public ImageView floatIcon2;
    public ImageView floatIcon3;
    public ImageView floatIcon4;
    public ImageView floatIcon5;
    public ImageView floatIcon6;
    public ImageView spinIcon;
    public View driftingView;
    public MatchingMain matchingActivity;
    public CardView cardView;
    public LinearLayout contentLayout;
    public ResultHandler handler;

    // Handle the response from Get simple report method
    public final CallbackDispatcher reportCallback = new CallbackDispatcher(this, 18);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_animation, viewGroup, false);

        handler = new ResultHandler(this);
        // The cast requires a MatchingMain host, and fifthText is read from it below.
        matchingActivity = (MatchingMain) getActivity();

        cardView = view.findViewById(R.id.card_load_anim);
        contentLayout = view.findViewById(R.id.content_layout);
        progressBar = view.findViewById(R.id.calrolix_progressBar);

        //Creating different animation for cloud icon layers
        cloudSwayAnimA = new TranslateAnimation(0, 0, -150.0f, 300.0f);
        cloudSwayAnimB = new TranslateAnimation(0, 0, -200.0f, 450.0f);
        cloudSwayAnimC = new TranslateAnimation(0, 0, -250.0f, 300.0f);
        // Moves horizontally only, from 300 px left of its place to 1600 px right of it, over 7500
        // ms.
        driftAnim = new TranslateAnimation(-300.0f, 1600.0f, 0, 0);
        // Linear interpolation keeps the speed constant, so a repeat restarts at the start point
        // with no easing.
        cloudSwayAnimA.setInterpolator(new LinearInterpolator());
        cloudSwayAnimB.setInterpolator(new LinearInterpolator());
        cloudSwayAnimC.setInterpolator(new LinearInterpolator());
        driftAnim.setInterpolator(new LinearInterpolator());
        cloudSwayAnimA.setDuration(5300);
        cloudSwayAnimB.setDuration(5500);
        cloudSwayAnimC.setDuration(4800);
        driftAnim.setDuration(7500);
        cloudSwayAnimA.setRepeatCount(Animation.INFINITE);
        cloudSwayAnimB.setRepeatCount(Animation.INFINITE);
        cloudSwayAnimC.setRepeatCount(Animation.INFINITE);
        driftAnim.setRepeatCount(Animation.INFINITE);
        // Rotates a full turn around the view's own center (0.5 of its width and height) every 15
        // seconds.
        spinAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnim.setRepeatCount(Animation.INFINITE);
        spinAnim.setDuration(15000);
        spinAnim.setInterpolator(new LinearInterpolator());
        floatIcon1 = view.findViewById(R.id.floating_icon_1);
        floatIcon2 = view.findViewById(R.id.floating_icon_2);
        floatIcon3 = view.findViewById(R.id.floating_icon_3);
        floatIcon4 = view.findViewById(R.id.floating_icon_4);
        floatIcon5 = view.findViewById(R.id.floating_icon_5);
        floatIcon6 = view.findViewById(R.id.floating_icon_6);
        spinIcon = view.findViewById(R.id.spin_icon_sun);
        driftingView = view.findViewById(R.id.drifting_view);
        // Icons 1 and 4 share A, 2 and 5 share C, and 3 and 6 share B, so each pair moves
        // identically.
        floatIcon1.startAnimation(cloudSwayAnimA);
        floatIcon2.startAnimation(cloudSwayAnimC);
        floatIcon3.startAnimation(cloudSwayAnimB);
        floatIcon4.startAnimation(cloudSwayAnimA);
        floatIcon5.startAnimation(cloudSwayAnimC);
        floatIcon6.startAnimation(cloudSwayAnimB);
        driftingView.startAnimation(driftAnim);
        spinIcon.startAnimation(spinAnim);
        cardView.setOnClickListener(new ClickRouter(this, 22));
        // The report is fetched only when fifthText is null; otherwise the cached text is posted
        // to the handler below.
        if(matchingActivity.fifthText == null) {
            String url;
            RequestParams params;
            ApiClient client = new ApiClient();
            RequestBuilder builder = new RequestBuilder();

            // The male keys use m_ and the female block below uses f_, so one request carries both
            // people.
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

            url = ApiConfig.getInstance().baseUrl + "/match_simple_report";
            client.enqueue(reportCallback, url, params);
        } else {
            // The cached text is posted with what = 105 to this fragment's handler and handled on
            // a later looper turn.
            Message msg = Message.obtain();
            msg.obj = matchingActivity.fifthText;
            msg.what = 105;
            handler.sendMessage(msg);
        }

        return view;
    }
}
