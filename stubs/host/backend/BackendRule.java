/*
 * Stand-in backend, test side: a JUnit rule that has the shared server running and its state
 * cleared. It also drops the lifecycle library's shared AndroidViewModelFactory, which keeps the
 * Application of the test that first made it (each Robolectric test has a new Application, a device
 * only one): a later test's view models would read the old Application's preferences.
 */
package backend;

import androidx.lifecycle.ViewModelProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

public final class BackendRule extends ExternalResource {
    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }
}
