/*
 * Shows a dialog with a three-column grid menu. onCreateView builds a fixed entry list in order:
 * section headers, entries that switch pages of the host activity, entries that start activities,
 * report entries and one action entry. The same list instance is given to MenuAdapter and kept in
 * items for MenuItemClickListener, so the positions that the adapter's highlight rules and the
 * listener's branches compare against refer to this order. onResume sizes and centres the window
 * once the dialog is showing.
 */
package app.astro.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.util.ArrayList;

public class MenuDialogFragment extends DialogFragment {
    public AvenirText closeButton;
    /**
     * Same list instance the adapter displays; the click listener reads the tapped entry from it
     * by position.
     */
    public ArrayList items;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624523, viewGroup, false);
        // Resulting positions: 0 header, 1–7 page entries with page indexes 0–6, 8 header, 9–17
        // activity entries, 18 header, 19–21 report entries, 22 action entry; adding or reordering
        // entries shifts every position after it.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MenuHeaderItem(getResources().getString(2132019507)));
        // These entries have no screen class, and a tap hands their pageIndex to the host
        // activity.
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132019510), 0));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132019509), 1));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132019513), 2));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132019511), 3));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132018391), 4));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132017841), 5));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132018761), 6));
        arrayList.add(new MenuHeaderItem(getResources().getString(2132018347)));
        // From here on each entry names an activity to start; for positions 8 and above the click
        // listener never reads pageIndex, so the repeated value 11 has no effect on taps.
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231143), getResources().getString(2132017152), AllScreenModify.class, 7));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231148), getResources().getString(2132017960), KpMainModify.class, 8));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231150), getResources().getString(2132017536), DailyPredictionMainModify.class, 9));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231149), getResources().getString(2132018334), NumerologyMainModify.class, 10));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231576), getResources().getString(2132017179), NewPanchang.class, 11));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231914), getResources().getString(2132019657), PersonalizedActivity.class, 11));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231915), getResources().getString(2132019663), ElementActivity.class, 11));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231916), getResources().getString(2132019667), IshtDevActivity.class, 11));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231917), getResources().getString(2132019677), VataPittaKaphaActivity.class, 11));
        arrayList.add(new MenuHeaderItem(getResources().getString(2132018630)));
        // All three name the same class, but the click listener catches positions 19–21 first and
        // opens a report details screen with a report id instead.
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231143), getResources().getString(2132017878), CommonPdfLandingModifyActivity.class, 0));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231151), getResources().getString(2132019531), CommonPdfLandingModifyActivity.class, 0));
        arrayList.add(new MenuScreenItem(ContextCompat.getDrawable(getActivity(), 2131231144), getResources().getString(2132017168), CommonPdfLandingModifyActivity.class, 0));
        Drawable drawable = ContextCompat.getDrawable(getActivity(), 2131231145);
        String string = getResources().getString(2132017306);
        // Built by field assignment because MenuActionItem declares no constructor.
        MenuActionItem menuActionItem = new MenuActionItem();
        menuActionItem.icon = drawable;
        menuActionItem.title = string;
        arrayList.add(menuActionItem);
        // Kept on the fragment so MenuItemClickListener can look up entries by the same positions
        // the adapter shows.
        this.items = arrayList;
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_left_drawer);
        this.closeButton = (AvenirText) inflate.findViewById(R.id.btn_close);
        MenuAdapter menuAdapter = new MenuAdapter();
        menuAdapter.activity = getActivity();
        menuAdapter.items = this.items;
        // Three columns; how many columns each row spans is decided by GridSpanSizeLookup, which
        // is given the adapter so it can see each position's entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(menuAdapter));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        this.closeButton.setOnClickListener(new CloseButtonClickListener(this, 0));
        // Item taps arrive through the helper attached to this RecyclerView and are handled with
        // this fragment's items and dialog.
        ItemClickHelper.getOrCreate(this.recyclerView).itemClickListener = new MenuItemClickListener(this);
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Done in onResume because the dialog window only exists once the fragment is shown as a
        // dialog.
        Window window = getDialog().getWindow();
        // Filled from the default display, so widthPixels is the screen width in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Full screen width, with height fitted to the content.
        window.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the window on screen.
        window.setGravity(Gravity.CENTER);
        // The window resizes when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
