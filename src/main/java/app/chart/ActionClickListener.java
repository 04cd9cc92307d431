/*
 * Handles a click in one of four ways chosen by kind, and casts target to the type that goes with
 * that kind. Kind 0 opens a planet detail dialog from a VarshphalPlanetFragment, and kind 1 picks
 * a payment gateway in PaymentMode and opens it. Kind 2 opens the see-all screen from a
 * WhatYouGetAdapter, and any other kind routes a search result from a SearchResultAdapter.
 * position is the only data each click carries: a planet index, a gateway index or a row in the
 * adapter's item list. Owners create the instances, for example PlanetListObserver attaches kind 0
 * to each planet row, and all three fields are final.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.astro.ui.PlanetDetailDialog;
import app.home.seeall.SearchListData;
import app.home.seeall.SearchResultAdapter;
import app.home.seeall.WhatYouGetAdapter;
import app.bitmap.CalrolixAppHelper;
import app.callback2.CallbackRouter;
import app.support3.ProfileHelper;
import app.view.ViewInflater;

import com.sellara.calrolix.NewHomeActivity.NewDashboard.SeeAllActivity;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.order.PaymentMode;

import org.json.JSONException;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The caller must pair it with a target of the matching type,
     * or the cast there throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind. It is used without a range check, so it must be a valid index
     * into the array or list that the branch reads.
     */
    public final int position;

    /**
     * The arguments come in the order target, position, kind, which differs from the field order.
     * PlanetListObserver calls it as (owner, planetIndex, 0).
     */
    public ActionClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The dialog is shown through the fragment's child fragment manager, so it belongs
                // to that fragment and not to the host activity.
                FragmentManager fragmentManager = ((VarshphalPlanetFragment) this.target).getChildFragmentManager();
                PlanetDetailDialog dialog = new PlanetDetailDialog();
                Bundle bundle = new Bundle();
                // The index goes in as text under "header", so position 3 arrives in the dialog's
                // arguments as the string "3".
                bundle.putString("header", "" + this.position);
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, "Dialog Fragment");
                return;
            }
            case 1: {
                PaymentMode paymentMode = (PaymentMode) this.target;
                // gatewayCodes, gatewayFees and methodKeys are read as parallel arrays at the same
                // position, so all three must have an entry there.
                String[] gatewayCodes = paymentMode.gatewayCodes;
                int position = this.position;
                paymentMode.paymentMethod = gatewayCodes[position];
                // selectedIndex receives the fee stored at that position, not the position itself.
                paymentMode.selectedIndex = paymentMode.gatewayFees[position];
                // An empty method key adds nothing, so a payment_sub_source put by an earlier
                // click stays in response.
                if (!paymentMode.methodKeys[position].equalsIgnoreCase("")) {
                    try {
                        paymentMode.response.put("payment_sub_source", paymentMode.methodKeys[position]);
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                }
                // This runs after paymentMethod, selectedIndex and response are set, so the
                // gateway sees the choice made by this click.
                paymentMode.openPaymentGateway();
                return;
            }
            case 2: {
                WhatYouGetAdapter adapter = (WhatYouGetAdapter) this.target;
                Context context = adapter.activity;
                Intent intent = new Intent(context, SeeAllActivity.class);
                // SeeAllActivity receives the type extra 8, and the adapter's activity field
                // supplies the context that starts it.
                context.startActivity(intent.putExtra("type", 8));
                return;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here, so the target must be a
                // SearchResultAdapter.
                SearchResultAdapter adapter = (SearchResultAdapter) this.target;
                Context context = adapter.context;
                // With no connection, the InternetConnectionLost screen opens with the tag "HOME"
                // and the current activity stays open.
                if (AnalyticsApplication.isNetworkConnected(context)) {
                    // When markFirstStart returns false, the click does nothing at all, not even a
                    // finish.
                    if (AnalyticsApplication.markFirstStart()) {
                        // position indexes adapter.items, which must hold a SearchListData at that
                        // row.
                        SearchListData item = (SearchListData) adapter.items.get(this.position);
                        int index = item.index;
                        int tabNum = item.tabNum;
                        // item.index picks the destination. tabNum goes out as "page", except for
                        // index 0, which sends it as "dataPresent". After the switch the context
                        // is cast to Activity and finished for every index but 18, unmatched ones
                        // included, so adapter.context must be an Activity.
                        switch (index) {
                            case 20:
                                // Opens CheckUpdatedActivity, then the break leads to the finish
                                // after the switch.
                                ViewInflater.startActivity(context, CheckUpdatedActivity.class);
                                break;
                            case 19: {
                                // Builds a plain-text share message that ends with this app's
                                // package name. It is started directly, with no chooser wrapped
                                // around it.
                                String packageName = context.getPackageName();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.putExtra("android.intent.extra.TEXT",
                                        "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                                intent.setType("text/plain");
                                context.startActivity(intent);
                                break;
                            }
                            // The return skips the finish after the switch, so the screen that
                            // hosts the rate dialog stays open.
                            case 18:
                                CalrolixAppHelper.getInstance().getClass();
                                CalrolixAppHelper.showRateDialog(context);
                                return;
                            case 17:
                                ViewInflater.startActivity(context, Contact.class);
                                break;
                            case 16:
                                ViewInflater.startActivity(context, Feedback.class);
                                break;
                            case 15:
                                ViewInflater.startActivity(context, About.class);
                                break;
                            // Cases 14, 13 and 11 switch to tabs 1, 3 and 4 through CallbackRouter
                            // instead of starting an activity. The current activity is still
                            // finished afterwards.
                            case 14:
                                CallbackRouter.getInstance().selectTab(1);
                                break;
                            case 13:
                                CallbackRouter.getInstance().selectTab(3);
                                break;
                            case 12:
                                ViewInflater.startActivity(context, AddProfileForm.class);
                                break;
                            case 11:
                                CallbackRouter.getInstance().selectTab(4);
                                break;
                            // Cases 10, 9, 7 and 1 all open AllScreenModify with tabNum as page
                            // when a profile is active. Without one they differ only in the tag
                            // passed to AddProfileForm, and 7 and 1 use the same tag.
                            case 10:
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, AllScreenModify.class).putExtra("page", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "VARSHPHAL_ACTIVITY");
                                }
                                break;
                            case 9:
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, AllScreenModify.class).putExtra("page", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "KP_HOROSCOPE");
                                }
                                break;
                            case 8:
                                // Same profile gate, but the destination is NumerologyMainModify,
                                // still with tabNum as page.
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, NumerologyMainModify.class).putExtra("page", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "NUMEROLOGY_MAIN");
                                }
                                break;
                            case 7:
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, AllScreenModify.class).putExtra("page", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "VEDIC_CALROLIX");
                                }
                                break;
                            // Among indexes 0 to 10, only 6 opens its screen without checking for
                            // an active profile.
                            case 6:
                                ViewInflater.startActivity(context, NewPanchang.class);
                                break;
                            // Cases 5 down to 2 open their screen with no extras. The profile gate
                            // still applies, and each case has its own AddProfileForm tag.
                            case 5:
                                if (ProfileHelper.hasActiveProfile()) {
                                    ViewInflater.startActivity(context, VataPittaKaphaActivity.class);
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "VATA_PITA_KAPHA");
                                }
                                break;
                            case 4:
                                if (ProfileHelper.hasActiveProfile()) {
                                    ViewInflater.startActivity(context, IshtDevActivity.class);
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "ISHT_DEV");
                                }
                                break;
                            case 3:
                                if (ProfileHelper.hasActiveProfile()) {
                                    ViewInflater.startActivity(context, ElementActivity.class);
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "ELEMENTS");
                                }
                                break;
                            case 2:
                                if (ProfileHelper.hasActiveProfile()) {
                                    ViewInflater.startActivity(context, PersonalizedActivity.class);
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "CHAKRAS");
                                }
                                break;
                            case 1:
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, AllScreenModify.class).putExtra("page", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "VEDIC_CALROLIX");
                                }
                                break;
                            // Without an active profile, AddProfileForm opens with this case's
                            // tag, and the current activity is finished after the switch as in
                            // every gated case.
                            case 0:
                                if (ProfileHelper.hasActiveProfile()) {
                                    context.startActivity(new Intent(context, DailyPredictionMainModify.class).putExtra("dataPresent", tabNum));
                                } else {
                                    ViewInflater.startActivityFrom(context, AddProfileForm.class, "DAILY_PREDICATION_MAIN");
                                }
                                break;
                            default:
                                break;
                        }
                        ((Activity) context).finish();
                    }
                } else {
                    ViewInflater.startActivityFrom(context, InternetConnectionLost.class, "HOME");
                }
                return;
            }
        }
    }
}
