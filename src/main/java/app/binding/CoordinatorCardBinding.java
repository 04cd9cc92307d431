/*
 * Holds typed references to the views of one card layout rooted at a CoordinatorLayout, so callers
 * use fields instead of repeated lookups. Each field is set once by the constructor and never
 * reassigned, and getRoot returns the coordinator passed first, which is the view to attach or set
 * as content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorCardBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final CardView headerCard;

    public final LinearLayout topPanel;

    public final LinearLayout bottomPanel;

    public final CardView infoCard;

    public final CardView actionCard;

    public final TextView titleText;

    public final ProgressBar progressBar;

    public final CoordinatorLayout contentLayout;

    public final ImageView iconView;

    public final LinearLayout footerPanel;

    /**
     * Arguments are stored exactly as given and none is checked for null, so the caller decides by
     * position which view ends up in which field.
     */
    public CoordinatorCardBinding(CoordinatorLayout root, CardView headerCard,
            LinearLayout topPanel, LinearLayout bottomPanel,
            CardView infoCard, CardView actionCard, TextView titleText,
            ProgressBar progressBar, CoordinatorLayout contentLayout,
            ImageView iconView, LinearLayout footerPanel) {
        this.root = root;
        this.headerCard = headerCard;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.infoCard = infoCard;
        this.actionCard = actionCard;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.footerPanel = footerPanel;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
