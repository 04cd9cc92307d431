/*
 * DIGITS sets both the minimum and the maximum length to 5 and pairs them with the pattern \d+,
 * which is one or more decimal digits.
 */
package app.ui.compose;

import kotlin.text.Regex;

public final class DigitsRule extends LengthRule {
    public static final DigitsRule DIGITS = new DigitsRule(5, 5, new Regex("\\d+"));

    public DigitsRule(int minLength, int maxLength, Regex regex) {
        super(minLength, maxLength, regex);
    }
}
