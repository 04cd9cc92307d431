/*
 * Stand-in backend, test side: a JUnit rule that has the shared server running and its state
 * cleared. It also drops the lifecycle library's shared AndroidViewModelFactory, which keeps the
 * Application of the test that first made it (each Robolectric test has a new Application, a device
 * only one): a later test's view models would read the old Application's preferences. It frees
 * Compose's main dispatcher of a dispatch Robolectric dropped between tests (see below), makes
 * play-services forget the Google sign-in it cached for an earlier test, and Glance the widgets it
 * knew in one. After a test, it lets the calls that test's screens still have in flight end, and
 * runs what their replies post to the main looper, while that test's Application stands (below).
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.internal.Storage;

import java.lang.reflect.Field;
import java.util.Collection;

import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

public final class BackendRule extends ExternalResource {
    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        freeComposeDispatcher();
        forgetGoogleSignIn();
        forgetGlanceWidgets();
    }

    /**
     * A reply that lands after a test, once Robolectric has emptied the main looper, is run at the
     * start of the next test, before that test has an Application: its screen updates (a widget
     * broadcast, say) then fail that test. OkHttp names a thread after the call it runs.
     */
    @Override
    protected void after() {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"))) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Glance keeps which receiver draws which placed widget in one store per process, made in the
     * first test's files. Filled by a test that placed no widget, it stays empty, and a later test's
     * widgets are found only if Glance's own record of the receiver beats the widget's update (it is
     * cancelled when the update ends first). Each test gets a new store, as on a fresh install.
     */
    private static void forgetGlanceWidgets() {
        ReflectionHelpers.setStaticField(GlanceAppWidgetManager.class, "dataStoreSingleton", null);
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(GlanceAppWidgetManager.class,
                "appManagerDataStore$delegate"), "INSTANCE", null);
    }

    /**
     * Google sign-in keeps the account it read first in two static singletons of play-services (the
     * account cache, and its Storage holding that test's preferences): a later test would see a
     * stale sign-in.
     */
    public static void forgetGoogleSignIn() {
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Storage.class.getClassLoader(),
                "com.google.android.gms.auth.api.signin.internal.zbn"), "zbd", null);
        ReflectionHelpers.setStaticField(Storage.class, "zab", null);
    }

    /**
     * Robolectric empties the main looper between tests; a Compose dispatch an earlier test left
     * queued there is dropped, and Compose's main dispatcher (a static) then waits for it for ever,
     * so no later screen composes. Its stale queue and flags are cleared, as in a fresh process.
     */
    private static void freeComposeDispatcher() {
        Object main = AndroidUiDispatcher.Companion.getMain().get(CoroutineDispatcher.Key);
        try {
            for (String queue : new String[] {"toRunTrampolined", "toRunOnFrame"}) {
                ((Collection<?>) field(main, queue).get(main)).clear();
            }
            field(main, "scheduledTrampolineDispatch").setBoolean(main, false);
            field(main, "scheduledFrameDispatch").setBoolean(main, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
