package app.validation

/**
 * 'Unvalidated' refers to a control-flow state in which
 * the number has not been validated.
 */
internal data class UnvalidatedNumber(
    val denormalized: String,
) : com.bumptech.glide.c() {
    // This number could be denormalized.
    // The only thing we care about scanning for are digits
    // so we'll create a string with just the digits.
    val digits = buildString {
        // Char.isDigit also accepts non-ASCII Unicode digits, so those are kept too; e.g. "12-34
        // 5" gives "12345".
        denormalized.forEach {
            if (it.isDigit()) {
                append(it)
            }
        }
    }

    /**
     * Only the raw input is printed; digits is left out.
     */
    override fun toString() = "Unvalidated(denormalized=$denormalized)"
}
