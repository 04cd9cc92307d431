/*
 * Immutable holder of a length range and a Regex; it checks nothing itself, so callers read
 * minLength, maxLength and pattern directly.
 */
package app.ui.compose;

import kotlin.text.Regex;

public abstract class LengthRule {
    public final int maxLength;
    public final int minLength;
    public final Regex pattern;

    public LengthRule(int minLength, int maxLength, Regex pattern) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = pattern;
    }
}
