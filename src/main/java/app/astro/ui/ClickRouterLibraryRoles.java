/*
 * Routes a click to one of several library widgets, picking the behaviour by the kind code fixed
 * at construction and casting the stored target to the type that kind expects. Kind 0 closes a
 * dialog, kinds 6 and 15 run a tapped menu item through its menu, kind 26 resets a track selection
 * view's overrides, and kind 27 swaps a calendar's selector. A kind with no case does nothing.
 */
package app.astro.ui;

// Roles of ClickRouter (same kind codes) that only library internals or classes no file holds
// create: Material's navigation menu item (kind 6, with MenuStateHolder/NavigationMenuPresenter)
// and bottom navigation item (15), ExoPlayer's TrackSelectionView (26), MaterialCalendar's
// year/day toggle (27) and a BaseDialog no file holds (0). The served Material and ExoPlayer keep
// their own, so they stay out of the build (build/excluded.txt).

import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.view.menu.MenuItemImpl;
import app.animation.MenuStateHolder;
import app.animation.NavigationMenuPresenter;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import java.util.HashMap;

public final class ClickRouterLibraryRoles implements View.OnClickListener {
    /**
     * Kind code read on every click to choose the branch; it must match the runtime type of
     * target, or the cast in that branch throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public ClickRouterLibraryRoles(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ((BaseDialog) target).dismiss();
                return;
            case 6:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter navigationMenuPresenter = (NavigationMenuPresenter) target;
                // Adapter updates are suspended while the item action runs, and the flag is
                // cleared again below whatever the action returned.
                MenuStateHolder menuStateHolder = navigationMenuPresenter.adapter;
                if (menuStateHolder != null) {
                    menuStateHolder.updateSuspended = true;
                }
                MenuItemImpl menuItemImpl = navigationMenuItemView.getItemData();
                boolean performItemAction = navigationMenuPresenter.menu.performItemAction(menuItemImpl, navigationMenuPresenter, 0);
                boolean checked = true;
                // The item counts as checked only when it exists, is checkable and the menu
                // reports the action as performed. A null item therefore skips setCheckedItem.
                if (menuItemImpl == null || !menuItemImpl.isCheckable() || !performItemAction) {
                    checked = false;
                } else {
                    navigationMenuPresenter.adapter.setCheckedItem(menuItemImpl);
                }
                MenuStateHolder menuStateHolderAfter = navigationMenuPresenter.adapter;
                if (menuStateHolderAfter != null) {
                    menuStateHolderAfter.updateSuspended = false;
                }
                // The menu view is refreshed only after a new checked item was set.
                if (checked) {
                    navigationMenuPresenter.updateMenuView(false);
                    return;
                }
                return;
            case 15:
                MenuItem menuItem = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
                // The item is marked checked only when performItemAction returns false; a
                // performed action leaves the checked state to the menu.
                if (!navigationBarMenuView.menu.performItemAction(menuItem, navigationBarMenuView.presenter, 0)) {
                    menuItem.setChecked(true);
                    return;
                }
                return;
            case 26:
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                HashMap overrides = trackSelectionView.overrides;
                // The disable and default views both clear every override and differ only in the
                // isDisabled flag, which updateViewStates then shows.
                if (view == trackSelectionView.disableView) {
                    trackSelectionView.isDisabled = true;
                    overrides.clear();
                } else if (view == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    overrides.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    view.getTag().getClass();
                    throw new ClassCastException();
                }
                trackSelectionView.updateViewStates();
                return;
            case 27:
                MaterialCalendar materialCalendar = (MaterialCalendar) target;
                // Selector values 1 and 2 swap with each other; any other value leaves the
                // calendar unchanged.
                int selector = materialCalendar.calendarSelector;
                if (selector == 2) {
                    materialCalendar.setSelector(1);
                    return;
                } else if (selector == 1) {
                    materialCalendar.setSelector(2);
                    return;
                } else {
                    return;
                }
        }
    }
}
