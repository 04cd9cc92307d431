/*
 * Immutable value holder for five colours, each kept as the raw long of a Compose Color, with
 * equals, hashCode and toString built over all five in declaration order.
 */
package app.ui.compose;

import androidx.compose.ui.graphics.Color;

import androidx.compose.material.J_2;
import androidx.datastore.preferences.protobuf.a_2;

public final class OTPElementColors {
    /**
     * Each long must be a Color's packed value, since every member reads it only through the Color
     * _impl functions.
     */
    public final long selectedBorder;
    public final long placeholder;
    public final long background;
    public final long selectedBackground;
    public final long unselectedBorder;

    public OTPElementColors(long selectedBorder, long placeholder, long background, long selectedBackground, long unselectedBorder) {
        this.selectedBorder = selectedBorder;
        this.placeholder = placeholder;
        this.background = background;
        this.selectedBackground = selectedBackground;
        this.unselectedBorder = unselectedBorder;
    }

    /**
     * Returns false at the first differing colour, comparing with Color.equals_impl0 rather than
     * raw long equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OTPElementColors)) {
            return false;
        }
        OTPElementColors colors = (OTPElementColors) other;
        if (!Color.equals_impl0(this.selectedBorder, colors.selectedBorder)) return false;
        if (!Color.equals_impl0(this.placeholder, colors.placeholder)) return false;
        if (!Color.equals_impl0(this.background, colors.background)) return false;
        if (!Color.equals_impl0(this.selectedBackground, colors.selectedBackground)) return false;
        return Color.equals_impl0(this.unselectedBorder, colors.unselectedBorder);
    }

    @Override
    public final int hashCode() {
        // Seeds with selectedBorder's hash times 31, then threads the result through three nested
        // calls that each also take 31 and one of the next three colours.
        int result = androidx.compose.animation.c.d(androidx.compose.animation.c.d(androidx.compose.animation.c.d(Color.hashCode_impl(this.selectedBorder) * 31, 31, this.placeholder), 31, this.background), 31, this.selectedBackground);
        // The last colour's hash is added without a further multiply.
        return Color.hashCode_impl(this.unselectedBorder) + result;
    }

    @Override
    public final String toString() {
        String selectedBorderStr = Color.toString_impl(this.selectedBorder);
        String placeholderStr = Color.toString_impl(this.placeholder);
        String backgroundStr = Color.toString_impl(this.background);
        String selectedBgStr = Color.toString_impl(this.selectedBackground);
        String unselectedBorderStr = Color.toString_impl(this.unselectedBorder);
        // Labels and values are appended in field order, giving text of the form
        // OTPElementColors(selectedBorder=..., ..., unselectedBorder=...).
        StringBuilder sb = J_2.r("OTPElementColors(selectedBorder=", selectedBorderStr, ", placeholder=", placeholderStr, ", background=");
        J_2.A(sb, backgroundStr, ", selectedBackground=", selectedBgStr, ", unselectedBorder=");
        return a_2.l(sb, unselectedBorderStr, ")");
    }
}
