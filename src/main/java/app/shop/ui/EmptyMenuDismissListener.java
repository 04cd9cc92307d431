/*
 * Does nothing when a popup menu closes; AddressClickListener installs it on the address menu.
 */
package app.shop.ui;

import android.widget.PopupMenu;

public final class EmptyMenuDismissListener implements PopupMenu.OnDismissListener {

    @Override
    public final void onDismiss(PopupMenu popupMenu) {

    }
}
