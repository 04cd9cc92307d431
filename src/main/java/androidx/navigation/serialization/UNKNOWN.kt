package androidx.navigation.serialization

import android.os.Bundle
import androidx.navigation.NavType

/**
 * Placeholder type for arguments whose type is not known; it stores nothing and reads back nothing.
 */
object UNKNOWN : NavType<String>(isNullableAllowed = false) {
    override val name: String = "unknown"
    override fun get(bundle: Bundle, key: String): String? = null
    /**
     * Any input parses to the literal text "null", while get always returns null and put stores
     * nothing.
     */
    override fun parseValue(value: String): String = "null"
    override fun put(bundle: Bundle, key: String, value: String) {}
}
