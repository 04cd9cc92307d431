/*
 * Shows a card dialog whose title, description, colors, button and image come from a JSON string
 * passed as the "data" argument. onAttach keeps the host activity and onCreate reads the argument.
 * onCreateView inflates the layout and checks each required child view, and onStart stretches the
 * window to nearly full screen. onViewCreated then applies the JSON and wires the click listeners.
 * The JSON must hold a form1_dialog_content object and then also a dialog object, which the button
 * listener receives along with the content.
 */
package app.dialogs;

import app.binding.ProfileCardBinding;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class FormOneDialogFragment extends DialogFragment {

    public ProfileCardBinding binding;
    public String jsonData;
    /**
     * Set only when the attaching context is an Activity; onStart and the image load both use it,
     * so both expect an Activity host.
     */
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
            // Stays null when no "data" string is given, and onViewCreated then skips all JSON
            // handling.
            jsonData = getArguments().getString("data");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131624455, container, false);
        // Holds the ID of the latest lookup, so when a lookup returns null the thrown message
        // names exactly the missing view.
        int id;
        id = 2131427698;
        Button btnOne = (Button) ViewBindings.findChildViewById(view, id);
        if (btnOne != null) {
            id = 2131427933;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131428018;
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                if (scrollView != null) {
                    id = 2131428196;
                    TextView textIcon = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textIcon != null) {
                        id = 2131428667;
                        ImageView textTitle = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (textTitle != null) {
                            id = 2131430128;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // The inflated root must itself be a CardView, since it is cast
                                // for the binding and returned as the dialog content.
                                binding = new ProfileCardBinding((CardView) view, btnOne, imageView, scrollView, textIcon, textTitle, titleText);
                                // Clears the default dialog window background so only the card's
                                // own drawing shows.
                                if (getDialog() != null && getDialog().getWindow() != null)
                                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                return (CardView) binding.root;
                            }
                        }
                    }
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
        // The resource metrics are overwritten with the default display's metrics, so a 1080 by
        // 2340 display gives a 980 by 2240 dialog.
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels - 100 ;
        int height = displayMetrics.heightPixels - 100;
        dialog.getWindow().setLayout(width, height);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the JSON handling depends on jsonData; the container click listener after this
        // block is attached either way.
        if (jsonData != null){
            try {
                final JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.has("form1_dialog_content")){
                JSONObject jsonObject1 = jsonObject.getJSONObject("form1_dialog_content");
                // This is read before any view is touched, so content without a dialog object
                // throws JSONException and leaves every view at its layout default.
                final JSONObject dialogJson = jsonObject.getJSONObject("dialog");
                if (jsonObject1.has("dialog_title"))
                    ((TextView) binding.iconView).setText(jsonObject1.getString("dialog_title"));

                // Color values must be strings Color.parseColor accepts, such as "#RRGGBB". Other
                // text throws IllegalArgumentException, which the catch below logs like a
                // JSONException.
                if (jsonObject1.has("dialog_title_color"))
                    ((TextView) binding.iconView).setTextColor(Color.parseColor(jsonObject1.getString("dialog_title_color")));

                if (jsonObject1.has("dialog_desc"))
                    ((TextView) binding.titleText).setText(jsonObject1.getString("dialog_desc"));

                if (jsonObject1.has("dialog_desc_color"))
                    ((TextView) binding.titleText).setTextColor(Color.parseColor(jsonObject1.getString("dialog_desc_color")));

                if (jsonObject1.has("dialog_button_text"))
                    ((Button) binding.secondaryButton).setText(jsonObject1.getString("dialog_button_text"));

                if (jsonObject1.has("dialog_button_background_color"))
                    ((Button) binding.secondaryButton).setBackgroundColor(Color.parseColor(jsonObject1.getString("dialog_button_background_color")));

                if (jsonObject1.has("dialog_button_text_color"))
                    ((Button) binding.secondaryButton).setTextColor(Color.parseColor(jsonObject1.getString("dialog_button_text_color")));

                //setting layout background color
                if (jsonObject1.has("dialog_layout_background_color"))
                    ((NestedScrollView) binding.imageView).setBackgroundColor(Color.parseColor(jsonObject1.getString("dialog_layout_background_color")));

                // An empty URL, the only string that equalsIgnoreCase("") matches, hides the image
                // instead of loading it.
                if (jsonObject1.has("dialog_img_url") )
                    if (!jsonObject1.getString("dialog_img_url").equalsIgnoreCase(""))
                    Glide.with(activity).load(jsonObject1.getString("dialog_img_url")).into((ImageView) binding.valueText);
                    else ((ImageView) binding.valueText).setVisibility(View.GONE);

                ((Button) binding.secondaryButton).setOnClickListener(new DialogClickListener(this,dialogJson,3,jsonObject1));
                }else {
                // Data without form1_dialog_content closes the dialog at once.
                dismiss();
                }

            } catch (JSONException | IllegalArgumentException e) {
                // The exception is only printed, and the dialog stays open with whatever views
                // were set before the failure.
                e.printStackTrace();
            }
        }

        ((ImageView) binding.container).setOnClickListener(new ActionClickListener(this, 2));
    }

}
