/*
 * Shows a taller card dialog whose title, description, button, colours and image come from the
 * "form3_dialog_content" object of the JSON string passed as the "data" argument. onCreateView
 * checks nine views, keeps seven in a ProfileCardBinding and throws naming the first one missing.
 * onStart sizes the window close to full screen. onViewCreated applies each key only when present.
 * The button passes the "dialog" and content objects to DialogClickListener with code 5, and the
 * close image gets an ActionClickListener with code 4.
 */
package app.dialogs;

import com.sellara.calrolix.R;
import app.binding.ProfileCardBinding;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.dispatch3.DialogClickListener;
import app.shop.address.ActionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FormThreeDialog extends DialogFragment {

    /**
     * Field names differ from the views' roles: iconView holds the title text, titleText the
     * description, secondaryButton the button, container the layout, valueText the picture and
     * imageView the close image.
     */
    public ProfileCardBinding binding;
    public Activity activity;
    public String dataJson;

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
            dataJson = getArguments().getString("data");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_four, container, false);
        // The two cards and the scroll view are only checked for presence
        int missingId = 2131427698;
        // missingId always holds the ID of the view being looked up. A null at any step falls
        // through to the exception after the chain, which reports that view's resource name.
        Button button = (Button) ViewBindings.findChildViewById(view, 2131427698);
        if (button != null) {
            missingId = 2131427704;
            if ((CardView) ViewBindings.findChildViewById(view, 2131427704) != null) {
                missingId = 2131427933;
                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, 2131427933);
                if (closeImage != null) {
                    missingId = 2131428018;
                    if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131428018) != null) {
                        missingId = 2131428019;
                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428019);
                        if (layout != null) {
                            missingId = 2131428196;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131428196);
                            if (messageText != null) {
                                missingId = 2131428667;
                                ImageView pictureImage = (ImageView) ViewBindings.findChildViewById(view, 2131428667);
                                if (pictureImage != null) {
                                    missingId = 2131428672;
                                    if ((CardView) ViewBindings.findChildViewById(view, 2131428672) != null) {
                                        missingId = 2131430128;
                                        TextView titleLabel = (TextView) ViewBindings.findChildViewById(view, 2131430128);
                                        if (titleLabel != null) {
                                            binding = new ProfileCardBinding((CardView) view, button, closeImage, layout, messageText, pictureImage, titleLabel);
                                            // A transparent window background lets only the card
                                            // be drawn.
                                            if (getDialog() != null && getDialog().getWindow() != null){
                                                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            }
                                            return (CardView) binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is inset 100 pixels from the screen size in both directions; a 1080×2340
            // screen gives 980×2240.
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
        if (dataJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                if (jsonObject.has("form3_dialog_content")) {
                    JSONObject contentJson = jsonObject.getJSONObject("form3_dialog_content");
                    // With the form3 object present, "dialog" must exist too; otherwise
                    // getJSONObject throws, the catch skips every key below, and the button gets
                    // no click listener.
                    JSONObject jsonDialog = jsonObject.getJSONObject("dialog");
                    if (contentJson.has("dialog_title")) {
                        ((TextView) binding.iconView).setText(contentJson.getString("dialog_title"));
                    }
                    // Color.parseColor throws IllegalArgumentException on an unparsable string.
                    // That ends this block early, keeping the keys already applied.
                    if (contentJson.has("dialog_title_color")) {
                        ((TextView) binding.iconView).setTextColor(Color.parseColor(contentJson.getString("dialog_title_color")));
                    }
                    if (contentJson.has("dialog_desc")) {
                        ((TextView) binding.titleText).setText(contentJson.getString("dialog_desc"));
                    }
                    if (contentJson.has("dialog_desc_color")) {
                        ((TextView) binding.titleText).setTextColor(Color.parseColor(contentJson.getString("dialog_desc_color")));
                    }
                    if (contentJson.has("dialog_button_text")) {
                        ((Button) binding.secondaryButton).setText(contentJson.getString("dialog_button_text"));
                    }
                    // setBackgroundColor replaces the button's background drawable with a plain
                    // colour.
                    if (contentJson.has("dialog_button_background_color")) {
                        ((Button) binding.secondaryButton).setBackgroundColor(Color.parseColor(contentJson.getString("dialog_button_background_color")));
                    }
                    if (contentJson.has("dialog_button_text_color")) {
                        ((Button) binding.secondaryButton).setTextColor(Color.parseColor(contentJson.getString("dialog_button_text_color")));
                    }
                    if (contentJson.has("dialog_layout_background_color")) {
                        ((ConstraintLayout) binding.container).setBackgroundColor(Color.parseColor(contentJson.getString("dialog_layout_background_color")));
                    }
                    if (contentJson.has("dialog_img_url")) {
                        // A present but empty URL loads the bundled drawable instead; a missing
                        // key keeps the layout's default image.
                        if (!contentJson.getString("dialog_img_url").equalsIgnoreCase("")) {
                            // Glide binds the request to the activity's lifecycle and fills the
                            // picture view when the image arrives.
                            Glide.with(activity)
                                    .load(contentJson.getString("dialog_img_url"))
                                    .into((ImageView) binding.valueText);
                        } else {
                            ((ImageView) binding.valueText).setImageResource(R.drawable.ic_download);
                        }
                    }
                    ((Button) binding.secondaryButton).setOnClickListener(new DialogClickListener(FormThreeDialog.this, jsonDialog, 5, contentJson));
                }
            } catch (JSONException | IllegalArgumentException e) {
                // Errors are only logged; the close image's listener below is attached whether or
                // not parsing worked.
                e.printStackTrace();
            }
        }
        ((ImageView) binding.imageView).setOnClickListener(new ActionClickListener(FormThreeDialog.this, 4));
    }
}
