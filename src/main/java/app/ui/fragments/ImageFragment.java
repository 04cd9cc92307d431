/*
 * Shows one image inside a card, loaded with Glide from the url argument. onCreate reads the url,
 * onCreateView inflates the card and binds its image view, and onViewCreated starts the load into
 * that view.
 */
package app.ui.fragments;

import app.binding.CardImageBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;

public class ImageFragment extends Fragment {

    public Activity activity;
    public CardImageBinding binding;
    public String url;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Left null when the context is not an Activity; the Glide load is given this field.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // url stays null when there are no arguments.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624474, container, false);
        ImageView imgView = ViewBindings.findChildViewById(view, R.id.img_view);
        // The card layout must contain img_view; otherwise the exception names that id.
        if (imgView == null) {
            String resourceName = view.getResources().getResourceName(R.id.img_view);
            throw new NullPointerException("Missing required view with ID: ".concat(
                    resourceName));
        }

        binding = new CardImageBinding((CardView) view, imgView, 1);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the banner fragment, no progress listener is attached; load errors are left to
        // Glide and exceptions while starting are only printed.
        try {
            Glide.with(activity).load(url).into(binding.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
