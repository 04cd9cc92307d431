/*
 * Shows a full-width menu dialog of feature tiles and opens the chosen screen. onCreateView
 * inflates the layout, looks up each tile and the close button, and registers this fragment as
 * their one click listener. onClick then switches on the clicked view's id. For a tile, it starts
 * that feature's activity and then dismisses the dialog; the close button only dismisses. onResume
 * resizes the dialog window on every resume, so the size holds after the window is recreated.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import mehdi.sakout.fancybuttons.FancyButton;

public class HomeMenuDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These public view fields are null until onCreateView runs. onClick does not read them; it
     * identifies the tile by the clicked view's id.
     */
    public FancyButton closeButton;
    public ConstraintLayout ishtDevLayout;
    public ConstraintLayout kpLayout;
    public ConstraintLayout numerologyLayout;
    public ConstraintLayout personalizedLayout;
    public ConstraintLayout predictionLayout;
    public ConstraintLayout allScreenLayout;
    public ConstraintLayout reportsLayout;
    public ConstraintLayout varshphalLayout;
    public ConstraintLayout elementLayout;
    public ConstraintLayout vataPittaLayout;

    @Override
    public final void onClick(View v) {
        // Each id handled here must also get this listener in onCreateView, or its case can never
        // run. A click from any view whose id has no case does nothing, and the dialog stays open.
        switch (v.getId()) {
            // Every tile case follows the same order. It builds the intent from getActivity(),
            // starts it while the fragment is still attached, and only then dismisses the dialog.
            case R.id.allScreenLayout /* 2131428752 */:
                startActivity(new Intent(getActivity(), AllScreenModify.class));
                dismiss();
                break;
            // The close button starts nothing; it only dismisses the dialog.
            case R.id.closeButton /* 2131427933 */:
                dismiss();
                break;
            case R.id.elementLayout /* 2131428290 */:
                // Four targets get the action string "HOME": element, ishtDev, personalized and
                // vataPitta. The other targets receive intents with no action set.
                startActivity(new Intent(getActivity(), ElementActivity.class).setAction("HOME"));
                dismiss();
                break;
            case R.id.ishtDevLayout /* 2131428718 */:
                startActivity(new Intent(getActivity(), IshtDevActivity.class).setAction("HOME"));
                dismiss();
                break;
            case R.id.kpLayout /* 2131428747 */:
                startActivity(new Intent(getActivity(), KpMainModify.class));
                dismiss();
                break;
            case R.id.numerologyLayout /* 2131429212 */:
                startActivity(new Intent(getActivity(), NumerologyMainModify.class));
                dismiss();
                break;
            case R.id.personalizedLayout /* 2131427789 */:
                startActivity(new Intent(getActivity(), PersonalizedActivity.class).setAction("HOME"));
                dismiss();
                break;
            case R.id.predictionLayout /* 2131429516 */:
                startActivity(new Intent(getActivity(), DailyPredictionMainModify.class));
                dismiss();
                break;
            case R.id.reportsLayout /* 2131429654 */:
                startActivity(new Intent(getActivity(), ReportsActivityModify.class));
                dismiss();
                break;
            case R.id.varshphalLayout /* 2131430310 */:
                startActivity(new Intent(getActivity(), VarshphalActivityModify.class));
                dismiss();
                break;
            case R.id.vataPittaLayout /* 2131430414 */:
                startActivity(new Intent(getActivity(), VataPittaKaphaActivity.class).setAction("HOME"));
                dismiss();
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout is inflated with a null parent, so the layout params on the XML root are not
        // applied against a container.
        View rootView = inflater.inflate(R.layout.fragment_home_menu_modify, null);
        // All lookups happen before any listener is set. If an id is missing from the layout,
        // findViewById returns null, and the matching setOnClickListener call below throws a
        // NullPointerException.
        this.predictionLayout = (ConstraintLayout) rootView.findViewById(R.id.predictionLayout);
        this.allScreenLayout = (ConstraintLayout) rootView.findViewById(R.id.allScreenLayout);
        this.reportsLayout = (ConstraintLayout) rootView.findViewById(R.id.reportsLayout);
        this.kpLayout = (ConstraintLayout) rootView.findViewById(R.id.kpLayout);
        this.varshphalLayout = (ConstraintLayout) rootView.findViewById(R.id.varshphalLayout);
        this.numerologyLayout = (ConstraintLayout) rootView.findViewById(R.id.numerologyLayout);
        this.closeButton = (FancyButton) rootView.findViewById(R.id.closeButton);
        this.personalizedLayout = (ConstraintLayout) rootView.findViewById(R.id.personalizedLayout);
        this.elementLayout = (ConstraintLayout) rootView.findViewById(R.id.elementLayout);
        this.vataPittaLayout = (ConstraintLayout) rootView.findViewById(R.id.vataPittaLayout);
        this.ishtDevLayout = (ConstraintLayout) rootView.findViewById(R.id.ishtDevLayout);
        // Every tile and the close button share this fragment as their listener, so all clicks
        // arrive in onClick.
        this.predictionLayout.setOnClickListener(this);
        this.allScreenLayout.setOnClickListener(this);
        this.reportsLayout.setOnClickListener(this);
        this.kpLayout.setOnClickListener(this);
        this.varshphalLayout.setOnClickListener(this);
        this.numerologyLayout.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.personalizedLayout.setOnClickListener(this);
        this.elementLayout.setOnClickListener(this);
        this.ishtDevLayout.setOnClickListener(this);
        this.vataPittaLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getDialog() is non-null only when the fragment is shown as a dialog. The attributes are
        // read, changed and written back to the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The dialog spans the full width, and its height follows the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
