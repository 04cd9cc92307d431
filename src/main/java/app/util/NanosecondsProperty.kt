/*
 * Property reference that reads a Timestamp's nanoseconds, compared after SecondsProperty inside
 * Timestamp.compareFields.
 */
package app.util

import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * A receiver that is not a Timestamp fails the cast.
     */
    override fun get(receiver: Any?) = (receiver as Timestamp).nanoseconds

    companion object {
        @JvmField
        val NANOSECONDS = NanosecondsProperty(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
