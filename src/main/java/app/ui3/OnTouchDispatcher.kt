/*
 * Routes touch events to one of three host types chosen by mType: a SearchView, a TapTracker that
 * timestamps taps, or an HCaptchaDialog that forwards touches to its activity.
 */
package app.ui3

import android.view.MotionEvent
import android.view.View
import app.stripe.hcaptcha.HCaptchaDialog
import com.google.android.material.search.SearchView
import tap.TapTracker

class OnTouchDispatcher(
    private val mHost: Any, private val mType: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mType) {
            // This branch returns false, so the touch is not consumed and the view still handles
            // it.
            TYPE_SEARCH_VIEW -> {
                val searchView = mHost as SearchView
                if (searchView.g()) {
                    searchView.f()
                }
                return false
            }

            TYPE_TAP_TRACKER -> {
                val tapTracker = mHost as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    // 当前时间 - 上次点击时间
                    val abs =
                        System.currentTimeMillis() - tapTracker.lastTapTime
                    // < 0 or > interval, disarm!
                    if (abs < 0 || abs > 300L) tapTracker.isPending =
                        false
                    // By here a gap below 0 or over 300 ms has cleared isPending: a last tap at
                    // 1000 and now at 1400 gives 400 and clears it, while now at 1250 leaves it;
                    // the tap is then re-armed and timestamped.
                    tapTracker.refresh()
                    tapTracker.isPending = true
                    tapTracker.lastTapTime = System.currentTimeMillis()
                }
                return false
            }

            else -> {
                // Any type other than 0 or 1 is taken to be an HCaptchaDialog, and a dismissed or
                // detached dialog falls back to performClick.
                val dialog = mHost as HCaptchaDialog
                if (!dialog.dismissed && dialog.isAdded) {
                    // Forward the touch to the hosting activity.
                    val activity = dialog.activity
                    if (activity != null) {
                        activity.dispatchTouchEvent(event)
                        return true
                    }
                }
                return view.performClick()
            }
        }
    }

    companion object {
        private const val TYPE_SEARCH_VIEW = 0
        private const val TYPE_TAP_TRACKER = 1
    }
}
