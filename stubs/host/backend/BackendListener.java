/*
 * Stand-in backend, test side: starts the shared server when the test run starts. Robolectric
 * creates the app's Application (whose onCreate already calls the backend) before a test's rules
 * run, so the server must be listening before the first test.
 */
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public final class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }
}
