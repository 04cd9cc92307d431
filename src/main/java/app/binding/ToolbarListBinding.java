/*
 * Binds toolbar-and-list style layouts through five shared fields and a kind. The general
 * constructor takes a caller-chosen kind, and inflate uses it with kind 0. A second constructor
 * fixes kind 1 with typed app bar, list, toolbar and title views. getRoot casts root to the type
 * its kind expects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sellara.calrolix.R;
import com.stripe.android.view.ShippingMethodView;

public final class ToolbarListBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type the root is returned as.
    public final int kind;
    public final ViewGroup root;
    public final View toolbar;
    public final View appBar;
    public final View list;
    public final View title;

    /**
     * kind must agree with root's actual class as getRoot's table expects, for example 3 or 6 for
     * a CardView and 9 for a RelativeLayout. A mismatch throws ClassCastException in getRoot, not
     * here.
     */
    public ToolbarListBinding(@NonNull ViewGroup root, @NonNull View toolbar, @NonNull View appBar,
            @NonNull View list, @NonNull View title, int n) {
        this.kind = n;
        this.root = root;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.list = list;
        this.title = title;
    }

    /**
     * The tabbed screen view.activity.commonActivity.CommonActivity (kind 0): its toolbar, bottom
     * navigation (appBar), tabs (list) and pager (title).
     */
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.common_activity, null, false);
        // Passes kind 0, so getRoot casts root back to the CoordinatorLayout this line already
        // requires. Any id the layout lacks gives null in its field.
        return new ToolbarListBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.bottomView), root.findViewById(R.id.tabs),
                root.findViewById(R.id.viewpager), 0);
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Any kind of 11 or more, or below 0, takes the default and casts root to Stripe's
        // ShippingMethodView.
        switch (kind) {
            case 0:
                return (CoordinatorLayout) root;
            case 1:
                return (CoordinatorLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (CardView) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (CardView) root;
            case 7:
                return (ConstraintLayout) root;
            case 8:
                return (NestedScrollView) root;
            case 9:
                return (RelativeLayout) root;
            case 10:
                return (ConstraintLayout) root;
            default:
                return (ShippingMethodView) root;
        }
    }

    /**
     * Kind 1 also takes a CoordinatorLayout, so cases 0 and 1 cast alike; here appBar holds an
     * AppBarLayout and list a RecyclerView.
     */
    public ToolbarListBinding(@NonNull CoordinatorLayout coordinatorLayout, AppBarLayout view,
            RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        this.kind = 1;
        this.root = coordinatorLayout;
        this.appBar = view;
        this.list = recyclerView;
        this.toolbar = toolbar;
        this.title = textView;
    }

}
