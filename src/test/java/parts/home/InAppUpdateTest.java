package parts.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.drawer.InAppUpdateController;
import app.drawer.InstallStateListener;

import com.google.android.play.core.install.InstallState;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home screen's in-app update check (Play app-update): with no Play Store to answer, the check
 * finds no update and the screen goes on; a finished download raises the restart dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppUpdateTest {

    private InAppUpdateController controllerOn(AppCompatActivity activity) {
        return new InAppUpdateController(activity, activity, true, type -> Unit.INSTANCE);
    }

    @Test
    public void withoutPlayTheCheckFindsNoUpdateAndTheScreenGoesOn() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        InAppUpdateController controller = controllerOn(host.get());
        controller.checkForUpdate();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.start().resume();
        assertFalse(controller.showDialog.getValue());
        assertFalse(host.get().isFinishing());
        controller.unregisterListener();
    }

    @Test
    public void aFinishedDownloadAsksForTheRestart() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        InAppUpdateController controller = controllerOn(activity);
        new InstallStateListener(controller).onStateUpdate(state(2));
        assertFalse(controller.showDialog.getValue());
        new InstallStateListener(controller).onStateUpdate(state(11));
        assertTrue(controller.showDialog.getValue());
        // The state write queued Compose's snapshot task on its JVM-wide dispatcher: run it before
        // Robolectric clears the looper, or that dispatcher waits for it for good (later tests'
        // Compose coroutines never run).
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static InstallState state(int status) {
        return new InstallState() {
            @Override public int installErrorCode() { return 0; }
            @Override public int installStatus() { return status; }
            @Override public long bytesDownloaded() { return 10; }
            @Override public long totalBytesToDownload() { return 100; }
            @Override public String packageName() { return "com.sellara.calrolix"; }
        };
    }
}
