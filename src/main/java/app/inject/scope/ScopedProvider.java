/*
 * Caches the first result of a ProviderDelegate so every later get returns that same object.
 * create wraps a delegate in a ScopedProvider whose value starts as the UNINITIALIZED sentinel,
 * and get replaces the sentinel with the delegate's result under a lock.
 */
package app.inject.scope;

public final class ScopedProvider implements ValueSupplier {
    /**
     * A sentinel is used instead of null, so a delegate that returns null still counts as computed
     * and is not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ProviderDelegate delegate;
    public volatile Object value;

    public static ValueSupplier create(ProviderDelegate delegate) {
        // An already scoped delegate is returned as is, so wrapping twice does not add a second
        // cache layer.
        if ((Object)delegate instanceof ScopedProvider) return delegate;
        ScopedProvider provider = new ScopedProvider();
        provider.value = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked locking: the delegate is invoked at most once, then released.
    @Override
    public final Object get() {
        Object obj = this.value;
        if ((Object)obj != ScopedProvider.UNINITIALIZED) return obj;
        synchronized (this) {
            obj = this.value;
            if ((Object)obj != ScopedProvider.UNINITIALIZED) return obj;
            obj = this.delegate.get();
            // Read again because delegate.get() may re-enter get on the same thread, where the
            // lock is reentrant, and store a result first.
            Object object = this.value;
            if (object != ScopedProvider.UNINITIALIZED) {
                // References are compared, so a recursive call that stored a different object
                // fails instead of one result silently replacing the other.
                if (object != obj) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Scoped provider was invoked recursively returning different results: ");
                    stringBuilder.append(object);
                    stringBuilder.append(" & ");
                    stringBuilder.append(obj);
                    stringBuilder.append(". This is likely due to a circular dependency.");
                    IllegalStateException illegalStateException = new IllegalStateException(stringBuilder.toString());
                    throw illegalStateException;
                }
            }
            this.value = obj;
            // The delegate can be dropped because value is no longer the sentinel, so it is never
            // called again.
            this.delegate = null;
            return obj;
        }
    }

}
