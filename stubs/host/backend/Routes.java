/* Stand-in backend (test side): one part's endpoints; see BackendServer's note on adding them. */
package backend;

public interface Routes {
    void register(Router r);
}
