/*
 * Shows a menu of shortcuts as a centered dialog with a three-column grid. onCreateView builds one
 * list in display order: section headers, shortcuts keyed by an integer code, shortcuts that name
 * an activity class, and one action item. It hands that list to a HomeAdapter, lays it out with a
 * span lookup built from the same adapter, and registers a HomeItemClickListener for taps. Each
 * time the fragment resumes, onResume widens the dialog window to the screen width.
 */
package app.astro.handlers;

import android.app.Activity;
import android.app.Dialog;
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
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.util.ArrayList;

public class MenuDialogFragment extends DialogFragment {

    /**
     * Set in onAttach only when the context is an Activity. onCreateView reads resources and
     * drawables through it, so it must be non-null by then.
     */
    public Activity mActivity;
    public RecyclerView recyclerView;
    /**
     * Raw list shared with the adapter, holding HeaderItem, ShortcutItem and ActionItem objects in
     * display order.
     */
    public ArrayList items;

    public AvenirText closeText;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_menu_listing_used, container, false);
        // Local list filled in display order and copied to the field once it is complete.
        final ArrayList items = new ArrayList<>();

        String highlighText = mActivity.getResources().getString(R.string.name_highlighted);
        // First section header; the items added after it, up to the next HeaderItem, appear under
        // it.
        items.add(new HeaderItem(highlighText));

        Drawable ic_attachment = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String attechmentText = mActivity.getResources().getString(R.string.palm_attachment_pro);
        // Shortcuts in this section carry an integer code instead of an activity class. The codes
        // run 0 to 3 and then 5 to 8, so they are not list positions.
        items.add(new ShortcutItem(ic_attachment, attechmentText, 0));

        Drawable ic_contacts = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String contactsText = mActivity.getResources().getString(R.string.sollanix_varga);
        items.add(new ShortcutItem(ic_contacts, contactsText, 1));

        Drawable ic_contacts_group = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String contactsGroupText = mActivity.getResources().getString(R.string.antar_dasha_kp);
        items.add(new ShortcutItem(ic_contacts_group, contactsGroupText, 2));

        Drawable ic_date = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String dateText = mActivity.getResources().getString(R.string.dasha);
        items.add(new ShortcutItem(ic_date, dateText, 3));

        Drawable ic_birthdays = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String birthdayText = mActivity.getResources().getString(R.string.ephemeras);
        items.add(new ShortcutItem(ic_birthdays, birthdayText, 5));

        Drawable ic_location = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String locationText = mActivity.getResources().getString(R.string.favourite);
        items.add(new ShortcutItem(ic_location, locationText, 6));

        Drawable ic_labels = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String labelText = mActivity.getResources().getString(R.string.ghoshak_planet);
        items.add(new ShortcutItem(ic_labels, labelText, 7));

        Drawable ic_save = ContextCompat.getDrawable(mActivity, R.drawable.ic_astro_menu);
        String saveText = mActivity.getResources().getString(R.string.yoga);
        items.add(new ShortcutItem(ic_save, saveText, 8));

        String privateText = mActivity.getResources().getString(R.string.trends);
        // Second section: each shortcut here names the activity class it leads to.
        items.add(new HeaderItem(privateText));

        // This icon is looked up by a numeric resource id rather than an R.drawable name, and the
        // same id is used again for the first item of the third section.
        Drawable ic_pri_bought = ContextCompat.getDrawable(mActivity, 2131231143);
        String priBoughtText = mActivity.getResources().getString(R.string.vedic_koshti);
        items.add(new ShortcutItem(ic_pri_bought, priBoughtText, AllScreenModify.class));

        Drawable ic_pri_favorate = ContextCompat.getDrawable(mActivity, R.drawable.ic_varsh);
        String priFavorateText = mActivity.getResources().getString(R.string.varshphal);
        items.add(new ShortcutItem(ic_pri_favorate, priFavorateText, VarshphalActivityModify.class));

        Drawable ic_contacts_people = ContextCompat.getDrawable(mActivity, 2131231150);
        String contactsPeopleText = mActivity.getResources().getString(R.string.daily_rashi_text);
        items.add(new ShortcutItem(ic_contacts_people, contactsPeopleText, DailyPredictionMainModify.class));

        Drawable ic_scan = ContextCompat.getDrawable(mActivity, R.drawable.ic_numerology);
        String scanText = mActivity.getResources().getString(R.string.numerology);
        items.add(new ShortcutItem(ic_scan, scanText, NumerologyMainModify.class));

        Drawable ic_pet = ContextCompat.getDrawable(mActivity, R.drawable.ic_panchang);
        String pet = mActivity.getResources().getString(R.string.panchang);
        items.add(new ShortcutItem(ic_pet, pet, NewPanchang.class));

        Drawable chakras = ContextCompat.getDrawable(mActivity, R.drawable.ic_chakras);
        // From here strings come through the fragment's own getResources(), which gives the same
        // resources as mActivity while attached.
        String chakra = getResources().getString(R.string.chakras);
        items.add(new ShortcutItem(chakras, chakra, PersonalizedActivity.class));

        Drawable elements = ContextCompat.getDrawable(mActivity, R.drawable.ic_elements);
        String element = getResources().getString(R.string.elements);
        items.add(new ShortcutItem(elements, element, ElementActivity.class));

        Drawable ishtdev = ContextCompat.getDrawable(mActivity, R.drawable.ic_ishtdev);
        String ishtdevStr = getResources().getString(R.string.ishtdev);
        items.add(new ShortcutItem(ishtdev, ishtdevStr, IshtDevActivity.class));

        Drawable constitution = ContextCompat.getDrawable(mActivity, R.drawable.ic_constitution);
        String constitutionStr = getResources().getString(R.string.constitution);
        items.add(new ShortcutItem(constitution, constitutionStr, VataPittaKaphaActivity.class));

        // PDF reports
        String categoryTwoText = mActivity.getResources().getString(R.string.remedies);
        // Third section: its three shortcuts share one target class,
        // CommonPdfLandingModifyActivity, and differ only in icon and title.
        items.add(new HeaderItem(categoryTwoText));

        Drawable ic_stars = ContextCompat.getDrawable(mActivity, 2131231143);
        String starsText = mActivity.getResources().getString(R.string.promo_text_detailed);
        items.add(new ShortcutItem(ic_stars, starsText, CommonPdfLandingModifyActivity.class));

        Drawable ic_recents = ContextCompat.getDrawable(mActivity, R.drawable.ic_varsh);
        String recentsText = mActivity.getResources().getString(R.string.varshphal_pdf);
        items.add(new ShortcutItem(ic_recents, recentsText, CommonPdfLandingModifyActivity.class));

        Drawable ic_location_used = ContextCompat.getDrawable(mActivity, R.drawable.ic_dasha);
        String locationUsedText = mActivity.getResources().getString(R.string.dasha_fal);
        items.add(new ShortcutItem(ic_location_used, locationUsedText, CommonPdfLandingModifyActivity.class));

        Drawable ic_alarm_used = ContextCompat.getDrawable(mActivity, 2131231145);
        String alarmUsedText = mActivity.getResources().getString(R.string.horoscope);
        // The last entry is an ActionItem built with no target; its icon and title are assigned
        // right after construction.
        ActionItem alarmItem = new ActionItem();
        alarmItem.icon = ic_alarm_used;
        alarmItem.title = alarmUsedText;
        items.add(alarmItem);

        // Publishes the finished list. The adapter below takes this same reference, so later
        // changes to the list show only after the adapter is notified.
        this.items = items;

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        closeText = (AvenirText) view.findViewById(R.id.closeText);
        final FragmentActivity context = getActivity();
        // The adapter gets its activity and items through direct field writes before it is
        // attached to the RecyclerView.
        final HomeAdapter adapter = new HomeAdapter();
        adapter.activity = context;
        adapter.items = this.items;
        // Three columns per row. HomeSpanSizeLookup receives the adapter, so it works from the
        // same item list when it gives each position its span.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        final HomeSpanSizeLookup lookup = new HomeSpanSizeLookup(adapter);
        gridLayoutManager.setSpanSizeLookup(lookup);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The close label routes through ClickRouter with this dialog and type 7.
        closeText.setOnClickListener(new ClickRouter(this, 7));

        // Item taps are handled by HomeItemClickListener, set on the helper fetched or created for
        // this RecyclerView rather than on the adapter.
        ItemClickHelper.getOrCreate(recyclerView).itemClickListener = new HomeItemClickListener(this);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is non-null only when the fragment is shown as a dialog, so this method
        // expects that use.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The width comes from the default display metrics, so the window spans the full screen
        // width while its height wraps the content.
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);


        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens instead of being
        // covered by it.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }



}
