/*
 * A stateless context-menu entry shared through one INSTANCE. Its text is resolved once at class
 * load from a localized string resource, its label is a fixed tag, and it is always enabled.
 */
package app.compose;

import app.ui2.ContextMenuItem;
import app.chat.LinkStrings;
import app.text.ContentModel;
import app.text.DebtsContentRecompose;
import app.text.LocalizedStringResolver;

public final class LogoutMenuItem implements ContextMenuItem {
    public static final LogoutMenuItem INSTANCE = new LogoutMenuItem();
    public static final DebtsContentRecompose text = LocalizedStringResolver.resolve(LinkStrings.stripe_log_out);
    public static final String label;
    public static final boolean enabled;

    static {
        label = "logout_menu_row_tag";
        enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    /**
     * The constant hash agrees with equals, which treats every LogoutMenuItem as equal.
     */
    @Override
    public final int hashCode() {
        return -1597127691;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutMenuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "LogoutMenuItem";
    }

    @Override
    public final ContentModel getText() {
        return text;
    }
}
