/*
 * Shows the Sadhesati status screen and does all its setup in onCreateView, after onAttach has
 * kept the host activity. Only bottomSheet, host and apiHelper are kept as fields. The card and
 * action button stay local, since their listeners reach the sheet through this fragment.
 * onCreateView inflates the view, makes a ResultHandler with a weak reference back to this
 * fragment, hides and wires the sheet, and sends the "sadhesati_current_status" request.
 */
package app.calrolix.ui;

import app.astro.handlers.ResultHandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import java.lang.ref.WeakReference;

import mehdi.sakout.fancybuttons.FancyButton;

public class SadhesatiFragment
        extends BaseAstroFragment {
    /**
     * Read by SadhesatiClickListener and by SheetStateCallback kind 2.
     */
    public BottomSheetBehavior bottomSheet;
    public Activity host;
    /**
     * Shared with SadhesatiDialogListener so that a retry goes through the same handler.
     */
    public ResultHandler apiHelper;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            this.host = (Activity) context;
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(2131624594, viewGroup, false);
        SyncDatabase database = new SyncDatabase(getContext());

        int profileIndex = this.host.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).getInt("ACTIVE_PROFILE_ID", -1);
        database.openReadable();
        database.close();

        PreferenceManager.getDefaultSharedPreferences(this.host);
        final ResultHandler handler = new ResultHandler(8);
        handler.target = new WeakReference<>(this);
        this.apiHelper = handler;
        CardView card = (CardView) view.findViewById(2131429820);
        FancyButton actionButton = (FancyButton) view.findViewById(2131427934);
        BottomSheetBehavior bottomSheet = this.bottomSheet = BottomSheetBehavior.from(view.findViewById(2131427676));
        // The sheet starts hidden with no peek strip, and SheetStateCallback kind 2 hides it again
        // whenever it collapses.
        this.bottomSheet.setPeekHeight(0);
        this.bottomSheet.setHideable(true);
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        card.setOnClickListener(new SadhesatiClickListener(this, 0));
        actionButton.setOnClickListener(new SadhesatiClickListener(this, 1));
        bottomSheet.addBottomSheetCallback(new SheetStateCallback(this, 2));
        this.callAPI("sadhesati_current_status", this.apiHelper);
        return view;
    }
}
