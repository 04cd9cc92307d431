/*
 * Shows the dashboard card screen. It inflates a layout holding a ComposeView, binds it, and in
 * onViewCreated reads preferences to set up a live-stream card, starts a pulsing icon animation
 * and hands the ComposeView to the bridge. Every card click goes through the single onClick, which
 * branches on view ID. State set in onViewCreated, such as isUrlActive and youtubeUrlString, is
 * read later by onClick, and the binding from onCreateView is used by every later callback, so
 * onAttach, onCreateView and onViewCreated must all run first. onResume refreshes the greeting
 * from the stored profile each time the screen returns.
 */
package com.sellara.calrolix.newFlow.dashboard;

import app.binding.ComposeCardBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewHomeActivity.NewDashboard.DashboardSearchView;
import com.sellara.calrolix.models.shop.Response;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.DashBoardOfferWebView;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportsResponse;

import app.callback2.CallbackRouter;

import app.home.seeall.ItemList;
import app.home.seeall.WhatYouGetAdapter;
import app.home.seeall.ReportItem;

import app.chatflow.ChatViewModel;

import app.support3.ProfileHelper;

import viewmodel.DashboardFragViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragOne extends Fragment implements View.OnClickListener {
    private static final int MY_REQUEST_IN_APP_UPDATE_CODE = 111;
    private DashboardFragViewModel model;
    private ChatViewModel viewModel;
    private SharedPreferences sharedPreferences;
    private WhatYouGetAdapter adapter;
    private ArrayList<ItemList> dataList;
    ItemList data;
    ReportItem reportItem;
    ArrayList<ReportItem> reportItems = new ArrayList<>();
    private static final String TAG = "DashboardFragNew";
    private Response response;
    /**
     * The host is set in onAttach only when the context is an Activity. The preference, network
     * and activity-start calls below all go through it.
     */
    private Activity activity;
    private boolean showCalculator = false;
    private ArrayList<Integer> storeRandomNumber;
    private PremiumReportsResponse reports;
    /**
     * Read by onClick for card1 and card2. It is turned on only when the stored live-stream JSON
     * says so, and it is turned back off if that JSON lacks a usable url.
     */
    private boolean isUrlActive = false;
    private String urlString = "";
    /**
     * The link card1 opens; it is used only while isUrlActive is true.
     */
    private String youtubeUrlString = "";
    /**
     * Created in onViewCreated and cancelled in onDestroy.
     */
    private ObjectAnimator animator;
    /**
     * Assigned in onCreateView; every later callback reaches its views through it.
     */
    private ComposeCardBinding binding;
    int count = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context is not an Activity, activity keeps its earlier value, which is null on a
        // first attach.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card4) {
            CallbackRouter.getInstance().selectTab(1);
        }
        if (v.getId() == R.id.logoImage) {

            View view = requireActivity().getCurrentFocus();
            // The logo is hidden and subtitle focus cleared only when some view holds focus. With
            // no focused view the tap does nothing.
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                binding.logoImage.setVisibility(View.GONE);
                binding.subtitleText.clearFocus();
            }
        }
        if (v.getId() == R.id.card1) {
            // Offline taps open the connection-lost screen and finish the host. Online taps do
            // nothing unless a live-stream URL was accepted in onViewCreated.
            if (AnalyticsApplication.isNetworkConnected(activity)) {
                if (isUrlActive) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrlString));
                    // resolveActivity returns null when nothing can handle the VIEW intent. That
                    // case shows the toast instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "YouTube app not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                startActivity(new Intent(getActivity(), InternetConnectionLost.class));
                activity.finish();
            }
        }
        if (v.getId() == R.id.card3 || v.getId() == R.id.subtitleText) {
            // card3 is the shared element, so the search screen's entry animates from it under the
            // name searchAnimation.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    binding.card3,
                    "searchAnimation"
            );
            startActivity(new Intent(getActivity(), DashboardSearchView.class), options.toBundle());
        }
        if (v.getId() == R.id.card2) {
            // Any failure to start the web view is caught and reported with a short toast rather
            // than crashing the fragment.
            try {
                if (isUrlActive) {
                    startActivity(new Intent(activity, DashBoardOfferWebView.class).putExtra("url", urlString));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "try again", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the XML layout (the one with ComposeView inside)
        View root = inflater.inflate(R.layout.fragment_compose_card, container, false);

        // Initialize the binding with the inflated root view
        binding = ComposeCardBinding.bind(root);
        return root;
    }

    @Override
    public void onDestroy() {
        // animator is null if the view was never created. Cancelling stops the infinite fade,
        // which would otherwise keep updating iconImage.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
        try{
            // The greeting uses only the first word of the stored name. Splitting "A B C" with
            // limit 2 gives ["A", "B C"], so the text becomes the greeting plus " A". A null
            // profile gives the greeting plus " User".
            if (CommonFunction.Companion.getProfileFromPrefs(activity)!= null){
                binding.footerText.setText(activity.getResources().getString(R.string.dashboard_greetings)+ " " + CommonFunction.Companion.getProfileFromPrefs(activity).getName().split(" ", 2)[0]);
            }else{
                binding.footerText.setText(activity.getResources().getString(R.string.dashboard_greetings) + " User");
            }
        }catch (Resources.NotFoundException e){
            binding.footerText.setText(activity.getResources().getString(R.string.dashboard_greetings) + " User");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so it survives this fragment's configuration
        // changes.
        model = ViewModelProviders.of(this).get(DashboardFragViewModel.class);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        dataList = new ArrayList<>();

        // showcalculator defaults to false when the key is absent.
        showCalculator = sharedPreferences.getBoolean("showcalculator", false);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());

        if (account != null) {
            String userName = account.getDisplayName();
            // CORE_LOGIN_ONCE records that the signed-in name has been handled. Setting it true
            // below makes this block run only once while the preference keeps that value.
            boolean proFileShare = sharedPreferences.getBoolean("CORE_LOGIN_ONCE",
                    false);
            if (!proFileShare) {
                HashMap<String, Object> userProperties =
                        new HashMap<>();
                userProperties.put("NAME", userName);
                userProperties.put("FULL_NAME", userName);
                HashMap<String, Object> userTraits = new HashMap<>();
                userTraits.put("NAME", userName);
                userTraits.put("FULL_NAME", userName);
                sharedPreferences.edit().putBoolean("CORE_LOGIN_ONCE", true).apply();
            }
        }
        HashMap<String, Object> propertyScreenHit = new HashMap<>();
        propertyScreenHit.put("screen_name", "Dashboard");
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("os", "Android");

        try {
            // This block runs only when an active profile exists. Any exception while reading the
            // profile is caught below, so the rest of the view setup still runs.
            if (ProfileHelper.hasActiveProfile()) {
                // The fields are joined as they are, with no padding added here: day 5 and month 3
                // give "5-3-" followed by the year, and hour 7 with minute 5 gives "7:5".
                String AnalyticsBirthDate =
                        ProfileHelper.loadActiveProfile().day + "-" + ProfileHelper.loadActiveProfile().month + "-" +
                                ProfileHelper.loadActiveProfile().year;
                String AnalyticsBirthTime =
                        ProfileHelper.loadActiveProfile().hour + ":" + ProfileHelper.loadActiveProfile().minute;

                HashMap<String, Object> eventProps = new HashMap<>();
                eventProperties.put("screen_name", "Dashboard");
                eventProps.put("name", ProfileHelper.loadActiveProfile().profileName);
                eventProps.put("birth_place", ProfileHelper.loadActiveProfile().city);
                eventProps.put("birth_date", AnalyticsBirthDate);
                eventProps.put("language", Locale.getDefault().getLanguage());
                eventProps.put("email", ProfileHelper.loadActiveProfile().email);
                eventProps.put("birth_time", AnalyticsBirthTime);
                // Gender 0 maps to Male; every other value maps to Female.
                if (ProfileHelper.loadActiveProfile().gender == 0)
                    eventProps.put("gender", "Male");
                else
                    eventProps.put("gender", "Female");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        storeRandomNumber = new ArrayList<>();
        // This outer catch hides card1 on any failure not handled inside, including an
        // IllegalArgumentException from Color.parseColor.
        try {
        if(sharedPreferences.getBoolean("live_stream",false)) {
            binding.card1.setVisibility(View.VISIBLE);
            // Missing details default to an empty string, which hides card1.
            String jsonData = sharedPreferences.getString("liveStreamDetails","");
            if(!jsonData.equalsIgnoreCase("")) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // getBoolean throws JSONException when isUrlActive is absent or not a boolean,
                    // and the matching catch hides card1.
                    isUrlActive =jsonObject.getBoolean("isUrlActive");
                    if(isUrlActive) {
                        try {
                            // A missing or empty url turns isUrlActive off but leaves card1
                            // visible, so its taps do nothing while online.
                            if(!jsonObject.getString("url").isEmpty()) {
                                youtubeUrlString = jsonObject.getString("url");
                            }else {
                                isUrlActive = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isUrlActive = false;
                        }
                    }
                    // optString returns an empty string for a missing key, so a missing title just
                    // shows blank text.
                    String title = jsonObject.optString("title");
                    binding.titleText.setText(title);

                    String titleBgColor = jsonObject.optString("titleBgColor");
                    // A missing or malformed colour, such as the empty string optString returns,
                    // makes Color.parseColor throw IllegalArgumentException. The outer catch then
                    // hides card1, even though the title was already set.
                    int bgColor = Color.parseColor(titleBgColor);
                    binding.contentLayout.setBackgroundColor(bgColor);

                    String titleColor = jsonObject.optString("titleColor");
                    int textColor = Color.parseColor(titleColor);
                    binding.titleText.setTextColor(textColor);
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.card1.setVisibility(View.GONE);
                }
            } else {
                binding.card1.setVisibility(View.GONE);
            }
        } else {
            binding.card1.setVisibility(View.GONE);
        }
        } catch (Exception e) {
            e.printStackTrace();
            binding.card1.setVisibility(View.GONE);
        }

        // Fades iconImage between alpha 0 and 1. At 500 ms per pass in REVERSE mode, one fade-in
        // and fade-out takes 1000 ms, and it repeats until onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(binding.iconImage,
                "alpha",
                0f,
                1f);
        animator.setDuration(500); // Set the duration of each fade cycle
        animator.setRepeatCount(ValueAnimator.INFINITE); // Infinite number of repetitions
        animator.setRepeatMode(ValueAnimator.REVERSE); // Fade back and forth
        animator.start(); // Start the animation

        // Every view registered here routes to onClick above, which picks its branch by view ID.
        binding.card4.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.card3.setOnClickListener(this);
        binding.card5.setOnClickListener(this);
        binding.card1.setOnClickListener(this);
        binding.card2.setOnClickListener(this);

        dataList = new ArrayList<>();

        // getActivity() is non-null here because the fragment is attached while its view is being
        // created.
        DashboardComposeBridgeKt.configureComposeView(binding.composeView , getActivity());
    }
}
