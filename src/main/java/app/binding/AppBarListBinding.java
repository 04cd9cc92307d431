/*
 * Holds direct references to the views of one screen layout so callers reach them without id
 * lookups: a coordinator root with an app bar, a card carrying title, subtitle and progress, a
 * list, a scroll view with two texts, and an included layout wrapped in its own MultiRootBinding.
 * The constructor only stores what it is given. Nothing here inflates or searches, so whoever
 * builds the binding must supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MultiRootBinding content;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView caption;

    public AppBarListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull MultiRootBinding content, @NonNull CardView card, @NonNull TextView title,
            @NonNull ProgressBar progress, @NonNull TextView subtitle, @NonNull RecyclerView list,
            @NonNull NestedScrollView scroll, @NonNull TextView label, @NonNull TextView caption) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.card = card;
        this.title = title;
        this.progress = progress;
        this.subtitle = subtitle;
        this.list = list;
        this.scroll = scroll;
        this.label = label;
        this.caption = caption;
    }

    /**
     * Returns the coordinator passed first to the constructor, the view a caller attaches or sets
     * as content; the included layout's own root is reached through content instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
