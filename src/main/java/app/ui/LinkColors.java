/*
 * Immutable set of 26 Compose colors, stored in their packed long form, together with a flag that
 * marks a dark variant. The constructor fixes every value and nothing changes them afterwards, so
 * instances are compared and hashed by value: equals, hashCode and toString each read isDark and
 * then the colors in one shared order, from surfacePrimary to outline. The Color helpers interpret
 * these raw longs, so the fields must hold packed Color values, not arbitrary numbers. Adding or
 * removing a color means changing the constructor and all three methods together.
 */
package app.ui;

import androidx.compose.ui.graphics.Color;

public final class LinkColors {
    /**
     * Colors are kept as raw longs because Compose Color is a value class over a long; every Color
     * helper used below takes that long directly.
     */
    public final long surfacePrimary;
    public final long surfaceSecondary;
    public final long surfaceTertiary;
    public final long surfaceBackdrop;
    public final long borderDefault;
    public final long borderSelected;
    public final long borderCritical;
    public final long buttonPrimary;
    public final long buttonTertiary;
    public final long buttonBrand;
    public final long buttonCritical;
    public final long textPrimary;
    public final long textSecondary;
    public final long textTertiary;
    public final long textWhite;
    public final long textBrand;
    public final long textCritical;
    public final long onButtonPrimary;
    public final long onButtonBrand;
    public final long iconPrimary;
    public final long iconSecondary;
    public final long iconTertiary;
    public final long iconWhite;
    public final long iconBrand;
    public final long iconCritical;
    public final long outline;
    /**
     * isDark is the only field that is not a color; it is compared first in equals and seeds
     * hashCode.
     */
    public final boolean isDark;

    /**
     * Parameters follow field order, except that isDark comes first here but is declared last
     * among the fields. All 26 colors share the long type, so a positional call that swaps two of
     * them still compiles; callers must keep exactly this order.
     */
    public LinkColors(boolean isDark,
        long surfacePrimary,
        long surfaceSecondary,
        long surfaceTertiary,
        long surfaceBackdrop,
        long borderDefault,
        long borderSelected,
        long borderCritical,
        long buttonPrimary,
        long buttonTertiary,
        long buttonBrand,
        long buttonCritical,
        long textPrimary,
        long textSecondary,
        long textTertiary,
        long textWhite,
        long textBrand,
        long textCritical,
        long onButtonPrimary,
        long onButtonBrand,
        long iconPrimary,
        long iconSecondary,
        long iconTertiary,
        long iconWhite,
        long iconBrand,
        long iconCritical,
        long outline) {
        // Values are stored as given, with no validation, so any long is accepted.
        this.isDark = isDark;
        this.surfacePrimary = surfacePrimary;
        this.surfaceSecondary = surfaceSecondary;
        this.surfaceTertiary = surfaceTertiary;
        this.surfaceBackdrop = surfaceBackdrop;
        this.borderDefault = borderDefault;
        this.borderSelected = borderSelected;
        this.borderCritical = borderCritical;
        this.buttonPrimary = buttonPrimary;
        this.buttonTertiary = buttonTertiary;
        this.buttonBrand = buttonBrand;
        this.buttonCritical = buttonCritical;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textWhite = textWhite;
        this.textBrand = textBrand;
        this.textCritical = textCritical;
        this.onButtonPrimary = onButtonPrimary;
        this.onButtonBrand = onButtonBrand;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.iconWhite = iconWhite;
        this.iconBrand = iconBrand;
        this.iconCritical = iconCritical;
        this.outline = outline;
    }

    /**
     * Value equality over all 27 fields; it returns at the first mismatch, so its cost depends on
     * how early two instances differ.
     */
    @Override
    public final boolean equals(Object other) {
        // The same reference counts as equal without reading any field.
        if (this == other) {
            return true;
        } else {
            // instanceof is false for null, so equals(null) returns false instead of throwing.
            if (!(other instanceof LinkColors)) {
                return false;
            } else {
                LinkColors colors = (LinkColors)other;
                // Two instances with identical colors but different isDark values are unequal.
                if (this.isDark != colors.isDark) {
                    return false;
                } else if (!Color.equals_impl0(this.surfacePrimary, colors.surfacePrimary)) {
                    return false;
                } else if (!Color.equals_impl0(this.surfaceSecondary, colors.surfaceSecondary)) {
                    return false;
                } else if (!Color.equals_impl0(this.surfaceTertiary, colors.surfaceTertiary)) {
                    return false;
                } else if (!Color.equals_impl0(this.surfaceBackdrop, colors.surfaceBackdrop)) {
                    return false;
                } else if (!Color.equals_impl0(this.borderDefault, colors.borderDefault)) {
                    return false;
                } else if (!Color.equals_impl0(this.borderSelected, colors.borderSelected)) {
                    return false;
                } else if (!Color.equals_impl0(this.borderCritical, colors.borderCritical)) {
                    return false;
                } else if (!Color.equals_impl0(this.buttonPrimary, colors.buttonPrimary)) {
                    return false;
                } else if (!Color.equals_impl0(this.buttonTertiary, colors.buttonTertiary)) {
                    return false;
                } else if (!Color.equals_impl0(this.buttonBrand, colors.buttonBrand)) {
                    return false;
                } else if (!Color.equals_impl0(this.buttonCritical, colors.buttonCritical)) {
                    return false;
                } else if (!Color.equals_impl0(this.textPrimary, colors.textPrimary)) {
                    return false;
                } else if (!Color.equals_impl0(this.textSecondary, colors.textSecondary)) {
                    return false;
                } else if (!Color.equals_impl0(this.textTertiary, colors.textTertiary)) {
                    return false;
                } else if (!Color.equals_impl0(this.textWhite, colors.textWhite)) {
                    return false;
                } else if (!Color.equals_impl0(this.textBrand, colors.textBrand)) {
                    return false;
                } else if (!Color.equals_impl0(this.textCritical, colors.textCritical)) {
                    return false;
                } else if (!Color.equals_impl0(this.onButtonPrimary, colors.onButtonPrimary)) {
                    return false;
                } else if (!Color.equals_impl0(this.onButtonBrand, colors.onButtonBrand)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconPrimary, colors.iconPrimary)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconSecondary, colors.iconSecondary)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconTertiary, colors.iconTertiary)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconWhite, colors.iconWhite)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconBrand, colors.iconBrand)) {
                    return false;
                } else if (!Color.equals_impl0(this.iconCritical, colors.iconCritical)) {
                    return false;
                } else {
                    // The last comparison's result is returned directly, so outline decides the
                    // answer only when every earlier field matched.
                    return Color.equals_impl0(this.outline, colors.outline);
                }
            }
        }
    }

    /**
     * Must agree with equals: it reads the same 27 fields, so equal instances always get equal
     * hashes.
     */
    @Override
    public final int hashCode() {
        // Evaluation starts at the innermost call, seeded with Boolean.hashCode(isDark) * 31: that
        // is 1231 * 31 = 38161 when isDark is true and 1237 * 31 = 38347 when it is false. Each
        // enclosing call takes the running int, 31 and the next color, from surfacePrimary out to
        // iconCritical, and outline's Color.hashCode_impl is added to the outermost result. Int
        // addition wraps on overflow without error.
        return Color.hashCode_impl(this.outline) + androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                androidx.compose.animation.c.d(
                        Boolean.hashCode(this.isDark) * 31, 31, this.surfacePrimary),
                        31, this.surfaceSecondary),
                        31, this.surfaceTertiary),
                        31, this.surfaceBackdrop),
                        31, this.borderDefault),
                        31, this.borderSelected),
                        31, this.borderCritical),
                        31, this.buttonPrimary),
                        31, this.buttonTertiary),
                        31, this.buttonBrand),
                        31, this.buttonCritical),
                        31, this.textPrimary),
                        31, this.textSecondary),
                        31, this.textTertiary),
                        31, this.textWhite),
                        31, this.textBrand),
                        31, this.textCritical),
                        31, this.onButtonPrimary),
                        31, this.onButtonBrand),
                        31, this.iconPrimary),
                        31, this.iconSecondary),
                        31, this.iconTertiary),
                        31, this.iconWhite),
                        31, this.iconBrand),
                        31, this.iconCritical);
    }

    /**
     * Produces LinkColors(isDark=..., surfacePrimary=..., ..., outline=...) with isDark first and
     * the colors in declaration order; each color is shown in Color's own text form, not as a raw
     * number.
     */
    @Override
    public final String toString() {
        // The text forms are built first, in the same order they appear in the result string.
        String surfacePrimaryText = Color.toString_impl(this.surfacePrimary);
        String surfaceSecondaryText = Color.toString_impl(this.surfaceSecondary);
        String surfaceTertiaryText = Color.toString_impl(this.surfaceTertiary);
        String surfaceBackdropText = Color.toString_impl(this.surfaceBackdrop);
        String borderDefaultText = Color.toString_impl(this.borderDefault);
        String borderSelectedText = Color.toString_impl(this.borderSelected);
        String borderCriticalText = Color.toString_impl(this.borderCritical);
        String buttonPrimaryText = Color.toString_impl(this.buttonPrimary);
        String buttonTertiaryText = Color.toString_impl(this.buttonTertiary);
        String buttonBrandText = Color.toString_impl(this.buttonBrand);
        String buttonCriticalText = Color.toString_impl(this.buttonCritical);
        String textPrimaryText = Color.toString_impl(this.textPrimary);
        String textSecondaryText = Color.toString_impl(this.textSecondary);
        String textTertiaryText = Color.toString_impl(this.textTertiary);
        String textWhiteText = Color.toString_impl(this.textWhite);
        String textBrandText = Color.toString_impl(this.textBrand);
        String textCriticalText = Color.toString_impl(this.textCritical);
        String onButtonPrimaryText = Color.toString_impl(this.onButtonPrimary);
        String onButtonBrandText = Color.toString_impl(this.onButtonBrand);
        String iconPrimaryText = Color.toString_impl(this.iconPrimary);
        String iconSecondaryText = Color.toString_impl(this.iconSecondary);
        String iconTertiaryText = Color.toString_impl(this.iconTertiary);
        String iconWhiteText = Color.toString_impl(this.iconWhite);
        String iconBrandText = Color.toString_impl(this.iconBrand);
        String iconCriticalText = Color.toString_impl(this.iconCritical);
        String outlineText = Color.toString_impl(this.outline);
        // isDark is concatenated directly, so it prints as true or false.
        String result = "LinkColors(isDark=" + this.isDark + ", surfacePrimary=" + surfacePrimaryText + ", surfaceSecondary=" + surfaceSecondaryText + ", surfaceTertiary=" + surfaceTertiaryText + ", surfaceBackdrop=" + surfaceBackdropText + ", borderDefault=" + borderDefaultText + ", borderSelected=" + borderSelectedText + ", borderCritical=" + borderCriticalText + ", buttonPrimary=" + buttonPrimaryText + ", buttonTertiary=" + buttonTertiaryText + ", buttonBrand=" + buttonBrandText + ", buttonCritical=" + buttonCriticalText + ", textPrimary=" + textPrimaryText + ", textSecondary=" + textSecondaryText + ", textTertiary=" + textTertiaryText + ", textWhite=" + textWhiteText + ", textBrand=" + textBrandText + ", textCritical=" + textCriticalText + ", onButtonPrimary=" + onButtonPrimaryText + ", onButtonBrand=" + onButtonBrandText + ", iconPrimary=" + iconPrimaryText + ", iconSecondary=" + iconSecondaryText + ", iconTertiary=" + iconTertiaryText + ", iconWhite=" + iconWhiteText + ", iconBrand=" + iconBrandText + ", iconCritical=" + iconCriticalText + ", outline=" + outlineText + ")";
        return result;
    }
}
