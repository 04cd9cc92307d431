/*
 * Lets code that expects a Function0 read the wall clock through the single shared INSTANCE.
 */
package app.core

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to System.currentTimeMillis; invoke answers the time as a Long.
 */
internal class CurrentTimeMillisReference internal constructor(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {
    companion object {
        /**
         * Arity 0 and the JVM descriptor currentTimeMillis()J, where J marks a long return type,
         * identify the referenced static method of System.
         */
        @JvmField
        val INSTANCE = CurrentTimeMillisReference(
            0,
            System::class.java,
            "currentTimeMillis",
            "currentTimeMillis()J",
            0
        )
    }

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
