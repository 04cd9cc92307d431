/*
 * Stores a root and three child views for several layouts, with kind recording which one was
 * bound. Three typed constructors fix kinds 8, 4 and 2, and the general one takes any kind from
 * the caller. getRoot casts the same root field to the class that kind's layout has at its top.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VariantRootBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type the root is returned as.
    public final int kind;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * The caller's kind must match root's class, for example 1 for a LinearLayout or 10 and above
     * for a ScrollView; otherwise getRoot throws ClassCastException.
     */
    public VariantRootBinding(@NonNull ViewGroup root, @NonNull View firstView, @NonNull View secondView,
            @NonNull View thirdView, int kind) {
        this.kind = kind;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Kinds 4, 5 and 8 all cast to NestedScrollView, and any value outside 0 to 9 is treated
        // as a ScrollView.
        switch (kind) {
            case 0:
                return (CoordinatorLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (CardView) root;
            case 4:
                return (NestedScrollView) root;
            case 5:
                return (NestedScrollView) root;
            case 6:
                return (ConstraintLayout) root;
            case 7:
                return (ConstraintLayout) root;
            case 8:
                return (NestedScrollView) root;
            case 9:
                return (CardView) root;
            default:
                return (ScrollView) root;
        }
    }

    /**
     * In each typed constructor firstView holds a ProgressBar, while secondView and thirdView
     * change contents with kind.
     */
    public VariantRootBinding(@NonNull NestedScrollView nestedScrollView, LinearLayout linearLayout,
            ProgressBar progressBar, RecyclerView recyclerView) {
        this.kind = 8;
        this.root = nestedScrollView;
        this.thirdView = linearLayout;
        this.firstView = progressBar;
        this.secondView = recyclerView;
    }

    public VariantRootBinding(@NonNull NestedScrollView nestedScrollView, LinearLayout linearLayout,
            LinearLayout linearLayout2, ProgressBar progressBar) {
        this.kind = 4;
        this.root = nestedScrollView;
        this.secondView = linearLayout;
        this.thirdView = linearLayout2;
        this.firstView = progressBar;
    }

    /**
     * Kind 2 wraps a layout holding a WebView: secondView gets the ImageButton and thirdView the
     * WebView.
     */
    public VariantRootBinding(@NonNull ConstraintLayout constraintLayout, ImageButton imageButton,
            ProgressBar progressBar, WebView webView) {
        this.kind = 2;
        this.root = constraintLayout;
        this.secondView = imageButton;
        this.firstView = progressBar;
        this.thirdView = webView;
    }
}
