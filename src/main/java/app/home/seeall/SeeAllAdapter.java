/*
 * Shows a list of feature tiles in a RecyclerView and sends taps on them to feature screens. Each
 * list element is cast to ReportItem. Its type picks both the view type and the holder layout, and
 * its position field serves as a feature id that drives styling and navigation. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same type numbers, because binding
 * casts each holder to the class built for that type. The static openScreen takes an adapter and a
 * feature id, checks connectivity, a start gate and the active profile, and launches the matching
 * activity from the host SeeAllActivity.
 */
package app.home.seeall;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.NewHomeActivity.NewDashboard.SeeAllActivity;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.calculators.Calculators;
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
import com.sellara.calrolix.view.mantraPage.MantraModify;
import app.bitmap.CalrolixAppHelper;
import app.support3.ProfileHelper;
import app.view.ViewInflater;

import java.util.ArrayList;
import android.util.TypedValue;
import android.view.View;

/**
 * Raw RecyclerView.Adapter with no holder type parameter, so onBindViewHolder casts every holder
 * by hand. The holder class created for a view type must match the cast used for that type, or
 * binding throws ClassCastException.
 */
public final class SeeAllAdapter extends RecyclerView.Adapter {
    /**
     * Raw-typed backing list whose elements are all read as ReportItem. It is held by reference,
     * so changes the caller makes show up here. No notify call appears in this class, so the
     * caller must notify the adapter after changing the list.
     */
    public final ArrayList items;
    /**
     * Host activity. It is the Context for every Intent and Glide request, and openScreen finishes
     * it after most successful navigations.
     */
    public final SeeAllActivity activity;

    /**
     * Stores both references as given, with no validation. A null dataset throws
     * NullPointerException right here, because size() is called on it before the constructor
     * returns.
     */
    public SeeAllAdapter(ArrayList dataset, SeeAllActivity activity) {
        this.items = dataset;
        this.activity = activity;
        dataset.size();
    }

    // Opens the screen for the given feature id after checking connectivity and the active profile.
    public static void openScreen(SeeAllAdapter adapter, int id) {
        // Dispatch has three paths. Id 32 is handled by the trailing else-if, ids 0 to 18 by the
        // outer switch, and every other id by a nested switch in the default branch. That nested
        // switch knows 24 to 27 and 71 to 74 and quietly ignores the rest.
        Intent in;
        SeeAllActivity activityRef = adapter.activity;
        // Example: openScreen(adapter, 32) skips this whole switch and reaches the else-if at the
        // bottom, which opens MantraModify with the action "HOME" when online and a profile
        // exists.
        if(id != 32) {
            switch(id) {
                case 0: {
                    // Offline taps never reach the profile check. They open InternetConnectionLost
                    // tagged "HOME", and the see-all activity is not finished on this path.
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        // When markFirstStart returns false the branch just ends. There is no
                        // counter bump, no navigation and no offline screen, so the tap has no
                        // visible effect.
                        if(AnalyticsApplication.markFirstStart()) {
                            // Without an active profile the user is sent to AddProfileForm, tagged
                            // with the feature the form was opened for. The see-all activity stays
                            // alive on this path.
                            if(ProfileHelper.hasActiveProfile()) {
                                // The counter is bumped only after all three checks pass, so it
                                // counts launches, not raw taps.
                                ProfileHelper.incrementCounter("HOME TODAY\'S PREDICATION ACTIVITY");
                                in = new Intent(activityRef, DailyPredictionMainModify.class);
                                activityRef.startActivity(in);
                                // finish() right after startActivity drops the see-all screen from
                                // the back stack, so leaving the feature screen does not return
                                // here.
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                            }
                        }
                    }
                    else {
                        // The same offline call, with the same "HOME" tag, closes every
                        // network-checked branch, so the offline screen cannot tell which tile was
                        // tapped.
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Cases 0, 1 and 2 all open DailyPredictionMainModify with the same form tag. They
                // differ by counter label and by the "dataPresent" extra: case 0 sends none, case
                // 1 sends "1", and case 2 sends "2".
                case 1: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME PANCH PAKSHI ACTIVITY");
                                in = new Intent(activityRef, DailyPredictionMainModify.class);
                                // The extra is a String, not an int, so the receiving screen must
                                // read it with getStringExtra to see it.
                                in.putExtra("dataPresent", "1");
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 2: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME BIORHYTHM ACTIVITY");
                                in = new Intent(activityRef, DailyPredictionMainModify.class);
                                // Same target as cases 0 and 1. Only the "2" value here tells the
                                // screen which of the three entries opened it.
                                in.putExtra("dataPresent", "2");
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Case 3 has no profile check. Once it is online and past markFirstStart, it opens
                // NewPanchang whether or not a profile exists.
                case 3: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            ProfileHelper.incrementCounter("HOME PANCHANG ACTIVITY");
                            in = new Intent(activityRef, NewPanchang.class);
                            activityRef.startActivity(in);
                            activityRef.finish();
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Case 4 sends profile-less users to the form tagged "MATCH_MAKING" rather than
                // the daily-prediction tag.
                case 4: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME ADD MATCH PROFILE DETAILS ACTIVITY");
                                in = new Intent(activityRef, MatchProfiles.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                // The form tag names where the user was headed, so each feature
                                // passes its own tag here.
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "MATCH_MAKING");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Cases 5, 6 and 7 follow the same three-check pattern as case 0. Each has its own
                // target activity, counter label and form tag.
                case 5: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME NUMEROLOGY ACTIVITY");
                                in = new Intent(activityRef, NumerologyMainModify.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "NUMEROLOGY_MAIN");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 6: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME KP HOROSCOPE ACTIVITY");
                                in = new Intent(activityRef, KpMainModify.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "KP_HOROSCOPE");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 7: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VARSHPHAL ACTIVITY");
                                in = new Intent(activityRef, VarshphalActivityModify.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VARSHPHAL_ACTIVITY");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Cases 8, 9, 11 and 12 drop the markFirstStart gate and the counter bump. They
                // mark the Intent with the action "HOME" instead of an extra, which the target can
                // read back through getAction().
                case 8: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(ProfileHelper.hasActiveProfile()) {
                            // The action is set on the Intent before it is passed in, so the new
                            // activity receives it. The see-all screen is finished only on this
                            // success path.
                            activityRef.startActivity(new Intent(activityRef, PersonalizedActivity.class).setAction("HOME"));
                            activityRef.finish();
                        }
                        else {
                            // The profile-less path still uses openAddProfileForm with its own
                            // tag, unlike cases 24 to 27, which use openPlain.
                            ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "CHAKRAS");
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 9: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(ProfileHelper.hasActiveProfile()) {
                            activityRef.startActivity(new Intent(activityRef, ElementActivity.class).setAction("HOME"));
                            activityRef.finish();
                        }
                        else {
                            ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "ELEMENTS");
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Case 10 opens AllScreenModify with no "page" extra. Case 14 explains the paged
                // entries that share this target and counter.
                case 10: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 11: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(ProfileHelper.hasActiveProfile()) {
                            activityRef.startActivity(new Intent(activityRef, IshtDevActivity.class).setAction("HOME"));
                            activityRef.finish();
                        }
                        else {
                            ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "ISHT_DEV");
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 12: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(ProfileHelper.hasActiveProfile()) {
                            activityRef.startActivity(new Intent(activityRef, VataPittaKaphaActivity.class).setAction("HOME"));
                            activityRef.finish();
                        }
                        else {
                            ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VATA_PITA_KAPHA");
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 13: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME CALROLIX REPORTS ACTIVITY");
                                in = new Intent(activityRef, ReportsActivityModify.class);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "CALROLIX_REPORT");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 14: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                // Cases 10 and 14 to 18 all open AllScreenModify. Case 10 passes
                                // no "page" extra, and the others pass pages 6, 12, 15, 19 and 22.
                                // All of them bump the same "HOME VEDIC CALROLIX ACTIVITY" counter,
                                // so that counter does not tell these entries apart.
                                in.putExtra("page", 6);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                // All the paged entries share the "VEDIC_CALROLIX" form tag, so
                                // the form cannot tell which page was requested.
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 15: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                in.putExtra("page", 12);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 16: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                in.putExtra("page", 15);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 17: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                in.putExtra("page", 19);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                case 18: {
                    if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                        if(AnalyticsApplication.markFirstStart()) {
                            if(ProfileHelper.hasActiveProfile()) {
                                ProfileHelper.incrementCounter("HOME VEDIC CALROLIX ACTIVITY");
                                in = new Intent(activityRef, AllScreenModify.class);
                                in.putExtra("page", 22);
                                activityRef.startActivity(in);
                                activityRef.finish();
                            }
                            else {
                                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "VEDIC_CALROLIX");
                            }
                        }
                    }
                    else {
                        ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                    }
                    break;
                }
                // Ids outside 0 to 18 are dispatched again here. Cases 24 to 27 and the default
                // end the method with return, while the break in case 71 to 74 leaves only this
                // inner switch, after which nothing else runs.
                default: {
                    switch(id) {
                        // Case 24 checks neither connectivity nor markFirstStart. With a profile
                        // it opens AskAstro. Without one it calls openPlain with AddProfileForm
                        // and a fixed tag, rather than openAddProfileForm.
                        case 24: {
                            if(ProfileHelper.hasActiveProfile()) {
                                activityRef.startActivity(new Intent(activityRef, AskAstro.class));
                                activityRef.finish();
                                return;
                            }
                            // Cases 24, 25, 26 and 27 all send profile-less users here with the
                            // same tag, so the form cannot tell these four entries apart.
                            ViewInflater.openPlain(activityRef, AddProfileForm.class, "ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF");
                            return;
                        }
                        // Cases 25, 26 and 27 call openLandingPage with 1, 2 and 3 and false, then
                        // finish. None of them check the network before doing so.
                        case 25: {
                            if(ProfileHelper.hasActiveProfile()) {
                                // The activity is passed as the context, and finish() follows on
                                // the next line, so the see-all screen closes right after the
                                // landing page is requested.
                                CalrolixAppHelper.openLandingPage(activityRef, 1, false);
                                activityRef.finish();
                                return;
                            }
                            ViewInflater.openPlain(activityRef, AddProfileForm.class, "ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF");
                            return;
                        }
                        case 26: {
                            if(ProfileHelper.hasActiveProfile()) {
                                CalrolixAppHelper.openLandingPage(activityRef, 2, false);
                                activityRef.finish();
                                return;
                            }
                            ViewInflater.openPlain(activityRef, AddProfileForm.class, "ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF");
                            return;
                        }
                        case 27: {
                            if(ProfileHelper.hasActiveProfile()) {
                                CalrolixAppHelper.openLandingPage(activityRef, 3, false);
                                activityRef.finish();
                                return;
                            }
                            ViewInflater.openPlain(activityRef, AddProfileForm.class, "ASK_ASTRO_PRINCIPAL_ASTROLOGY_PDF");
                            return;
                        }
                        // Four ids share one action: 71, 72, 73 and 74 all open Calculators with
                        // no extra, so the Intent alone does not show which tile was tapped.
                        case 71: 
                        case 72: 
                        case 73: 
                        case 74: {
                            if(AnalyticsApplication.isNetworkConnected(activityRef)) {
                                if(AnalyticsApplication.markFirstStart()) {
                                    if(ProfileHelper.hasActiveProfile()) {
                                        // One counter label covers all four calculator ids.
                                        ProfileHelper.incrementCounter("HOME CALCULATOR ACTIVITY");
                                        in = new Intent(activityRef, Calculators.class);
                                        activityRef.startActivity(in);
                                        activityRef.finish();
                                    }
                                    else {
                                        ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "CALCULATOR");
                                    }
                                }
                            }
                            else {
                                ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
                            }
                            break;
                        }
                        // Any other id, such as 19 or 30, is ignored: no screen, no message and no
                        // counter.
                        default: {
                            return;
                        }
                    }
                }
            }
        }
        else if(AnalyticsApplication.isNetworkConnected(activityRef)) {
            if(ProfileHelper.hasActiveProfile()) {
                activityRef.startActivity(new Intent(activityRef, MantraModify.class).setAction("HOME"));
                activityRef.finish();
            }
            else {
                // The profile-less path tags the form "MANTRA", and the see-all screen stays open.
                ViewInflater.openAddProfileForm("HOME ADD PROFILE ACTIVITY", activityRef, AddProfileForm.class, "MANTRA");
            }
        }
        else {
            ViewInflater.openPlain(activityRef, InternetConnectionLost.class, "HOME");
        }
    }

    /**
     * The count is read from the backing list on every call. A caller that resizes the list must
     * notify the adapter so RecyclerView's view of the size stays in step.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Passes the item's type through unchanged for 1 to 7 and 12 and turns every other value into
     * 0. These numbers are also the keys onCreateViewHolder switches on. Example: an item of type
     * 9 reports view type 0, and an item of type 12 reports 12.
     */
    @Override
    public final int getItemViewType(int position) {
        // The element is cast and dereferenced without a null check, so a null element throws
        // here, before onBindViewHolder runs for that position.
        switch(((ReportItem)this.items.get(position)).type) {
            case 1: {
                return 1;
            }
            case 12: {
                return 12;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 6;
            }
            case 7: {
                return 7;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Binds by the item's own type field rather than the holder's view type. The two agree for 1
     * to 7 and 12, and any other type hits the empty default, leaving the holder untouched.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportItem item = (ReportItem) this.items.get(position);
        if(item != null) {
            String label = item.label;
            // The ReportItem fields are reused. count is a background drawable resource in most
            // types, the share icon's image in types 3 and 6 for ids 13 and up, and a color int in
            // type 5. price is an image resource, and position is the feature id that picks the
            // styling.
            int backgroundRes = item.count;
            int iconRes = item.price;
            int itemId = item.position;
            int type = item.type;
            // Type 12 binds only a click listener, on an ImageCardViewHolder. Its label, images
            // and background come from its layout alone, since no item value is written to the
            // views.
            if(type != 12) {
                switch(type) {
                    case 1: {
                        // Type 1 takes its label and background from the item. The image is shown
                        // only for ids 24 to 27, and every other id hides it.
                        PlainCardViewHolderAlt holder = (PlainCardViewHolderAlt) viewHolder;
                        holder.titleView.setText(label);
                        holder.layout.setBackgroundResource(backgroundRes);
                        holder.cardView.setOnClickListener(new ReportClickListenerOne(this, item));
                        if(itemId == 24) {
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            return;
                        }
                        if(itemId == 25) {
                            // Glide loads asynchronously, so the setImageResource call two lines
                            // down puts the local icon in place at once. The Glide image takes
                            // over once its request completes.
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumCalrolix.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            return;
                        }
                        if(itemId == 26) {
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumVarshphal.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            return;
                        }
                        if(itemId == 27) {
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumMatching.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            return;
                        }

                        // Hiding the image on this fallback path also clears the picture a
                        // recycled holder may have shown for ids 24 to 27.
                        holder.imageView.setVisibility(View.GONE);
                        return;
                    }
                    case 2: {
                        // Type 2 chooses text color by id: ids 0 and 1 get #ffffff and every other
                        // id gets #313131. Both paths set a color, so a recycled holder never
                        // keeps the color of its previous item.
                        CardViewHolder holder = (CardViewHolder) viewHolder;
                        holder.titleView.setText(label);
                        holder.layout.setBackgroundResource(backgroundRes);
                        holder.cardView.setOnClickListener(new ReportClickListenerTwo(this, item));
                        if(itemId != 0 && itemId != 1) {
                            holder.titleView.setTextColor(Color.parseColor("#313131"));
                            return;
                        }
                        holder.titleView.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }
                    case 3: {
                        // Types 3 and 6 style the same way. Ids below 13 show only the label over
                        // the item's resource background. Ids 13 and up show the icon and share
                        // image over a flat fill chosen by id.
                        ImageCardViewHolder holder = (ImageCardViewHolder) viewHolder;
                        holder.titleView.setText(label);
                        if(itemId == 12) {
                            // Id 12 gets 20sp so
                            // its label differs from the 22sp used for all other ids.
                            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                        }
                        else {
                            // Text size is set on both paths, because a recycled holder that last
                            // showed id 12 would otherwise keep 20sp.
                            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                        }

                        // Example: id 12 takes this branch, with 20sp text and backgroundRes as
                        // the layout background. Id 15 takes the else branch, where backgroundRes
                        // becomes the share icon's image and the background is a fill.
                        if(itemId < 13) {
                            holder.iconView.setVisibility(View.GONE);
                            // The close icon is hidden on both paths, so no id in this type ever
                            // shows it.
                            holder.closeIcon.setVisibility(View.GONE);
                            holder.shareIcon.setVisibility(View.GONE);
                            holder.layout.setBackgroundResource(backgroundRes);
                        }
                        else {
                            holder.iconView.setVisibility(View.VISIBLE);
                            holder.closeIcon.setVisibility(View.GONE);
                            holder.shareIcon.setVisibility(View.VISIBLE);
                            holder.iconView.setImageResource(iconRes);
                            holder.shareIcon.setImageResource(backgroundRes);
                            // Filters are cleared first because the final else branch sets none.
                            // Otherwise a recycled holder would keep the tint of whatever id it
                            // last showed.
                            holder.iconView.clearColorFilter();
                            holder.shareIcon.clearColorFilter();
                            GradientDrawable shape;
                            if(itemId == 13) {
                                // Both gradient stops are the same int, so the fill is a single
                                // flat color. GradientDrawable takes packed ARGB ints, which is
                                // why the literals are negative. Each id from 13 to 18 pairs a
                                // fill with one tint applied to both icons.
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1059881, -1059881});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 14) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-342857, -342857});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 15) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3612951, -3612951});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 16) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3473473, -3473473});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#55ff33"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#55ff33"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 17) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-10587, -10587});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 18) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-19533, -19533});
                                shape.setCornerRadius(0f);
                                holder.iconView.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                            }
                            else {
                                // Ids of 19 and above land here and get a default fill with no
                                // tint. Because of the clear above, their icons show untinted.
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-14593, -14593});
                                shape.setCornerRadius(0f);
                            }
                            // The fill replaces any resource background a recycled holder kept
                            // from the below-13 path. setBackgroundDrawable has the same effect as
                            // the setBackground call used in types 4 and 7.
                            holder.layout.setBackgroundDrawable(shape);
                        }

                        // The listener is set after styling on both paths, so each bind ties the
                        // card to the current item and replaces the one left by earlier binds.
                        holder.cardView.setOnClickListener(new ReportClickListenerThree(this, item));
                        return;
                    }
                    case 4: {
                        // Types 4 and 7 share PlainCardViewHolder but come from different layouts
                        // and use different listener classes. Apart from that, their binding steps
                        // are the same.
                        PlainCardViewHolder holder = (PlainCardViewHolder) viewHolder;
                        holder.titleView.setText(label);
                        holder.cardView.setOnClickListener(new ReportClickListenerFour(this, item));
                        // The tint is cleared on every bind because only id 24 sets one. A
                        // recycled holder that last showed id 24 would otherwise tint the next
                        // item's image.
                        ImageViewCompat.setImageTintList(holder.imageView, null);
                        if(itemId == 24) {
                            // Ids 24 to 27 each get a two-color vertical gradient background. Only
                            // id 24 uses the item's icon resource and tints it, while 25 to 27
                            // load their image through Glide.
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-9383774, -4592698}));
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            ImageViewCompat.setImageTintList(holder.imageView, ColorStateList.valueOf(Color.parseColor("#52c78e")));
                        }
                        else if(itemId == 25) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-8739916, -6502187}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumCalrolix.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else if(itemId == 26) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-609175, -403844}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumVarshphal.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else if(itemId == 27) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-9718302, -5973769}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumMatching.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Ids outside 24 to 27 hide the image, so a recycled holder does not
                            // show a previous item's picture.
                            holder.imageView.setVisibility(View.GONE);
                        }

                        // Same id-based text color rule as type 2: #ffffff for ids 0 and 1,
                        // #313131 for the rest.
                        if(itemId != 0 && itemId != 1) {
                            holder.titleView.setTextColor(Color.parseColor("#313131"));
                            return;
                        }
                        holder.titleView.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }
                    case 5: {
                        // Type 5 treats both numbers as color ints: tabNum colors the container
                        // and count colors the image view's background. It binds no label and no
                        // click listener.
                        ImageViewHolder holder = (ImageViewHolder) viewHolder;
                        holder.container.setBackgroundColor(item.tabNum);
                        holder.imageView.setBackgroundColor(backgroundRes);
                        return;
                    }
                    case 6: {
                        // Type 6 repeats type 3's steps with its own id-to-color table. Id 28 has
                        // its own entry, ids 14 and 16 swap the fills type 3 gives them, and id 14
                        // sets no tint, so its icons stay untinted.
                        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
                        holder.titleText.setText(label);
                        if(itemId == 12) {
                            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                        }
                        else {
                            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                        }

                        // As in type 3, ids below 13 show only the label over the item's resource
                        // background. Because 28 is above 13, it takes the else path.
                        if(itemId < 13) {
                            holder.thumbImage.setVisibility(View.GONE);
                            holder.likeIcon.setVisibility(View.GONE);
                            holder.shareIcon.setVisibility(View.GONE);
                            holder.container.setBackgroundResource(backgroundRes);
                        }
                        else {
                            holder.thumbImage.setVisibility(View.VISIBLE);
                            holder.likeIcon.setVisibility(View.GONE);
                            holder.shareIcon.setVisibility(View.VISIBLE);
                            holder.thumbImage.setImageResource(iconRes);
                            // For ids 13 and up, count serves as the share icon's image rather
                            // than a background, matching type 3.
                            holder.shareIcon.setImageResource(backgroundRes);
                            holder.thumbImage.clearColorFilter();
                            holder.shareIcon.clearColorFilter();
                            GradientDrawable shape;
                            if(itemId == 28) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-4732959, -4732959});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#304972"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 13) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1059881, -1059881});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#c96977"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 14) {
                                // This branch builds a fill but applies no tint. Because both
                                // filters were cleared above, id 14's icons keep their own colors.
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3473473, -3473473});
                                shape.setCornerRadius(0f);
                            }
                            else if(itemId == 15) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3612951, -3612951});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#5b9dbe"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 16) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-342857, -342857});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#f26140"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 17) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-10587, -10587});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#ff981a"), PorterDuff.Mode.SRC_IN);
                            }
                            else if(itemId == 18) {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-19533, -19533});
                                shape.setCornerRadius(0f);
                                holder.thumbImage.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                                holder.shareIcon.setColorFilter(Color.parseColor("#ff3333"), PorterDuff.Mode.SRC_IN);
                            }
                            else {
                                shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-14593, -14593});
                                shape.setCornerRadius(0f);
                            }
                            // Every else-path id ends with a flat fill as the container
                            // background, replacing any earlier resource background.
                            holder.container.setBackgroundDrawable(shape);
                        }

                        holder.cardView.setOnClickListener(new ReportClickListenerFive(this, item));
                        return;
                    }
                    case 7: {
                        // Type 7 repeats type 4's steps exactly, except that it uses
                        // ReportClickListenerSix instead of ReportClickListenerFour.
                        PlainCardViewHolder holder = (PlainCardViewHolder) viewHolder;
                        holder.titleView.setText(label);
                        holder.cardView.setOnClickListener(new ReportClickListenerSix(this, item));
                        ImageViewCompat.setImageTintList(holder.imageView, null);
                        if(itemId == 24) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-9383774, -4592698}));
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.imageView.setImageResource(iconRes);
                            ImageViewCompat.setImageTintList(holder.imageView, ColorStateList.valueOf(Color.parseColor("#52c78e")));
                        }
                        else if(itemId == 25) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-8739916, -6502187}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumCalrolix.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else if(itemId == 26) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-609175, -403844}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumVarshphal.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else if(itemId == 27) {
                            holder.layout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-9718302, -5973769}));
                            Glide.with(this.activity).load("https://media.example/assets/img/app/PremiumMatching.png").into(holder.imageView);
                            holder.imageView.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.imageView.setVisibility(View.GONE);
                        }

                        if(itemId != 0 && itemId != 1) {
                            holder.titleView.setTextColor(Color.parseColor("#313131"));
                            return;
                        }
                        holder.titleView.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }
                    default: {
                        // Types other than 1 to 7 and 12 bind nothing and leave the holder as it
                        // was.
                        break;
                    }
                }
            }
            else {
                ((ImageCardViewHolder)viewHolder).cardView.setOnClickListener(new ReportClickListenerSeven(this, item));
            }
        }
    }

    /**
     * Builds the holder class that onBindViewHolder will cast to for each type. Types 3 and 12
     * both build ImageCardViewHolder from different layouts, and types 4 and 7 both build
     * PlainCardViewHolder. Layouts are passed as raw resource integers, so each must still name
     * the layout its holder class expects.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType) {
            case 1: {
                return new PlainCardViewHolderAlt(ViewInflater.inflate(parent, 2131624406, parent, false));
            }
            case 12: {
                return new ImageCardViewHolder(ViewInflater.inflate(parent, 2131624939, parent, false));
            }
            case 2: {
                return new CardViewHolder(ViewInflater.inflate(parent, 2131624408, parent, false));
            }
            case 3: {
                return new ImageCardViewHolder(ViewInflater.inflate(parent, 2131624405, parent, false));
            }
            case 4: {
                return new PlainCardViewHolder(ViewInflater.inflate(parent, 2131624413, parent, false));
            }
            case 5: {
                return new ImageViewHolder(ViewInflater.inflate(parent, 2131625664, parent, false));
            }
            case 6: {
                return new GalleryViewHolder(ViewInflater.inflate(parent, 2131624410, parent, false));
            }
            case 7: {
                return new PlainCardViewHolder(ViewInflater.inflate(parent, 2131624407, parent, false));
            }
            default: {
                // Only the eight type values listed above produce a holder. Any other view type
                // returns null from here.
                return null;
            }
        }
    }
}
