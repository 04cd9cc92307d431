/*
 * Shows a card dialog whose image and click target come from the form2_dialog_content object in a
 * JSON "data" argument. onAttach stores the activity and onCreate reads the argument. onCreateView
 * inflates the layout and checks three child views, and onStart sizes the window to the display
 * less 100 pixels each way. onViewCreated then loads the image and wires the click listeners.
 * Tapping the card hands the top-level dialog object and the content object to
 * DialogClickListener.
 */
package app.dialogs;

import app.binding.VariantRootBinding;
import app.dispatch3.DialogClickListener;
import app.shop.address.ActionClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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

import org.json.JSONException;
import org.json.JSONObject;

public class FormTwoDialogFragment extends DialogFragment {

    public VariantRootBinding binding;
    public String jsonData;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a "data" argument jsonData stays null, and onViewCreated then only sets the
            // firstView listener.
            jsonData = getArguments().getString("data");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131624456, container, false);
        // Tracks the ID of the latest lookup so the exception names the view that is missing.
        int id;
        id = 2131427933;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = 2131428667;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView1 != null) {
                id = 2131428672;
                // This CardView child is only checked for presence; the binding stores the root in
                // two of its slots instead.
                if ((CardView) ViewBindings.findChildViewById(view, id) != null) {
                    CardView root = (CardView) view;
                    binding = new VariantRootBinding(root,imageView,imageView1,root,3);
                    if (getDialog() != null && getDialog().getWindow() != null)
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    return (CardView) binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // safety check
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // size the dialog to the screen minus 100 pixels in each direction
        final Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The display's own metrics replace the resource ones, so a 720 by 1600 display yields a
        // 620 by 1500 window.
        activity.getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels - 100 ;
        int height = displayMetrics.heightPixels - 100;
        dialog.getWindow().setLayout(width, height);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (jsonData != null){
            try {
                final JSONObject jsonObject = new JSONObject(jsonData);
                // Without form2_dialog_content the dialog stays open with the layout's image and
                // no card click listener.
                if (jsonObject.has("form2_dialog_content")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("form2_dialog_content");
                    // Required once form2 content exists; if it is absent, JSONException is thrown
                    // before the image or the card listener is set.
                    final JSONObject dialogObject = jsonObject.getJSONObject("dialog");
                    // A missing key keeps the layout's image, an empty URL shows a bundled
                    // drawable, and any other value is loaded with Glide.
                    if (jsonObject1.has("dialog_img_url") )
                        if (!jsonObject1.getString("dialog_img_url").equalsIgnoreCase(""))
                            Glide.with(activity).load(jsonObject1.getString("dialog_img_url")).into((ImageView) binding.secondView);
                        else ((ImageView) binding.secondView).setImageResource(2131231151);

                    ((CardView) binding.thirdView).setOnClickListener(new DialogClickListener(this,dialogObject,4,jsonObject1));
                }
            } catch (JSONException e) {
                // Parse errors are printed, and the firstView listener below is still attached.
                e.printStackTrace();
            }
        }
        ((ImageView) binding.firstView).setOnClickListener(new ActionClickListener(this, 3));
    }
}
