/* Stand-in backend, test side: a JUnit rule that has the shared server running and its state cleared. */
package backend;

import org.junit.rules.ExternalResource;

public final class BackendRule extends ExternalResource {
    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
    }
}
