package app.validation

/**
 * 'Validated' refers to a control-flow state in which
 * the number has been successfully validated.
 */
internal data class ValidatedNumber(
    val value: String,
) : com.bumptech.glide.c() {
    /**
     * Labels the state in logs, e.g. "Validated(value=42)".
     */
    override fun toString() = "Validated(value=$value)"
}
