/*
 * Computes a value on first read and caches it for later reads. A volatile field serves cached
 * reads without locking, and only a miss takes the lock. Under the lock it checks again, then runs
 * the initializer and stores its result.
 */
package app.coroutine

import java.io.Serializable
import kotlin.UNINITIALIZED_VALUE

class SynchronizedLazy<out T>(
    initializer: () -> T
) : Lazy<T>, Serializable {

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE

    private val lock = this

    private var initializer: (() -> T)? = initializer

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // The second check inside the lock stops a thread that waited on the lock from
                // running the initializer after another thread already stored a value.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // If the initializer throws, the value stays unset and the initializer is
                    // kept, so the next read tries again.
                    initializer = null
                    typedValue
                }
            }
        }


    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
