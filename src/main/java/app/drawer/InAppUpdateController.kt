package app.drawer

import app.astro.util.DispatchListener
import app.callback.ActivityResultHandler
import app.context.ContextModule
import app.media.parcel.ActivityLauncher
import app.functions.SwitchFunction
import theme.LocalDynamicColors
import app.update.UpdateManager
import app.update.UpdateManagerFactory
import app.update.UpdateManagerImpl
import app.update.core.ManagerProvider
import com.sellara.calrolix.NewHomeActivity.HomePage
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import app.util.NetworkStatusMonitor

class InAppUpdateController(
    activity: HomePage,
    navActivity: HomePage,
    networkStatus: NetworkStatusMonitor,
    updateStarter: SwitchFunction
) {

    // The shared update component is created once and then reused
    val appUpdateManager: UpdateManager = run {
        // Locking on the factory class makes check and create one step, so concurrent controllers
        // share one component.
        val store = synchronized(UpdateManagerFactory::class.java) {
            if (UpdateManagerFactory.component == null) {
                // Falls back to the activity itself when applicationContext is null.
                UpdateManagerFactory.component = DispatchListener(
                    ContextModule(activity.applicationContext ?: activity, 2, false)
                )
            }
            UpdateManagerFactory.component!!
        }
        (store.managerProvider as ManagerProvider).provide() as UpdateManager
    }

    val showDialog = mutableStateOf(false)

    val dismissListener =
        ActivityLauncher(this, 29)

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this controller
     * has to be built during activity setup.
     */
    val intentSenderLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultHandler(1)
        )


    val installStateListener =
        InstallStateListener(this)

    /**
     * Runs after the property initializers above, so installStateListener already exists when it
     * is added.
     */
    init {
        // Registers the install listener with the update manager
        val manager = appUpdateManager as UpdateManagerImpl
        // Locks nest manager first, then registry; other code taking both should keep this order.
        synchronized(manager) {
            val registry = manager.listenerRegistry
            synchronized(registry) {
                registry.logger.log("registerListener")
                registry.listeners.add(installStateListener)
                registry.refresh()
            }
        }
    }

    @Composable
    fun updateDialogContent(
        onDismiss: () -> Unit
    ) {
        val dynamicColors = LocalDynamicColors.current
        // Keeps one dismiss lambda across recompositions until onDismiss changes.
        val dismissRequest = remember(onDismiss) { { onDismiss() } }
        // A tap outside does not close the dialog, but a back press still reaches
        // onDismissRequest.
        AlertDialog(
            onDismissRequest = dismissRequest,
            confirmButton = { ConfirmButtonContent(this@InAppUpdateController, onDismiss) },
            dismissButton = { DismissButtonContent(onDismiss) },
            title = DialogComposables.title,
            text = DialogComposables.message,
            containerColor = Color.White,
            properties = DialogProperties(
                dismissOnClickOutside = false
            )
        )
    }

}
