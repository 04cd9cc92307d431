/*
 * Binds several panel layouts through shared fields. A general constructor takes the views and a
 * caller-chosen kind, while a second constructor fixes kind 1 for a coordinator layout with a
 * toolbar. getRoot uses kind to decide which field holds the top view and what type it is cast to.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressPanelBinding implements ViewBinding {
    // Which layout this binding wraps; decides which view is returned as the root.
    public final int kind;
    public final View header;
    public final ViewGroup root;
    public final View panel;
    public final View body;
    public final View status;
    public final View footer;

    /**
     * The kind given must match root's real type, or getRoot throws ClassCastException: 0 and 3
     * need a LinearLayout, 2 a CoordinatorLayout, and any other value except 1 a ConstraintLayout.
     * Passing 1 makes getRoot read header instead of root.
     */
    public ProgressPanelBinding(@NonNull ViewGroup root, @NonNull View header, @NonNull View panel, @NonNull View body,
            @NonNull TextView status, @NonNull View footer, int n) {
        this.kind = n;
        this.root = root;
        this.header = header;
        this.panel = panel;
        this.body = body;
        this.status = status;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (kind) {
            case 0:
                return (LinearLayout) root;
            case 1:
                // Only kind 1 keeps its top view in header, because its constructor stores the
                // CoordinatorLayout there and a LinearLayout in root.
                return (CoordinatorLayout) header;
            case 2:
                return (CoordinatorLayout) root;
            case 3:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public ProgressPanelBinding(@NonNull CoordinatorLayout coordinatorLayout, Toolbar toolbar,
            LinearLayout linearLayout, TextView textView, ProgressBar progressBar,
            TextView textView2) {
        this.kind = 1;
        this.header = coordinatorLayout;
        this.panel = toolbar;
        this.root = linearLayout;
        this.body = textView;
        this.status = progressBar;
        this.footer = textView2;
    }
}
