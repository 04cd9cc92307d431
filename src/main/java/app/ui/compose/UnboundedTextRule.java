/*
 * UNBOUNDED stores a minimum of 1, a maximum of Integer.MAX_VALUE and .*, a pattern matching any
 * run of characters other than line breaks.
 */
package app.ui.compose;

import kotlin.text.Regex;

public final class UnboundedTextRule extends LengthRule {
    public static final UnboundedTextRule UNBOUNDED = new UnboundedTextRule(1, Integer.MAX_VALUE, new Regex(".*"));

    public UnboundedTextRule(int minLength, int maxLength, Regex regex) {
        super(minLength, maxLength, regex);
    }
}
