/*
 * Keeps typed references to one inflated layout's views: inflate creates the detached tree, finds
 * two texts and a progress bar by id, and passes them to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.R;

/**
 * View binding of res/layout/loading_state.xml, the page PaytmPG shows while the order is created
 * and the Paytm transaction runs.
 */
public final class LoadingState implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView contentText2;
    @NonNull
    public final ProgressBar progressBar;

    private LoadingState(@NonNull LinearLayout rootView, @NonNull TextView contentText,
            @NonNull TextView contentText2, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        // The same LinearLayout serves as both root and container, since the layout's root element
        // is the container.
        this.container = rootView;
        this.contentText = contentText;
        this.contentText2 = contentText2;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingState inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is not attached anywhere until the caller shows
        // getRoot().
        View root = inflater.inflate(R.layout.loading_state, null, false);
        // Casting fails unless the root element is a LinearLayout; findViewById returns null for
        // an id the layout lacks.
        return new LoadingState((LinearLayout) root, root.findViewById(R.id.contentText),
                root.findViewById(R.id.contentText2), root.findViewById(R.id.progress_bar));
    }
}
