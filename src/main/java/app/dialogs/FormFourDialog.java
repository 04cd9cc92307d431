/*
 * Shows a card dialog whose title, description, button text, colours and image come from the
 * "form4_dialog_content" object of the JSON string passed as the "data" argument. onCreateView
 * binds six views into a ProfileCardBinding or throws naming the first one missing, and onStart
 * sizes the window. onViewCreated applies each content key only when it is present. The button
 * passes the "dialog" and content objects to DialogClickListener with code 6, and the close image
 * gets an ActionClickListener with code 5.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.dispatch3.DialogClickListener;
import app.shop.address.ActionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FormFourDialog extends DialogFragment {
    /**
     * As used below, secondaryButton is the title text, valueText the description, titleText the
     * button text, container the layout, iconView the picture and imageView the close image.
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
        View view = inflater.inflate(R.layout.card_five, container, false);
        // missingId is advanced before each lookup, so the exception after the chain names the
        // first view that was not found.
        int missingId = 2131427698;
        TextView actionText = (TextView) ViewBindings.findChildViewById(view, 2131427698);
        if (actionText != null) {
            missingId = 2131427933;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, 2131427933);
            if (closeImage != null) {
                missingId = 2131428018;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428018);
                if (layout != null) {
                    missingId = 2131428196;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131428196);
                    if (messageText != null) {
                        missingId = 2131428588;
                        TextView detailText = (TextView) ViewBindings.findChildViewById(view, 2131428588);
                        if (detailText != null) {
                            missingId = 2131428667;
                            ImageView pictureImage = (ImageView) ViewBindings.findChildViewById(view, 2131428667);
                            if (pictureImage != null) {
                                binding = new ProfileCardBinding((CardView) view, actionText, closeImage, layout, messageText, detailText, pictureImage);
                                // A transparent window background leaves only the card visible.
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is the screen width minus 100 pixels, for example 1080 becomes 980, and the
            // height wraps the content.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceWidth = displayMetrics.widthPixels;

            int width = deviceWidth - 100;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                if (jsonObject.has("form4_dialog_content")) {
                    JSONObject contentJson = jsonObject.getJSONObject("form4_dialog_content");
                    // Once the form4 object exists, "dialog" is required as well: getJSONObject
                    // throws JSONException if it is absent, and the catch then skips all the
                    // styling below and the button's click listener.
                    JSONObject jsonDialog = jsonObject.getJSONObject("dialog");
                    if (contentJson.has("dialog_title")) {
                        ((TextView) binding.secondaryButton).setText(contentJson.getString("dialog_title"));
                    }
                    // Each colour goes through Color.parseColor, which takes forms such as
                    // "#RRGGBB" or "#AARRGGBB". An unparsable value throws
                    // IllegalArgumentException, and every key after it is skipped, but the ones
                    // already applied stay.
                    if (contentJson.has("dialog_title_color")) {
                        ((TextView) binding.secondaryButton).setTextColor(Color.parseColor(contentJson.getString("dialog_title_color")));
                    }
                    if (contentJson.has("dialog_desc")) {
                        ((TextView) binding.valueText).setText(contentJson.getString("dialog_desc"));
                    }
                    if (contentJson.has("dialog_desc_color")) {
                        ((TextView) binding.valueText).setTextColor(Color.parseColor(contentJson.getString("dialog_desc_color")));
                    }
                    if (contentJson.has("dialog_button_text")) {
                        ((TextView) binding.titleText).setText(contentJson.getString("dialog_button_text"));
                    }
                    if (contentJson.has("dialog_button_text_color")) {
                        ((TextView) binding.titleText).setTextColor(Color.parseColor(contentJson.getString("dialog_button_text_color")));
                    }
                    if (contentJson.has("dialog_layout_background_color")) {
                        ((ConstraintLayout) binding.container).setBackgroundColor(Color.parseColor(contentJson.getString("dialog_layout_background_color")));
                    }
                    // A present but empty URL shows the bundled drawable; a missing key leaves the
                    // layout's own image.
                    if (contentJson.has("dialog_img_url")) {
                        if (!contentJson.getString("dialog_img_url").equalsIgnoreCase("")) {
                            // Glide.with(activity) ties the load to the activity's lifecycle, and
                            // the image lands in the picture view once fetched.
                            Glide.with(activity)
                                    .load(contentJson.getString("dialog_img_url"))
                                    .into((ImageView) binding.iconView);
                        } else {
                            ((ImageView) binding.iconView).setImageResource(R.drawable.ic_sub_cancel);
                        }
                    }
                    ((TextView) binding.titleText).setOnClickListener(new DialogClickListener(FormFourDialog.this, jsonDialog, 6, contentJson));
                }
            } catch (JSONException | IllegalArgumentException e) {
                // Failures are only logged, so the dialog still shows, keeping whatever was
                // applied before the exception, and the close image's listener is still attached.
                e.printStackTrace();
            }
        }
        ((ImageView) binding.imageView).setOnClickListener(new ActionClickListener(FormFourDialog.this, 5));
    }
}
