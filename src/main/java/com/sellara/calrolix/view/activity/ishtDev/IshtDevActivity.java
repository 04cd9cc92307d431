/*
 * Shows the content of a screen whose data comes from IshtDevViewModel for the active profile.
 * onCreate inflates and checks the layout, builds a ProgressPanelBinding, sets up the toolbar and
 * insets, and attaches three IshtDevObserver instances (indexes 0 to 2) to the model's result,
 * finished and profile LiveData. onResume loads the stored profile and asks the model to refresh,
 * and onProfileSelected stores the chosen profile id in the model's preferences before the same
 * refresh. createCardView is a helper that builds one standalone card view from text and two image
 * URLs.
 */
package com.sellara.calrolix.view.activity.ishtDev;

import app.binding.ProgressPanelBinding;

import profile.dialogs.ProfileSelectionCallback;

import viewmodels.IshtDevViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.FeaturesCommonMenuActivity;

import com.sellara.calrolix.view.activity.InsetsListener;

import observers.IshtDevObserver;

public class IshtDevActivity extends FeaturesCommonMenuActivity implements ProfileSelectionCallback {
    /**
     * Holds the checked views from onCreate; it is null until onCreate succeeds.
     */
    public ProgressPanelBinding binding;


    public static final int DEFAULT_INDEX = 0;
    /**
     * Activity-scoped model obtained in onCreate; onResume and onProfileSelected dereference it,
     * so they rely on onCreate having completed.
     */
    public IshtDevViewModel viewModel;

    public AvenirText titleView;

    /**
     * Inflates with a null parent, so the card is returned detached and its root layout parameters
     * are not applied until the caller adds it to a container. Each image load is wrapped
     * separately so a failure on the first image still lets the content text and second image be
     * set. Glide is given the application context, so the loads are not tied to this activity's
     * lifecycle.
     */
    public final View createCardView(String title,
                                     String firstImageUrl,
                                     String content,
                                     String secondImageUrl) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_fetch_channel_card, null, false);

        // XML se views find karein
        ImageView iconImage = view.findViewById(R.id.iconImage);
        TextView titleText = view.findViewById(R.id.titleText);
        ImageView cardImage = view.findViewById(R.id.bannerImage);
        TextView contentText = view.findViewById(R.id.contentText);

        // Values set karein
        titleText.setText(title);
        try {
            // Glide se pehli image load karein
            Glide.with(AnalyticsApplication.appContext).load(firstImageUrl).into(iconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentText.setText(content);
        try {
            // Glide se dusri image load karein
            Glide.with(AnalyticsApplication.appContext).load(secondImageUrl).into(cardImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout and bind its views; the first missing required view is reported
        View view = getLayoutInflater().inflate(2131624013, null, false);
        // missingId is set to each id just before it is looked up, so when a lookup returns null
        // the nested ifs fall through with missingId naming that view, and the code after them
        // turns it into a NullPointerException with its resource name. Some ids are checked only
        // for presence and never kept.
        int missingId = 2131427583;
        Toolbar toolbar = ViewBindings.findChildViewById(view, 2131427583);
        if (toolbar != null) {
            missingId = 2131427741;
            if (ViewBindings.findChildViewById(view, 2131427741) != null) {
                missingId = 2131427742;
                if (ViewBindings.findChildViewById(view, 2131427742) != null) {
                    missingId = 2131428594;
                    if (ViewBindings.findChildViewById(view, 2131428594) != null) {
                        missingId = 2131428665;
                        LinearLayout container = ViewBindings.findChildViewById(view, 2131428665);
                        if (container != null) {
                            missingId = 2131428701;
                            if (ViewBindings.findChildViewById(view, 2131428701) != null) {
                                missingId = 2131428702;
                                TextView nameText = ViewBindings.findChildViewById(view, 2131428702);
                                if (nameText != null) {
                                    missingId = 2131428837;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131428837);
                                    if (progressBar != null) {
                                        // The inflated root itself is cast, so the layout's root
                                        // must be a CoordinatorLayout or this throws
                                        // ClassCastException.
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        missingId = 2131429302;
                                        if (ViewBindings.findChildViewById(view, 2131429302) != null) {
                                            missingId = 2131429303;
                                            TextView messageText = ViewBindings.findChildViewById(view, 2131429303);
                                            if (messageText != null) {
                                                missingId = 2131430128;
                                                if (ViewBindings.findChildViewById(view, 2131430128) != null) {
                                                    // Only six of the looked-up views go into the
                                                    // binding, in constructor order root, toolbar,
                                                    // container, name text, progress bar, message text.
                                                    binding = new ProgressPanelBinding(root, toolbar, container, nameText, progressBar, messageText);
                                                    setContentView(root);

                                                    // The model must exist before the observers below
                                                    // are attached and before onResume runs, since both
                                                    // dereference it.
                                                    viewModel = ViewModelProviders.of(this).get(IshtDevViewModel.class);
                                                    // getSupportActionBar below depends on this call
                                                    // when the theme supplies no action bar of its own;
                                                    // without it setDisplayHomeAsUpEnabled would run on
                                                    // null.
                                                    setSupportActionBar((Toolbar) binding.panel);
                                                    titleView = findViewById(R.id.tv_page_title);
                                                    ViewCompat.setOnApplyWindowInsetsListener((CoordinatorLayout) binding.header, new InsetsListener(10));
                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                    ((Toolbar) binding.panel).setOnClickListener(new ClickHandler(this, 25));


                                                    // One observer class serves all three streams, told
                                                    // apart by the index passed in; observing with this
                                                    // activity as owner ties delivery to its lifecycle,
                                                    // so updates arrive only while it is at least
                                                    // started.
                                                    viewModel.result.observe(this, new IshtDevObserver(this, 0));
                                                    viewModel.finished.observe(this, new IshtDevObserver(this, 1));
                                                    viewModel.profileLiveData.observe(this, new IshtDevObserver(this, 2));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; e.g. if the first id is found
        // but the second is absent, missingId still holds the second id and its resource name goes
        // into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the profile saved in preferences on every resume and stores it on the model before
        // posting it. postValue delivers on the main thread after this method returns, so
        // refreshData is invoked before the profile observer sees the new value.
        Profile profile = viewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        viewModel.profileLiveData.postValue(profile);
        viewModel.refreshData();
    }

    @Override
    public final void onProfileSelected(Profile selectedProfile) {
        // apply() updates the model's preferences in memory at once and writes to disk in the
        // background; the chosen profile is then posted and the data refreshed as in onResume.
        viewModel.preferences.edit().putInt("ACTIVE_PROFILE_ID", selectedProfile.getId()).apply();
        viewModel.profileLiveData.postValue(selectedProfile);
        viewModel.refreshData();
    }
}
