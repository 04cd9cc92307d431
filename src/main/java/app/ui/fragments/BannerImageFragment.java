/*
 * Shows one banner image, loaded from the url argument, with a progress bar until the load ends.
 * onCreate reads the url, onCreateView inflates the layout and wraps the image and progress bar in
 * a GroupBinding, and onViewCreated starts the Glide load. Its ProgressHideListener, built with
 * type 0, hides the bar on success or failure.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.GroupBinding;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;

public class BannerImageFragment extends Fragment {

    public Activity activity;
    public GroupBinding binding;
    public String url;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the host context is not an Activity; the Glide call in
        // onViewCreated is given this field.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments url stays null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624475, container, false);
        // missingId follows each lookup, so the exception names the first required view that was
        // not found.
        int missingId = R.id.img_view;
        ImageView imgView = ViewBindings.findChildViewById(view, R.id.img_view);
        if (imgView != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {

                ConstraintLayout rootView = (ConstraintLayout) view;
                // onViewCreated reads the image back as iconView, and ProgressHideListener reads
                // the progress bar as progressView. The argument order must match those fields.
                binding = new GroupBinding(rootView, imgView, progressBar);
                return rootView;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any exception while starting the load is only printed, so it does not crash the
            // screen.
            Glide.with(activity).load(url).listener(new ProgressHideListener(this, 0)).into((ImageView) binding.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
