package app.core

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to System.currentTimeMillis, usable wherever a () -> Long is expected.
 */
internal class CurrentTimeMillisReference internal constructor(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Long> {
    companion object {
        /**
         * Shared instance; the descriptor "()J" means no arguments and a long result.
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
