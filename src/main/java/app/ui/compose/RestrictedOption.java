/*
 * Wrapped result that is always shown and never empty, with isEnabled fixed at construction; it
 * wraps either a given source or a ResultItems built from an id and a list.
 */
package app.ui.compose;

import java.util.List;

public final class RestrictedOption extends WrappedResult {
    public final boolean enabled;

    public RestrictedOption(ResultSource resultSource, boolean enabled) {
        super(resultSource);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean shouldShow(boolean disabled, boolean isSelected) {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Bit 2 of mask replaces the list with null and bit 4 disables the option; mask 6 gives a null
     * list with enabled false, and mask 0 keeps the list with enabled true.
     */
    public RestrictedOption(int id, List items, int mask) {
        this(id, (mask & 2) != 0 ? null : items, (mask & 4) == 0);
    }

    public RestrictedOption(int id, List items, boolean enabled) {
        super(new ResultItems(id, items));
        this.enabled = enabled;
    }
}
