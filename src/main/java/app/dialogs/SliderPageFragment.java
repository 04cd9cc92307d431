/*
 * Renders one slide. It takes a position and the full slider JSON from its arguments and builds
 * the page layout and binding in onCreateView. In onViewCreated it picks the slide at that
 * position from form7_dialog_content.viewpager_img and fills in the title, the description, their
 * colors and the image. Every slide field is optional, and a missing or malformed value leaves
 * that part as inflated.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.VariantRootBinding;
import com.sellara.calrolix.R;

public class SliderPageFragment extends Fragment {

    public Activity activity;
    public int position;
    public String itemJson;
    public VariantRootBinding binding;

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
            // Bundle.getInt returns 0 when "data" is absent, so a missing position shows the first
            // slide.
            position=getArguments().getInt("data");
            // Holds the whole slider JSON, not just this slide's entry; onViewCreated indexes into
            // it by position.
            itemJson=getArguments().getString("details");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.item_slider_page_layout, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131428196;
        // As in the dialog, missingId is set before each lookup, so the exception names the first
        // view that is absent.
        TextView descView = (TextView) ViewBindings.findChildViewById(root, 2131428196);
        if (descView != null) {
            missingId = 2131428667;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131428667);
            if (imageView != null) {
                missingId = 2131430074;
                // This LinearLayout only has to exist; it is not passed to the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(root, 2131430074) != null) {
                    missingId = 2131430128;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131430128);
                    if (titleView != null) {
                        ConstraintLayout layout;
                        // root is assigned to layout inside the call, so the returned view is the
                        // same ConstraintLayout the binding wraps.
                        binding = new VariantRootBinding(layout = (ConstraintLayout) root, descView, imageView, titleView, 6);
                        return layout;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no itemJson nothing is filled in, and the page keeps its layout as inflated.
        if(itemJson!=null){
            try{
                JSONObject jsonObject=new JSONObject(itemJson);
                if(jsonObject.has("form7_dialog_content")){
                    JSONObject data= jsonObject.getJSONObject("form7_dialog_content");
                    if(data.has("viewpager_img")){
                        // getJSONObject throws JSONException when position is outside the array,
                        // and the outer catch then leaves the whole page unfilled. Example: with 3
                        // slides, positions 0 to 2 load and position 3 fails.
                        JSONObject item=data.getJSONArray("viewpager_img").getJSONObject(position);

                        if(item.has("dialog_title")){
                            ((TextView)binding.thirdView).setText(item.getString("dialog_title"));
                        }

                        // Color.parseColor throws IllegalArgumentException on a malformed color
                        // string; that color is then skipped and the default is kept.
                        if(item.has("dialog_title_color")){
                            try {
                                ((TextView)binding.thirdView).setTextColor(Color.parseColor(item.getString("dialog_title_color")));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        if(item.has("dialog_desc")){
                            ((TextView)binding.firstView).setText(item.getString("dialog_desc"));
                        }

                        // Same rule as the title color: a malformed value leaves the description's
                        // default color in place.
                        if(item.has("dialog_desc_color")){
                            try {
                                ((TextView)binding.firstView).setTextColor(Color.parseColor(item.getString("dialog_desc_color")));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        // Has its own catch, so a missing "dialog_img_url" leaves only the image
                        // empty while the title and description set above stay.
                        try {
                            // Glide loads the image asynchronously, and the request is tied to the
                            // lifecycle of the activity passed to with().
                            Glide.with(activity).load(item.getString("dialog_img_url")).into((ImageView)binding.secondView);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }catch (JSONException jsonException){
                jsonException.printStackTrace();
            }
        }
    }
}
