/*
 * Turns an action string plus optional page, id, link and title values into an Intent for one of
 * the app's screens, but does not start it. The only entry point is the companion function on
 * Utils, so callers need no instance. Most branches first ask ProfileHelper whether a profile is
 * active. If none is, they build an intent for the profile form instead, often through
 * createActionIntent with a tag string that varies by branch. Each branch reads only the optional
 * arguments it needs and ignores the rest.
 */
package com.sellara.calrolix.newFlow

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.compose.node.createActionIntent
import app.support3.ProfileHelper
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.Screens.About
import com.sellara.calrolix.Screens.AskAstro
import com.sellara.calrolix.Screens.MatchProfiles
import com.sellara.calrolix.forms.AddProfileForm
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify
import com.sellara.calrolix.newpanchang.NewPanchang
import com.sellara.calrolix.view.activity.BlogsForYou
import com.sellara.calrolix.view.activity.BlogsItemDetails
import com.sellara.calrolix.view.activity.DashBoardOfferWebView
import com.sellara.calrolix.view.activity.NotificationWebViewOpen
import com.sellara.calrolix.view.activity.calculators.Calculators
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity
import com.sellara.calrolix.view.activity.element.ElementActivity
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity
import com.sellara.calrolix.view.activity.kp.KpMainModify
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList
import com.sellara.calrolix.view.mantraPage.MantraModify

/**
 * Holds no state of its own, and all behavior lives in the companion object.
 */
class Utils {

    /**
     * Companion members are called as Utils.handleClick(...) without creating a Utils instance.
     */
    companion object {

        // Screens that need a profile fall back to the add-profile form when none is active.
        fun handleClick(
            context: Context,
            action: String?,
            page: Int?,
            id: String?,
            link: String?,
            title: String?

        ): Intent
        {
            // Action names are matched exactly and are case-sensitive, so "calrolix" and "CALROLIX"
            // differ. A null or unknown action falls through to HomePage, so this function always
            // returns an Intent. The profile check runs each time a branch is taken, so the target
            // depends on the profile state at click time.
            return when (action) {
                "HOME" -> {
                    // Opens HomePage with no extras and no profile check. The else branch builds
                    // the same intent, so "HOME" differs from an unknown action only in being
                    // matched explicitly.
                    Intent(context, HomePage::class.java)
                }

                "calrolix" -> {
                    // When no profile is active, page is dropped and the form intent carries the
                    // tag VEDIC_CALROLIX rather than the action name itself.
                    if (ProfileHelper.hasActiveProfile()) {
                        // page is attached only when it is non-null. For example, page = 2 gives
                        // AllScreenModify with extra "page" = 2, while a null page gives
                        // AllScreenModify with no "page" extra, so the receiving screen must cope
                        // with the key being absent.
                        page?.let {
                            val intent = Intent(context, AllScreenModify::class.java)
                            intent.putExtra("page", it)
                            intent
                        } ?: Intent(context, AllScreenModify::class.java)
                    } else {
                        // createActionIntent receives the target class and a tag string. The tag
                        // here differs from the action name, and many other branches reuse this
                        // same tag.
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "VEDIC_CALROLIX"
                        )
                    }
                }

                "CALROLIX_REPORT" -> {
                    // In this branch the fallback tag is the same string as the action name,
                    // CALROLIX_REPORT.
                    if (ProfileHelper.hasActiveProfile()) Intent(
                        context,
                        ReportsActivityModify::class.java
                    )
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "CALROLIX_REPORT"
                    )
                }

                "NUMERO", "numerology" -> {
                    // Both labels share one branch, so either spelling yields the same intent. The
                    // fallback tag is NUMEROLOGY_MAIN.
                    if (ProfileHelper.hasActiveProfile()) Intent(
                        context,
                        NumerologyMainModify::class.java
                    )
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "NUMEROLOGY_MAIN"
                    )
                }

                "BLOG_PAGE" -> {
                   // Unlike most branches, the fallback here is a bare AddProfileForm intent built
                   // without createActionIntent, so no tag string is attached. BLOG_DETAIL,
                   // DASH_URL and WEB_VIEW follow the same pattern.
                   if (ProfileHelper.hasActiveProfile())
                        Intent(context, BlogsForYou::class.java)
                    else  Intent(context, AddProfileForm::class.java)
                }

                "BLOG_DETAIL" -> {
                    if (ProfileHelper.hasActiveProfile())
                        // id is passed as the blog id without a null check, so a null id is
                        // stored as a null extra.
                        Intent(context, BlogsItemDetails::class.java).apply {
                            putExtra("id", id) }
                    else  Intent(context, AddProfileForm::class.java)
                }

                "SHOP" -> {
                    // The shop opens without a profile check and without an id extra. Compare
                    // "product", which can pass one.
                    Intent(context, ShopActivity::class.java)
                }

                "PANCHANG" -> {
                    // Uses the same optional-page pattern as "calrolix" but has no profile check,
                    // so PANCHANG always reaches NewPanchang whatever the profile state.
                    page?.let {
                        val intent = Intent(context, NewPanchang::class.java)
                        intent.putExtra("page", it)
                        intent
                    } ?: Intent(context, NewPanchang::class.java)
                }

                "CALCULATOR" -> {
                   // Null link and title are replaced by empty strings before being stored, so
                   // Calculators always receives non-null "url" and "title" extras. For example,
                   // link = null and title = "Age" store url "" and title "Age". putExtra returns
                   // the same Intent, which is what lets these calls chain.
                   if (ProfileHelper.hasActiveProfile()) Intent(context, Calculators::class.java)
                        .putExtra("url", if (link == null) "" else link)
                        .putExtra("title", if (title == null) "" else title)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "CALCULATOR"
                    )

                }

                "all_calculators" -> {
                    // Has the same target and fallback tag as CALCULATOR but adds no url or title
                    // extras, so link and title are ignored here.
                    if (ProfileHelper.hasActiveProfile()) Intent(context, Calculators::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "CALCULATOR"
                    )
                }

                "TEST_URL" -> {
                    // Builds an implicit ACTION_VIEW intent for a fixed web address instead of
                    // naming an activity class, so the system picks whichever app handles that
                    // URI. context is only used on the fallback path.
                    if (ProfileHelper.hasActiveProfile()) Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.site.example")
                    )
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "DASH_URL" -> {
                    // No extras are passed, so link and title are ignored here, and the fallback
                    // is a bare form intent with no tag.
                    if (ProfileHelper.hasActiveProfile()) Intent(context, DashBoardOfferWebView::class.java)
                    else  Intent(context, AddProfileForm::class.java)
                }

                "LIVE_STREAM" -> {
                    if (ProfileHelper.hasActiveProfile()) Intent(context, YoutubeStream::class.java).apply {
                        // Unlike CALCULATOR, link is passed as it is, so a null link is stored as
                        // a null "url" extra.
                        putExtra("url", link)
                    }
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "VEDIC_MANTRA" -> {
                   // Differs from MANTRA by going through createActionIntent with the tag HOME
                   // even on the success path, while MANTRA builds a plain intent to the same
                   // class.
                   if (ProfileHelper.hasActiveProfile())  createActionIntent(
                        context,
                        MantraModify::class.java,
                        "HOME"
                    )
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "MANTRA" -> {
                    if (ProfileHelper.hasActiveProfile())  Intent(context, MantraModify::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "CHAKRAS" -> {
                    // CHAKRAS, CONSTITUTION, MATCH_MAKING, ELEMENT and ISHT_DEV share one shape: a
                    // single target class, no extras, and the fallback tag VEDIC_CALROLIX.
                    if (ProfileHelper.hasActiveProfile())  Intent(context, PersonalizedActivity::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "CONSTITUTION" -> {
                    if (ProfileHelper.hasActiveProfile())  Intent(context, VataPittaKaphaActivity::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "MATCH_MAKING" -> {
                    if (ProfileHelper.hasActiveProfile())  Intent(context, MatchProfiles::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "ELEMENT" -> {
                    if (ProfileHelper.hasActiveProfile())  Intent(context, ElementActivity::class.java)
                    else  createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "KP" -> {
                    // The elvis fallback belongs to the if body, so a missing page still yields
                    // KpMainModify and never the form. The form is chosen only when no profile is
                    // active, and then it carries the tag KP_HOROSCOPE.
                    if (ProfileHelper.hasActiveProfile())
                        page?.let {
                            Intent(context, KpMainModify::class.java).apply { putExtra("page", it) }
                        }
                            ?: Intent(context, KpMainModify::class.java)
                    else
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "KP_HOROSCOPE"
                        )
                }

                "DAILY_PRE" -> {
                    if (ProfileHelper.hasActiveProfile())
                        page?.let {
                            // Here page is stored under the key "dataPresent" rather than "page".
                            // For example, page = 1 becomes extra "dataPresent" = 1, and a null
                            // page adds no extra at all.
                            Intent(context, DailyPredictionMainModify::class.java).apply {
                                putExtra(
                                    "dataPresent",
                                    it
                                )
                            }
                        }
                            ?: Intent(context, DailyPredictionMainModify::class.java)
                    else
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "DAILY_PREDICATION_MAIN"
                        )
                }

                "LALKITAB" -> {
                    // Has the same optional-page shape as KP, with "page" as the key. The fallback
                    // reuses the tag VEDIC_CALROLIX.
                    if (ProfileHelper.hasActiveProfile())
                        page?.let {
                            Intent(context, LalKitabMainModify::class.java).apply {
                                putExtra(
                                    "page",
                                    it
                                )
                            }
                        }
                            ?: Intent(context, LalKitabMainModify::class.java)
                    else
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "VEDIC_CALROLIX"
                        )
                }

                "VEDIC_ASTRO" -> {
                    if (ProfileHelper.hasActiveProfile())
                        page?.let {
                            // This branch gives the same result as "calrolix" for the same page
                            // value.
                            Intent(context, AllScreenModify::class.java).apply { putExtra("page", it) }
                        }
                            ?: Intent(context, AllScreenModify::class.java)
                    else
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "VEDIC_CALROLIX"
                        )
                }
                "VARSHPHAL" -> {
                    // The fallback tag VARSHPHAL_ACTIVITY is used only by this branch.
                    if (ProfileHelper.hasActiveProfile())
                        page?.let {
                            Intent(context, VarshphalActivityModify::class.java).apply { putExtra("page", it) }
                        }
                            ?: Intent(context, VarshphalActivityModify::class.java)
                    else
                        createActionIntent(
                            context,
                            AddProfileForm::class.java,
                            "VARSHPHAL_ACTIVITY"
                        )

                }

                "ISHT_DEV" -> {
                    if (ProfileHelper.hasActiveProfile())  Intent(context, IshtDevActivity::class.java)
                    else  createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "VEDIC_CALROLIX"
                    )
                }

                "ASK_REPORT" -> {
                    // ASK_REPORT and ask_our_principle_astrologer build identical intents,
                    // including the ASK_ASTRO fallback tag.
                    if (ProfileHelper.hasActiveProfile()) Intent(context, AskAstro::class.java)
                    else  createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "ASK_ASTRO"
                    )
                }

                "REPORTS" -> {
                    // This branch has no profile check, and id may be null here.
                    Intent(context, PremiumPdfDetails::class.java).apply {
                        putExtra("report_id", id)
                    }
                }

                "premium_reports" -> {
                    // Only the exact empty string opens the list. A null id fails this equality
                    // test and reaches PremiumPdfDetails with a null "report_id", while a
                    // non-empty id such as "17" opens the details for that id. No profile check is
                    // made in either case.
                    if (id == "")
                        Intent(context, PremiumPdfList::class.java)
                    else
                        Intent(context, PremiumPdfDetails::class.java).apply { putExtra("report_id", id) }
                }

                "product" -> {
                    // A null id opens the shop with no id extra. Any other value, including an
                    // empty string, is sent as the id.
                    id?.let {
                        Intent(context, ShopActivity::class.java).apply {
                            putExtra("id", it)
                        }
                    }
                        ?: Intent(context, ShopActivity::class.java)

                }

                "ask_our_principle_astrologer" -> {
                    if (ProfileHelper.hasActiveProfile()) Intent(context, AskAstro::class.java)
                    else createActionIntent(
                        context,
                        AddProfileForm::class.java,
                        "ASK_ASTRO"
                    )
                }

                "ABOUT" -> {
                    // About needs no profile and takes no extras.
                    Intent(context, About::class.java)
                }

                "WEB_VIEW" -> {
                   // link and title are passed without the empty-string replacement CALCULATOR
                   // applies, so either may be stored as null. The fallback is a bare form intent
                   // with no tag.
                   if (ProfileHelper.hasActiveProfile())
                        Intent(context, NotificationWebViewOpen::class.java).apply {
                            putExtra("url", link)
                            putExtra("title", title)
                        }
                    else Intent(context, AddProfileForm::class.java)
                }

                "CHAT" -> {
                    // Reuses page as the "tab" extra for HomePage, with no profile check. page is
                    // put even when null, so a null page stores a null "tab" extra.
                    Intent(context, HomePage::class.java).apply { putExtra("tab", page) }
                }
                else -> {
                    // Catches a null action and any unmatched one, including case variants such as
                    // "home". It returns a plain HomePage intent with no extras.
                    Intent(context, HomePage::class.java)
                }
            }
        }
    }
}
