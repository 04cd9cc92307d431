/*
 * Shows one page of the image pager: a card holding a single image. Its URL is the entry at the
 * "data" position of form5_dialog_content.viewpager_img, read from the JSON string passed as
 * "details". OnboardingPagerAdapter of kind 0 creates it with those two arguments, and
 * onViewCreated parses the string and hands the URL to Glide. The null checks on getDialog() let
 * the window sizing and background steps be skipped when no dialog window exists.
 */
package app.dialogs;

import com.sellara.calrolix.R;
import app.binding.CardImageBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePageFragment extends DialogFragment {

    public CardImageBinding binding;
    public Activity activity;
    /**
     * Index into the image array; it stays 0 when no arguments are given.
     */
    public int position;
    public String details;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so the first image is the fallback.
            position = getArguments().getInt("data");
            details = getArguments().getString("details");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_image, container, false);
        // Only the picture view is required; without it the method throws, naming that view.
        ImageView pictureImage = (ImageView) ViewBindings.findChildViewById(view, 2131428667);
        if (pictureImage == null) {
            String resourceName = view.getResources().getResourceName(2131428667);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new CardImageBinding((CardView) view, pictureImage, 0);

        // When a dialog window exists, its background is made transparent so only the card shows.
        if (getDialog() != null && getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // When shown as a dialog, the window is set to the screen size minus 100 pixels each
            // way.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceWidth = displayMetrics.widthPixels;
            int deviceHeight = displayMetrics.heightPixels;

            int width = deviceWidth - 100;
            int height = deviceHeight - 100;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without details nothing is loaded, and the image view keeps whatever the layout gives
        // it.
        if (details != null) {
            try {
                JSONObject jsonObject = new JSONObject(details);
                if (jsonObject.has("form5_dialog_content")) {
                    JSONObject contentJson = jsonObject.getJSONObject("form5_dialog_content");
                    if (contentJson.has("viewpager_img")) {
                        JSONArray jsonArray = contentJson.getJSONArray("viewpager_img");
                        // JSONArray.getString throws JSONException for an index outside the array,
                        // for example position 3 in a three-URL array. This inner catch limits the
                        // failure to this page.
                        try {
                            // The load is tied to the activity's lifecycle through Glide.with.
                            Glide.with(activity)
                                    .load(jsonArray.getString(position))
                                    .into(binding.imageView);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
