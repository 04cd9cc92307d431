/*
 * Shows the astrology menu as a dialog with a three-column grid. onCreateView builds the fixed
 * list of entries, gives the same list to AstroMenuAdapter and keeps it in items. It sets
 * AstroSpanSizeLookup so that headers and the action row fill a whole line, and it registers
 * AstroItemClickListener for taps. onAttach must have run with an Activity first, because the
 * list's icons and the window size in onResume are obtained through the activity field. Entry
 * positions matter: the adapter and the click listener test fixed positions, so the list order
 * here is a contract with both.
 */
package com.sellara.calrolix.newastrology;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.astro.ui.ClickRouter;
import app.support3.ItemClickHelper;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.CommonPdfLandingModifyActivity;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;

import java.util.ArrayList;

public class AstroMenuDialog extends DialogFragment {

    /**
     * Set only in onAttach, and only when the context is an Activity. The click listener also
     * finishes this activity after navigating.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    public AvenirText titleView;
    /**
     * The same list object the adapter shows; AstroItemClickListener reads it by position.
     */
    public ArrayList items;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_astro_menu, container, false);


        ArrayList arrayList = new ArrayList();

        // Position 0 is the first header. The 18 rows after it, positions 1 to 18, carry page
        // types 0 to 17, which the click listener passes to the host activity. All of these rows
        // share one icon.
        arrayList.add(new AstroHeaderItem(getResources().getString(R.string.title_charts)));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_dasha), 0));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_lagna_chart), 1));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_moon_chart), 2));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_shadbala), 3));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_bhav_chalit), 4));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_bhava_details), 5));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_kp_baca), 6));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_kp_table), 7));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_moon_nakshtra), 8));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_gochar), 9));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_planet_pos), 10));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_bhav_cusp), 11));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_vargottam), 12));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_kal_sarpa), 13));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_ashtakavarga), 14));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_planet_report), 15));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_bhav_plant), 16));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_bhav_report), 17));
        // Position 19 is the second header. The adapter styles every row after it with white text
        // over its icon, and the click listener treats positions below it as in-activity pages.
        arrayList.add(new AstroHeaderItem(getResources().getString(R.string.title_daily)));
        // Positions 20 to 28 start the activity class given here when tapped. This constructor
        // sets type to 0, which the click listener never reads for these rows.
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, R.drawable.rishabh_chart), getResources().getString(R.string.title_kp_report),  KpMainModify.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231151), getResources().getString(R.string.title_varshFal),  VarshphalActivityModify.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231150), getResources().getString(R.string.title_prediction),  DailyPredictionMainModify.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231149), getResources().getString(R.string.title_numerology),  NumerologyMainModify.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231576), getResources().getString(R.string.title_panchang),  NewPanchang.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231914), getResources().getString(R.string.menu_chakras),  PersonalizedActivity.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231915), getResources().getString(R.string.menu_elements),  ElementActivity.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231916), getResources().getString(R.string.menu_ishtDev),  IshtDevActivity.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231917), getResources().getString(R.string.menu_constitution),  VataPittaKaphaActivity.class));
        // Position 29 is the third header.
        arrayList.add(new AstroHeaderItem(getResources().getString(R.string.title_reports)));
        // Positions 30 to 32 store CommonPdfLandingModifyActivity as their target. The click
        // listener instead sends these positions to PremiumPdfDetails with fixed report ids.
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231143), getResources().getString(R.string.report_horoscope), CommonPdfLandingModifyActivity.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231151), getResources().getString(2132019531), CommonPdfLandingModifyActivity.class));
        arrayList.add(new AstroMenuItem(ContextCompat.getDrawable(activity, 2131231144), getResources().getString(R.string.all_reports), CommonPdfLandingModifyActivity.class));
        // Position 33 is the last entry and the single action row. It spans the full width and
        // opens AskAstro when tapped.
        AstroActionItem astroActionItem = new AstroActionItem();
        astroActionItem.icon = ContextCompat.getDrawable(activity, 2131231145);
        astroActionItem.title = getResources().getString(R.string.action_pdf);
        arrayList.add(astroActionItem);

        this.items = arrayList;
         recyclerView = (RecyclerView) parent.findViewById(R.id.bs_recycler);
         titleView = (AvenirText) parent.findViewById(R.id.label_dialog_title);
        // The adapter inflates rows with the context from getActivity, while the drawables above
        // come through the activity field set in onAttach.
        FragmentActivity requireActivity = getActivity();
        AstroMenuAdapter astroMenuAdapter = new AstroMenuAdapter();
        astroMenuAdapter.ctx = requireActivity;
        astroMenuAdapter.items = arrayList;
        // Three columns, and a menu row takes one cell. The nine rows at positions 20 to 28
        // therefore fill exactly three lines under their header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new AstroSpanSizeLookup(astroMenuAdapter));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(astroMenuAdapter);
        astroMenuAdapter.notifyDataSetChanged();
        titleView.setOnClickListener(new ClickRouter(this, 29));
        // Row taps reach AstroItemClickListener, which indexes items by position, so items is
        // assigned above before the listener is installed.
        ItemClickHelper.getOrCreate(recyclerView).itemClickListener = new AstroItemClickListener(this);
        return parent;
    }

    /**
     * Sized here, once the dialog window exists. Width is the full screen width and height is
     * WRAP_CONTENT.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = (getDialog()).getWindow();
        // Width comes from the default display's metrics, read through the activity stored in
        // onAttach. On a display 1080 pixels wide, for example, the window is 1080 pixels wide.
        Object systemService = activity.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        window.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Adjust-resize lets the window shrink when a soft keyboard appears, rather than being
        // covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
