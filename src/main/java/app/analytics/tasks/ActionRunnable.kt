/*
 * Runs one of several UI jobs, chosen by the integer kind given at construction, against the
 * object passed with it. Kinds 2 and 5 draw a square chart into a fragment's container. Kinds 3, 4
 * and 26 to 28 show a two-button dialog whose listeners are built from this same runnable with tag
 * 0 or 1. Kinds 10 to 12 and 25 swap a progress bar for content, and kind 6 confirms a Stripe
 * payment and closes its screen with a result. Some kinds get a wrapper whose own target field
 * holds the real fragment or activity, and every branch touches views, so run must happen on the
 * main thread.
 */
package app.analytics.tasks

import app.astro.handlers.ChartDialogClickListener
import app.astro.handlers.ChartSelectionFragment
import app.astro.handlers.KpChartClickListener
import app.astro.util.DispatchListener
import app.callback.TaggedDelegate
import app.chart.VarshphalMonthFragment
import app.handlers.CallbackHub
import app.daltetix.AshtakootFragment
import app.daltetix.DashakootFragment
import app.daltetix.MatchingLoadingFragment
import chaughadiya.ChartDialogListener
import app.hora.ChartFragment
import app.hora.DialogClickListener
import app.hora.DialogOptionListener
import app.hora.LagnaTableFragment
import app.hora.MuhurtaFragment
import calrolix.daily.DailyNakshatraFragment
import ui.callbacks.ResultObserver
import com.stripe.android.confirmPaymentIntent
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardMultilineWidget
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.ChartView
import com.sellara.calrolix.Screens.ChartViewSouth
import com.sellara.calrolix.view.order.CreditCardDetails
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.app.ActionBar
import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.View

/**
 * One Runnable for many jobs, selected by kind. The target is cast to the type that kind expects,
 * so a target of the wrong type throws ClassCastException when run. A kind with no branch does
 * nothing.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {



    /**
     * Dispatches on kind only; target is cast inside each branch, so no cast happens for a kind
     * without a branch.
     */
    override fun run() {
        when (kind) {
            2 -> {
                // The container is emptied first, so running this kind again replaces the chart
                // rather than adding a second one.
                val fragment = target as VarshphalMonthFragment
                fragment.chartContainer.removeAllViews()
                // With no attached activity nothing is drawn, but the container has already been
                // cleared and stays empty.
                if (fragment.activity != null) {
                    val display = fragment.activity!!.windowManager.defaultDisplay
                    // Any stored value other than "South Style", ignoring case, selects ChartView,
                    // and so does the empty default.
                    val ayanamshaType = fragment.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "")
                    if (ayanamshaType!!.equals("South Style", ignoreCase = true)) {
                        val chartWest: View = ChartViewSouth(
                            fragment.activity!!, display.width, fragment.signs, fragment.planetNames
                        )
                        // The chart is made square at the display width, so a 1080-pixel-wide
                        // display gives a 1080 by 1080 chart.
                        chartWest.layoutParams =
                            ActionBar.LayoutParams(display.width, display.width)
                        fragment.chartContainer.addView(chartWest)
                    } else {
                        val chartWest = ChartView(
                            fragment.activity!!, display.width, fragment.signs, fragment.planetNames
                        )
                        chartWest.layoutParams =
                            ActionBar.LayoutParams(display.width, display.width)
                        fragment.chartContainer.addView(chartWest)
                    }
                }

            }
            3 -> {
                // The fragment is reached through the CallbackHub's own target, so the hub must
                // wrap a ChartSelectionFragment or the second cast throws.
                val fragment = (target as CallbackHub).target as ChartSelectionFragment
                // The dialog is built on fragment.activity while its strings come from
                // fragment.mActivity.
                val builder = AlertDialog.Builder(fragment.activity)
                builder.setMessage(fragment.mActivity.resources.getString(2132017651))
                builder.setCancelable(true)
                // The listener receives this runnable and tag 0 for the positive button or 1 for
                // the negative one, so it can reach the same target through it.
                builder.setPositiveButton(
                    fragment.mActivity.resources.getString(2132017835),
                    ChartDialogClickListener(this, 0)
                )
                builder.setNegativeButton(
                    fragment.mActivity.resources.getString(2132018720),
                    ChartDialogClickListener(this, 1)
                )
                builder.create().show()
            }
            4 -> {
                // This is the same dialog as kind 3, but reached through a TaggedDelegate, built
                // on fragment.context and wired to KpChartClickListener.
                val delegate = target as TaggedDelegate
                val fragment = delegate.target as ChartSelectionFragment
                val alertDialogBuilder = AlertDialog.Builder(fragment.context)
                alertDialogBuilder.setMessage(fragment.resources.getString(2132017651))
                alertDialogBuilder.setCancelable(true)
                alertDialogBuilder.setPositiveButton(
                    fragment.mActivity.resources.getString(2132017835),
                    KpChartClickListener(this, 0)
                )
                alertDialogBuilder.setNegativeButton(
                    fragment.mActivity.resources.getString(2132018720),
                    KpChartClickListener(this, 1)
                )
                alertDialogBuilder.create().show()
            }
            5 -> {
                val fragment = target as ChartSelectionFragment
                // Unlike kind 2, existing children of the container are not removed before the
                // chart is added, and the chart data comes from selectedIndexes and
                // planetSmallNames.
                if (fragment.activity != null) {
                    val display = fragment.mActivity.windowManager.defaultDisplay
                    val ayanamshaType = fragment.preferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "")
                    if (ayanamshaType!!.equals("South Style", ignoreCase = true)) {
                        val chartWest: View = ChartViewSouth(
                            fragment.mActivity, display.width, fragment.selectedIndexes, fragment.planetSmallNames
                        )
                        chartWest.layoutParams = ActionBar.LayoutParams(
                            display.width, display.width
                        )
                        fragment.chartContainer.addView(chartWest)
                    } else {
                        val chartWest = ChartView(
                            fragment.mActivity, display.width, fragment.selectedIndexes, fragment.planetSmallNames
                        )
                        chartWest.layoutParams = ActionBar.LayoutParams(
                            display.width, display.width
                        )
                        fragment.chartContainer.addView(chartWest)
                    }
                }
            }
            6 -> {
                run {
                    run {
                        val builder = StringBuilder("Client secret received: ")
                        // The activity is reached through the ResultObserver's own target.
                        val details = (target as ResultObserver).target as CreditCardDetails
                        // The client secret itself is kept out of the log
                        Log.d("CreditCardDetails_LOG", builder.append("<redacted>").toString())
                        // The progress dialog is shown before the card is read, and every path
                        // below dismisses it before finishing.
                        details.progressDialog.show()
                        // The card widget is looked up by the id validate, and the non-null
                        // assertion makes a missing widget throw.
                        val payBtn = details.findViewById<View>(R.id.validate) as CardMultilineWidget?
                        val cardParams = payBtn!!.getPaymentMethodCreateParams()

                        // Null params mean the card input did not pass the widget's checks, so no
                        // network call is made.
                        if (cardParams != null) {
                            // This pairs the entered card with paymentKey, which is passed as the
                            // PaymentIntent's client secret.
                            val paymentIntentInfo = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                                cardParams, details.paymentKey!!
                            )
                            val stripeHelper = details.stripeHelper
                            // The confirmation runs in the activity's lifecycleScope, so if the
                            // activity is destroyed first the coroutine is cancelled and no result
                            // is set.
                            details.lifecycleScope.launch {
                                // Only a succeeded PaymentIntent returns RESULT_OK with its id
                                val paymentIntent = runCatching { stripeHelper.confirmPaymentIntent(paymentIntentInfo) }.getOrNull()
                                details.progressDialog.dismiss()
                                // Only Succeeded counts as paid. For example, a RequiresAction
                                // status yields RESULT_CANCELED, the placeholder as transaction_id
                                // and "RequiresAction" as transaction_data.
                                val paid = paymentIntent?.status == StripeIntent.Status.Succeeded
                                details.launchIntent!!.putExtra("transaction_id", if (paid) paymentIntent!!.id else "please_try_after_sometime")
                                // This holds the status name, or the placeholder when the call
                                // failed and no intent came back.
                                details.launchIntent!!.putExtra("transaction_data", paymentIntent?.status?.name ?: "please_try_after_sometime")
                                // setResult comes before finish so the caller receives the extras.
                                details.setResult(if (paid) Activity.RESULT_OK else Activity.RESULT_CANCELED, details.launchIntent)
                                details.finish()
                            }
                        } else {
                            // No valid card input: report the failure back to the caller
                            details.progressDialog.dismiss()
                            // Both extras carry the same placeholder as in a failed network call,
                            // so the caller sees one shape for every failure.
                            details.launchIntent!!.putExtra("transaction_id", "please_try_after_sometime")
                            details.launchIntent!!.putExtra("transaction_data", "please_try_after_sometime")
                            details.setResult(Activity.RESULT_CANCELED, details.launchIntent)
                            details.finish()
                        }


                    }
                }
            }
            // This only hides the progress bar and, unlike kind 12, reveals no content view.
            10 -> {
                (target as AshtakootFragment).progressBar.visibility = View.GONE
            }
            11-> {
                (target as DashakootFragment).progressBar.visibility = View.GONE
            }
            12-> {
                val fragment = target as MatchingLoadingFragment
                fragment.progressBar.visibility = View.GONE
                // The content becomes visible only after the progress bar is hidden.
                fragment.contentLayout.visibility = View.VISIBLE
            }
            25-> {
                // The fragment is reached through the DispatchListener's own target.
                val fragment = (target as DispatchListener).target as DailyNakshatraFragment
                fragment.progressBar.visibility = View.GONE
                fragment.cardView.visibility = View.VISIBLE
            }
            26-> {
                val fragment = target as MuhurtaFragment
                // Kinds 26 to 28 show the same message and buttons as kinds 3 and 4, differing
                // only in fragment type and listener class, and activity!! throws if the fragment
                // is detached.
                val builder = AlertDialog.Builder(fragment.context)
                builder.setMessage(fragment.resources.getString(2132017651))
                builder.setCancelable(true)
                builder.setPositiveButton(
                    fragment.activity!!.resources.getString(2132017835),
                    DialogOptionListener(this, 0)
                )
                builder.setNegativeButton(
                    fragment.activity!!.resources.getString(2132018720),
                    DialogOptionListener(this, 1)
                )
                builder.create().show()
            }
            27-> {
                // The builder uses the fragment's context, and button clicks go to
                // DialogClickListener with tag 0 or 1.
                val fragment = target as LagnaTableFragment
                val builder = AlertDialog.Builder(
                    fragment.context
                )
                builder.setMessage(fragment.resources.getString(2132017651))
                builder.setCancelable(true)
                builder.setPositiveButton(
                    fragment.activity!!.resources.getString(2132017835),
                    DialogClickListener(this, 0)
                )
                builder.setNegativeButton(
                    fragment.activity!!.resources.getString(2132018720),
                    DialogClickListener(this, 1)
                )
                builder.create().show()

            }

            28-> {
                // This is the same dialog again, handled by ChartDialogListener, which gets this
                // runnable and the same two tags.
                val fragment = target as ChartFragment
                val builder = AlertDialog.Builder(
                    fragment.context
                )
                builder.setMessage(fragment.resources.getString(2132017651))
                builder.setCancelable(true)
                builder.setPositiveButton(
                    fragment.activity!!.resources.getString(2132017835),
                    ChartDialogListener(this, 0)
                )
                builder.setNegativeButton(
                    fragment.activity!!.resources.getString(2132018720),
                    ChartDialogListener(this, 1)
                )
                builder.create().show()
            }



        }

    }
}
