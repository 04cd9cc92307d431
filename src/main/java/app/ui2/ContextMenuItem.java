/*
 * Exposes a menu entry's enabled flag, label and text content.
 */
package app.ui2;

import app.content.ContentModel;

public interface ContextMenuItem {
    boolean isEnabled();

    String getLabel();

    ContentModel getText();
}
