/*
 * Holds typed references to the views of one inflated layout. inflate builds the view tree without
 * a parent and looks up the two texts and the progress bar by id. The private constructor then
 * stores them, so a binding is only ever made through inflate.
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
 * View binding of res/layout/activity_razorpay_pg.xml, the "processing payment" page a gateway
 * screen (RazorpayPG, StripePG) shows while the order is created and the checkout runs.
 */
public final class ActivityRazorpayPgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;

    private ActivityRazorpayPgBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        // The layout's root is itself the container, so container and rootView refer to the same
        // LinearLayout.
        this.container = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRazorpayPgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree stays detached; the caller places
        // getRoot() on screen itself.
        View root = inflater.inflate(R.layout.activity_razorpay_pg, null, false);
        // The cast requires the layout's root element to be a LinearLayout; an id absent from the
        // layout would yield null here.
        return new ActivityRazorpayPgBinding((LinearLayout) root, root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText), root.findViewById(R.id.progress_bar));
    }
}
