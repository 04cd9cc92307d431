/*
 * Argument exception whose int constructor builds its message from the index through
 * StringUtils.concat.
 */
package serialization;

import util.StringUtils;

public class ProfileSelectionAction extends BottomSheetDismissHandler {
    public ProfileSelectionAction(int index) {
        super(StringUtils.concat(index, "An unknown field for index "));
    }

    public ProfileSelectionAction(String s) {
        super(s);
    }
}
