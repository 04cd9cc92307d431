/*
 * Computes a value lazily and publishes it safely to all threads. Several threads may each run the
 * initializer at the same time, but only the first compareAndSet from the UNINITIALIZED_VALUE
 * marker stores its result; every later read returns that stored value. The initializer is dropped
 * once a value is published.
 */
package app.coroutine;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.SafePublicationLazyImpl$Companion;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    /**
     * Does atomic compare-and-set on the volatile field b, so publishing needs no lock.
     */
    public static final AtomicReferenceFieldUpdater valueUpdater;
    /**
     * Cleared to null after a successful publish; a null here tells getValue that another thread
     * has already stored the value.
     */
    public volatile Function0<? extends T> initializer;
    // Looked up by name through valueUpdater
    public volatile Object b;

    public SafeLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.b = UNINITIALIZED_VALUE.INSTANCE;
    }

    static {
        new SafePublicationLazyImpl$Companion(0);
        // The name string must match the volatile Object field b exactly, or building the updater
        // fails when the class is initialized.
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    }

    @Override // kotlin.Lazy
    public final T getValue() {
        Object current = this.b;
        UNINITIALIZED_VALUE uninitialized_value = UNINITIALIZED_VALUE.INSTANCE;
        // Fast path: after publication, a single volatile read returns the value without calling
        // the initializer again.
        if (current != uninitialized_value) {
            return (T) current;
        }
        Function0<? extends T> function0 = this.initializer;
        if (function0 != null) {
            // Racing threads may each reach this call, so the initializer can run more than once;
            // only one result is kept.
            T newValue = function0.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            // Stops as soon as this thread's compareAndSet wins, or once another thread has
            // replaced the marker, in which case that thread's value is returned below.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized_value, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitialized_value);
        }
        // Reached when the initializer was already null or another thread won the race; the value
        // that thread stored is returned.
        return (T) this.b;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this.b != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Calls getValue only after isInitialized, so printing the object never runs the
        // initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
