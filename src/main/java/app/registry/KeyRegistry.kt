/*
 * Checks a key against a shared insertion-ordered map and never adds to it: register throws
 * ClassCastException when the key is already mapped or when vb.f_2.e1 returns non-null for the
 * map's values.
 */
package app.registry

public object KeyRegistry {
    @JvmField
    public val registry: LinkedHashMap<String, Any> = LinkedHashMap()

    @JvmStatic
    public fun register(key: String) {
        var actual: Boolean = registry.get(key) != null
		if (actual) {
            throw ClassCastException()
        } else {
            val module: Any? = vb.f_2.e1(registry.values)
            if (module != null) {
                throw ClassCastException()
            }
        }
    }
}
