package app.drawer

import android.content.Context
import android.util.Log
import theme.AppTheme
import theme.LocalDynamicColors
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Flexible in-app update through Play's app-update library: checkForUpdate asks Play for the
 * app's update state; when an update may be downloaded in the background the flow starts, and once
 * it has downloaded (install status 11) showDialog turns true and the dialog offers the restart.
 * When Play answers no update, or cannot be reached, nothing happens and the app goes on.
 */
class InAppUpdateController(
    val context: Context,
    val activity: ComponentActivity,
    /** The network state when the screen was built; later changes are not passed in. */
    val initialIsOnline: Boolean?,
    val onUpdateTypeNeeded: (Int) -> Unit
) {

    val REQUEST_UPDATE_ID = 111

    // Play's update manager for this app.
    @JvmField
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    @JvmField
    val showDialog = mutableStateOf(false)

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this controller
     * has to be built during activity setup. The update flow's result needs no handling: the
     * install listener follows the download.
     */
    @JvmField
    val dismissListener =
        activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> Log.d("InAppUpdateFun", "Update flow result: " + result.resultCode) }


    val installStateListener =
        InstallStateListener(this)

    /**
     * Runs after the property initializers above, so installStateListener already exists when it
     * is added.
     */
    init {
        // Registers the install listener with the update manager
        appUpdateManager.registerListener(installStateListener)
    }

    /** Asks Play for the update state; UpdateFlowLambda starts the flow or raises the dialog. */
    fun checkForUpdate() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info -> UpdateFlowLambda(this, 1).invoke(info) }
            .addOnFailureListener { e -> Log.d("InAppUpdateFun", "No update check: " + e.message) }
    }

    fun unregisterListener() {
        appUpdateManager.unregisterListener(installStateListener)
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
            title = TitleLabelLambdas.firstLambda,
            text = TitleLabelLambdas.secondLambda,
            containerColor = Color.White,
            properties = DialogProperties(
                dismissOnClickOutside = false
            )
        )
    }

}

/**
 * Confirm button of the update dialog: orange (0xFFFFAC00) with white text. It installs the
 * downloaded update (Play restarts the app); an install failure is only logged, and onConfirm runs
 * either way.
 */
@Composable
fun ConfirmButtonContent(controller: InAppUpdateController, onConfirm: () -> Unit) {
    Button(
        onClick = {
            try {
                controller.appUpdateManager.completeUpdate()
                    .addOnFailureListener { e -> Log.d("InAppUpdateFun", "Install failed: " + e.message) }
            } catch (e: Exception) {
                Log.d("InAppUpdateFun", "Install failed: " + e.message)
            }
            onConfirm()
        },
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFAC00), contentColor = Color.White),
        content = ButtonLabelLambdas.firstLambda
    )
}

/** Dismiss button of the update dialog: white with black text. */
@Composable
fun DismissButtonContent(onDismiss: () -> Unit) {
    Button(
        onClick = { onDismiss() },
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
        content = ButtonLabelLambdas.secondLambda
    )
}

/**
 * The home screen's update dialog: shown inside AppTheme only while showDialog is true; any
 * dismissal hides it again.
 */
@Composable
fun SetupDialogComposable(controller: InAppUpdateController) {
    if (controller.showDialog.value) {
        AppTheme {
            controller.updateDialogContent { controller.showDialog.value = false }
        }
    }
}
