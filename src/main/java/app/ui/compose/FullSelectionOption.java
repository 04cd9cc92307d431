/*
 * A selection mode value that carries a single flag saying whether the first option is the
 * default, with value equality on that flag.
 */
package app.ui.compose;

public final class FullSelectionOption implements SelectionMode {
    public final boolean selectsFirstOptionAsDefault;

    public FullSelectionOption(boolean selectsFirstOptionAsDefault) {
        this.selectsFirstOptionAsDefault = selectsFirstOptionAsDefault;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when other is the same instance, or any FullSelectionOption with the same flag.
        // hashCode agrees with this, since it hashes only that flag.
        if (this != other) {
            return other instanceof FullSelectionOption && this.selectsFirstOptionAsDefault == ((FullSelectionOption) other).selectsFirstOptionAsDefault;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.selectsFirstOptionAsDefault);
    }

    @Override
    public final String toString() {
        return "Full(selectsFirstOptionAsDefault=" + this.selectsFirstOptionAsDefault + ")";
    }
}
