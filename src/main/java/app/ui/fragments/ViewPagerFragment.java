/*
 * Shows the images from the img argument in a ViewPager that shows parts of the neighbouring
 * pages. onCreateView uses the inflated pager as the whole view. onViewCreated sets padding from
 * the screen width, attaches the PageTransformer and, when there are images, a ProfilePagerAdapter
 * over the list.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.binding.MultiRootBinding;
import app.profile.sync.ProfilePagerAdapter;

import app.ui.transformer.PageTransformer;

public class ViewPagerFragment extends Fragment {
    /**
     * Replaced in onCreate by the img argument list, which is null when the arguments have no such
     * entry.
     */
    public ArrayList<String> images = new ArrayList<>();
    public Activity activity;
    public MultiRootBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            images.clear();
            images = getArguments().getStringArrayList("img");
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624499, container, false);
        if (view != null) {
            ViewPager pager = (ViewPager) view;
            binding = new MultiRootBinding(pager, pager, 1);
            return pager;
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(display);
        // The width drives the side padding below: on a 1080 px wide screen each side gets 1080 /
        // 12 = 90 px, with 10 px top and bottom, and clipToPadding false lets the pages beside the
        // current one show in that padding.
        int width = display.widthPixels;

        ((ViewPager) binding.contentView).setClipToPadding(false);
        ((ViewPager) binding.contentView).setPageTransformer(true, new PageTransformer());
        ((ViewPager) binding.contentView).setPadding(width / 12, 10, width / 12, 10);

        // With an empty list no adapter is set; any exception while setting it up is only printed.
        try {
            if (!images.isEmpty()) {
                ViewPager viewPager = (ViewPager) binding.contentView;
                FragmentManager childFragmentManager = getChildFragmentManager();
                ArrayList<String> images = this.images;
                // The adapter gets this fragment's child FragmentManager and the image list
                // itself.
                ProfilePagerAdapter adapter = new ProfilePagerAdapter(childFragmentManager, 0, 2);
                adapter.items = images;
                viewPager.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
