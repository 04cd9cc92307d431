package app.api

/** A key that marks one row of a callback table; rows match by identity. */
class ApiKey(val name: String) {
    override fun toString(): String = name
}
