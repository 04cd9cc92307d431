/*
 * Shows the Manglik result screen. onAttach keeps the host activity, and onCreateView does the
 * rest: it inflates the layout, looks up the active profile, prepares preferences and a
 * ResultHandler, wires the click listeners and the bottom sheet, then sends the "manglik" request
 * through callAPI. The sheet starts hidden with no peek height. DetailsSheetClickListener expands
 * or hides it, and SheetStateCallback kind 0 hides it whenever it collapses. onCreateView reads
 * host, so it depends on the lifecycle calling onAttach first.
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
import com.sellara.calrolix.utils.AvenirText;

import java.lang.ref.WeakReference;

import mehdi.sakout.fancybuttons.FancyButton;

import app.bitmap.CalrolixAppHelper;
import app.db.AppDatabaseHelper;

public class ManglikFragment
        extends BaseAstroFragment {
    /**
     * DetailsSheetClickListener and SheetStateCallback change this sheet's state, and it stays
     * null until onCreateView assigns it.
     */
    public BottomSheetBehavior bottomSheet;
    /**
     * Created in onCreateView and reused by ManglikDialogListener to resend the request.
     */
    public ResultHandler apiHelper;
    public CardView card;
    public AvenirText titleView;
    public AvenirText subtitleView;
    public FancyButton actionButton;

    public SharedPreferences prefs;
    public SyncDatabase database;
    /**
     * Set in onAttach only when the context is an Activity; onCreateView and
     * DetailsSheetClickListener read preferences and resources through it.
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
        final View view = layoutInflater.inflate(2131624557, viewGroup, false);
        this.database = new SyncDatabase(getContext());
        // A missing ACTIVE_PROFILE_ID yields -1, so the selection below becomes "_id =-1".
        int profileIndex = this.host.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1);
        this.database.openReadable();
        this.database.findProfile("_id =" + profileIndex);
        this.database.close();
        final FragmentActivity activity = this.getActivity();
        new AppDatabaseHelper(activity, "AstroDatabase", null, 17).owner = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.host);
        final String language = CalrolixAppHelper.getLocale(this.getActivity()).toString();
        final ResultHandler handler = new ResultHandler(6);
        // The weak reference lets the handler reach this fragment without keeping it alive once it
        // is destroyed.
        handler.target = new WeakReference<>(this);
        this.apiHelper = handler;
        this.card = (CardView) view.findViewById(2131429820);
        final TextView textView = (TextView) view.findViewById(2131430371);
        this.actionButton = (FancyButton) view.findViewById(2131427934);
        BottomSheetBehavior bottomSheet= this.bottomSheet = BottomSheetBehavior.from(view.findViewById(2131427676));
        // A peek height of 0 plus hideable lets the sheet vanish completely, and STATE_HIDDEN
        // keeps it out of view until the card is clicked.
        this.bottomSheet.setPeekHeight(0);
        this.bottomSheet.setHideable(true);
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        this.titleView = (AvenirText) view.findViewById(2131428699);
        this.subtitleView = (AvenirText) view.findViewById(2131428219);
        // The kinds 0 to 3 given here must match the cases in DetailsSheetClickListener's switch.
        titleView.setOnClickListener(new DetailsSheetClickListener(this, 0));
        this.subtitleView.setOnClickListener(new DetailsSheetClickListener(this, 1));
        this.card.setOnClickListener(new DetailsSheetClickListener(this, 2));
        this.actionButton.setOnClickListener(new DetailsSheetClickListener(this, 3));
        this.bottomSheet.addBottomSheetCallback(new SheetStateCallback(this, 0));
        // The request is sent on every onCreateView, so recreating the view sends it again.
        this.callAPI("manglik", this.apiHelper);

        return view;
    }
}
