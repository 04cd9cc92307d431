/*
 * Holds the views of a web layout: a ConstraintLayout root with an image, a progress bar, a label,
 * an overlay ConstraintLayout and a WebView. The constructor takes a kind, but getRoot returns
 * root for every value, so kind never changes which view is returned.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {
    // Which layout this binding wraps.
    public final int kind;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout overlay;
    @NonNull
    public final WebView webView;

    /**
     * All six views are stored as given; overlay is a second ConstraintLayout, distinct from root.
     */
    public WebContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull ProgressBar progress,
            @NonNull TextView label, @NonNull ConstraintLayout overlay, @NonNull WebView webView, int n) {
        this.kind = n;
        this.root = root;
        this.image = image;
        this.progress = progress;
        this.label = label;
        this.overlay = overlay;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
