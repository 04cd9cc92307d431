/*
 * Static helpers for address data: a fixed set of country codes, a lookup that picks the first
 * option whose type list contains a listener's type, and a copy of a ComposeNodeHelper address
 * with its second line folded into the first. Neither method changes its arguments.
 */
package app.serialization;

import androidx.compose.material.J_2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AddressUtils {
    public static final Set supportedCountryCodes;

    static {
        // Thirteen two-letter country codes, held in supportedCountryCodes.
        Set sociaSet = kotlin.collections.c.N0(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});

        supportedCountryCodes = sociaSet;
    }

    // Returns the first option whose types contain the given type, or null if there is none.
    public static final ExpandableSectionRecompose findMatchingOption(ProfileItemClickAction action, DashaDialogListener privacyInfoScreen) {
        // A null option list returns null, the same result as a list with no match.
        List<ExpandableSectionRecompose> options = action.options;
        if (options != null) {
            Iterator<ExpandableSectionRecompose> iterator = options.iterator();

            while (iterator.hasNext()) {
                ExpandableSectionRecompose option = iterator.next();

                List<String> optionTypes = option.types;
                // Each option's types list must be non-null. Options are checked in list order, so
                // when several match, the earliest wins.
                if (optionTypes.contains(privacyInfoScreen.type)) {
                    return option;
                }
            }

            return null;
        }
        return null;
    }

    // Copies the address and, when a second line is present, folds it into the first line.
    public static final ComposeNodeHelper mergeAddressLines(ComposeNodeHelper address) {
        // Changes are made on this copy only, so the caller's address keeps its original line1.
        ComposeNodeHelper merged = new ComposeNodeHelper(address.city, address.country, address.region, address.line1, address.postalCode, address.line2, address.state);

        // With no line2 the copy is returned unchanged.
        if (address.line2 != null) {
            String line1 = address.line1;
            String str = address.line2;

            // When both lines exist, line1 becomes the result of J_2.l on line1, ", " and line2.
            // When line1 is null, line2 alone becomes line1.
            if (line1 != null) {
                str = J_2.l(address.line1, ", ", address.line2);
            }
            merged.line1 = str;
        }
        return merged;
    }
}
