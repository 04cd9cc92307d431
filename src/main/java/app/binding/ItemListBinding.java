/*
 * Keeps typed references to the views of a card-and-list layout rooted at a ConstraintLayout:
 * several text views, a check box, a FancyButton and a RecyclerView. Every field is assigned once
 * in the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ItemListBinding implements ViewBinding {
    public final CardView cardView;

    public final CheckBox selectCheckBox;

    public final TextView countText;

    public final TextView priceText;

    public final TextView detailFour;

    public final TextView detailOne;

    public final TextView detailThree;

    public final TextView detailTwo;

    public final FancyButton actionButton;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout root;

    public final TextView dateText;

    public final TextView labelText;

    public final RecyclerView itemList;

    public final TextView nameText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView statusText;

    /**
     * The parameter order differs from the field declaration order, so the caller must pass views
     * in exactly this sequence. Because many slots share the TextView type, swapping two of them
     * still compiles and only puts text in the wrong place. No argument is null-checked.
     */
    public ItemListBinding(ConstraintLayout root, TextView countText,
            TextView priceText, TextView detailFour, TextView detailOne,
            CardView cardView, TextView detailThree, TextView detailTwo,
            TextView dateText, CheckBox selectCheckBox,
            ConstraintLayout contentLayout, FancyButton actionButton,
            RecyclerView itemList, TextView labelText, TextView nameText,
            TextView titleText, TextView subtitleText, TextView statusText) {
        this.root = root;
        this.countText = countText;
        this.priceText = priceText;
        this.detailFour = detailFour;
        this.detailOne = detailOne;
        this.cardView = cardView;
        this.detailThree = detailThree;
        this.detailTwo = detailTwo;
        this.dateText = dateText;
        this.selectCheckBox = selectCheckBox;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.labelText = labelText;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * Returns the root given to the constructor, the view a caller attaches to its parent.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
