/*
 * Property reference that reads a Timestamp's seconds; compareFields checks it first, so seconds
 * decide the order before nanoseconds.
 */
package app.util

import kotlin.jvm.internal.PropertyReference1Impl

class SecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?) = (receiver as Timestamp).seconds

    companion object {
        @JvmField
        val SECONDS = SecondsProperty(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
