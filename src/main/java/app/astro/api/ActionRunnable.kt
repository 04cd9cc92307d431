package app.astro.api

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import app.calrolix.ui2.AscendantReportFragment
import app.calrolix.ui2.DialogButtonListener
import app.calrolix.ui2.PlanetDetailFragment
import app.calrolix.ui2.RetryDialogListener
import app.callback2.CallbackRouter
import app.dispatch3.ResultHandler
import app.support3.PlaceQueryTextListener
import app.support3.PostRequestTask
import com.sellara.calrolix.view.TaskDispatcher
import org.json.JSONObject

/**
 * One Runnable for several jobs, picked by kind; target must be what that kind casts it to.
 * 0 (PriceService's worker): asks price.php for the prices once; TaskDispatcher kind 8 stores them.
 * 17 (a TaskDispatcher of a PlaceQueryTextListener): a failed place search hides the progress bar.
 * 22 (a ResultHandler of an AscendantReportFragment) and 23 (a CallbackRouter of a
 * PlanetDetailFragment): a failed report asks the user to leave (22 closes the screen, 23 goes
 * home) or to try again.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> PostRequestTask("https://prices.example/php/admin/price.php", TaskDispatcher(this, 8))
                .execute(JSONObject().put("SomeData", "SomeData"))
            17 -> ((target as TaskDispatcher).target as PlaceQueryTextListener).activity.progressBar.visibility = View.GONE
            22 -> {
                val fragment = (target as ResultHandler).target as AscendantReportFragment
                askRetry(fragment.hostActivity, DialogButtonListener(this, 0), DialogButtonListener(this, 1))
            }
            23 -> {
                val fragment = (target as CallbackRouter).target as PlanetDetailFragment
                askRetry(fragment.hostActivity, RetryDialogListener(this, 0), RetryDialogListener(this, 1))
            }
            else -> throw IllegalStateException("no ActionRunnable kind $kind")
        }
    }

    /** The same error dialog the other report screens show: leave (positive) or retry (negative). */
    private fun askRetry(activity: Activity, leave: android.content.DialogInterface.OnClickListener,
                         retry: android.content.DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setMessage(activity.resources.getString(2132017651))
            .setCancelable(true)
            .setPositiveButton(activity.resources.getString(2132017835), leave)
            .setNegativeButton(activity.resources.getString(2132018720), retry)
            .create()
            .show()
    }
}
