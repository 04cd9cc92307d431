/*
 * Shows a pager of images from the img argument with a row of indicator dots, one per image.
 * onCreateView binds the dot row and the ViewPager into a GroupBinding. onViewCreated builds the
 * dots, wires PageIndicatorListener to switch the active dot on each page change, and last sets a
 * ProfilePagerAdapter over the same image list. The dots and the adapter's items come from one
 * list, so the dot count matches the image count the adapter is given.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.binding.GroupBinding;
import app.profile.sync.ProfilePagerAdapter;

import app.ui.transformer.PageTransformer;

import com.sellara.calrolix.R;

public class ImageSliderFragment extends Fragment {
    public GroupBinding binding;
    public Activity activity;
    public ImageView[] imageViews;
    /**
     * Starts empty and is replaced by the argument list in onCreate; if the arguments have no img
     * entry it becomes null.
     */
    public ArrayList<String> images = new ArrayList<>();

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) this.activity = (Activity) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Clearing empties only the initial list, which is then dropped for the argument's
            // list.
            images.clear();
            images = getArguments().getStringArrayList("img");
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624498, container, false);
        // missingId follows each lookup so the exception names the view that was not found.
        int missingId = R.id.viewPagerCountDots;
        LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(view, R.id.viewPagerCountDots);
        if (viewPagerCountDots != null) {
            missingId = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(view, R.id.pager);
            if (pager != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                // The dot row is read back as progressView and the pager as iconView. The casts
                // in onViewCreated depend on this order.
                binding = new GroupBinding(rootView, viewPagerCountDots, pager, 6);
                return rootView;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        ((ViewPager) binding.iconView).setClipToPadding(false);
        ((ViewPager) binding.iconView).setPageTransformer(true, new PageTransformer());


        // Create indicator dots
        imageViews = new ImageView[images.size()];
        // Example: three images give three dots, each with 10 px side margins and the inactive
        // drawable, added to the dot row; bringToFront keeps the row in front of its sibling
        // views.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(getActivity());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            imageViews[i].setLayoutParams(layoutParams);
            imageViews[i].setImageResource(2131231632);
            // Clicking a dot only sets its alpha back to fully opaque.
            imageViews[i].setOnClickListener(new ResetAlphaClickListener(0));

            ((LinearLayout) binding.progressView).addView(imageViews[i]);
            ((LinearLayout) binding.progressView).bringToFront();
        }
        // Set first dot as active
        if (imageViews.length > 0) {
            // The first dot starts active to match page 0; later switches are made by
            // PageIndicatorListener, which resets every dot and then marks the selected one.
            imageViews[0].setImageResource(2131231631);
        }
        ((ViewPager) binding.iconView).addOnPageChangeListener(new PageIndicatorListener(this));

        // Set up ViewPager adapter if we have images
        if (images.isEmpty()) return;

        // With no images the method has already returned, so the pager gets no adapter.
        ViewPager viewPager = (ViewPager) binding.iconView;
        FragmentManager childFragmentManager = getChildFragmentManager();
        ArrayList<String> images = this.images;
        // The adapter is handed the same list object the dots were built from.
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(childFragmentManager, 0, 1);
        adapter.items= images;
        viewPager.setAdapter(adapter);
    }
}
