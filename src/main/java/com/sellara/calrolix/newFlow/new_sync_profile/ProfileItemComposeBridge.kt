/*
 * Lets view-based code fill a ComposeView with ProfileListScreen. setProfileContent first sets how
 * the composition is disposed, then sets content that passes the view model, the listener and
 * longPressActive, as canDeleteProfiles. @JvmStatic exposes it to Java as a static method. The
 * longPressActive default serves only Kotlin callers, since no @JvmOverloads is present.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import kotlin.jvm.JvmStatic

object ProfileItemComposeBridge {

    @JvmStatic
    fun setProfileContent(
        view: ComposeView,
        activity: Activity,
        viewModel: ProfileSyncViewModel,
        listener: ProfileInteractionListener,
        longPressActive: Boolean = false
    ) {
        // Dispose the composition together with the view tree's lifecycle
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // Calling setProfileContent again replaces the view's content with one built from the new
        // arguments.
        view.setContent {
            ProfileListScreen(
                viewModel = viewModel,
                listener = listener,
                canDeleteProfiles = longPressActive
            )
        }
    }
}
