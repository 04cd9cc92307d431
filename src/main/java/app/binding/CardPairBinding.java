/*
 * Keeps the views of a layout with two cards, a label, a linear container and a footer, all under
 * a ConstraintLayout. It is filled only through its constructor and exposes that ConstraintLayout
 * as the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView card;
    @NonNull
    public final CardView altCard;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView footer;

    public CardPairBinding(@NonNull ConstraintLayout root, @NonNull CardView card, @NonNull CardView altCard,
            @NonNull TextView label, @NonNull LinearLayout container, @NonNull TextView footer) {
        this.root = root;
        this.card = card;
        this.altCard = altCard;
        this.label = label;
        this.container = container;
        this.footer = footer;
    }

    /**
     * The root is always the first constructor argument, never one of the cards.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
