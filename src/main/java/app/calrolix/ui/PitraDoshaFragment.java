/*
 * Shows the Pitra dosha report screen. Unlike ManglikFragment, onCreateView only inflates the
 * layout. onViewCreated does the setup: it looks up the active profile, prepares preferences and a
 * ResultHandler, hides and wires the bottom sheet, and sends the "pitra_dosha_report" request.
 * host must be stored by onAttach before onViewCreated runs, because the preference lookups go
 * through it. PitraDoshaClickListener and SheetStateCallback kind 1 share the bottom sheet.
 */
package app.calrolix.ui;

import app.astro.handlers.ResultHandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import java.lang.ref.WeakReference;

import mehdi.sakout.fancybuttons.FancyButton;

import app.bitmap.CalrolixAppHelper;
import app.db.AppDatabaseHelper;

public class PitraDoshaFragment
        extends BaseAstroFragment {
    /**
     * Assigned in onViewCreated and read later by PitraDoshaClickListener, and by
     * SheetStateCallback kind 1 after a cast.
     */
    public BottomSheetBehavior bottomSheet;

    /**
     * Also read by PitraDoshaDialogListener to resend the report request.
     */
    public ResultHandler apiHelper;
    public CardView card;
    public FancyButton actionButton;
    public SharedPreferences prefs;
    public SyncDatabase database;
    /**
     * Set only when the attached context is an Activity.
     */
    public Activity host;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.host = (Activity) context;
        }
        FirebaseAnalytics.getInstance(context);

    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(2131624573, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.database = new SyncDatabase(getContext());
        // With no stored id the default -1 is used, making the selection "_id =-1".
        int profileIndex = this.host.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1);
        this.database.openReadable();
        this.database.findProfile("_id =" + profileIndex);
        this.database.close();
        final FragmentActivity activity = this.getActivity();
        new AppDatabaseHelper(activity, "AstroDatabase", null, 17).owner = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.host);
        final String language = CalrolixAppHelper.getLocale(this.getActivity()).toString();
        final ResultHandler handler = new ResultHandler(7);
        // The weak reference stops the handler from keeping this fragment alive.
        handler.target = new WeakReference<>(this);
        this.apiHelper = handler;
        this.card = (CardView) view.findViewById(2131429820);
        final TextView textView = (TextView) view.findViewById(2131430371);
        this.actionButton = (FancyButton) view.findViewById(2131427934);
        final BottomSheetBehavior bottomSheet = this.bottomSheet = BottomSheetBehavior.from(view.findViewById(2131427676));
        // With a peek height of 0 plus hideable, the sheet shows no collapsed strip and can start
        // in STATE_HIDDEN.
        this.bottomSheet.setPeekHeight(0);
        this.bottomSheet.setHideable(true);
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        card.setOnClickListener(new PitraDoshaClickListener(this, 0));
        this.actionButton.setOnClickListener(new PitraDoshaClickListener(this, 1));
        // Kind 1 makes SheetStateCallback cast its owner to PitraDoshaFragment and hide this sheet
        // when it collapses.
        this.bottomSheet.addBottomSheetCallback(new SheetStateCallback(this, 1));
        // Sent each time the view is created, after every listener is in place.
        this.callAPI("pitra_dosha_report", this.apiHelper);

    }

}
