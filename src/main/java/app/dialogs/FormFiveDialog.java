/*
 * Shows a card dialog with a pager of images, a row of page dots and a forward button, all driven
 * by a JSON string passed as the "data" argument. onCreate stores the string and onCreateView
 * binds the views. onViewCreated parses the string, sizes the static pageCount from the form5
 * image array, gives the pager an OnboardingPagerAdapter of kind 0 and builds the dots.
 * IndicatorPageListener and NavigationClickListener read back currentPage, indicators, json and
 * pageCount, so these fields are only meaningful once onViewCreated has run.
 */
package app.dialogs;

import com.sellara.calrolix.R;
import app.binding.ToolbarListBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.fragments.ResetAlphaClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FormFiveDialog extends DialogFragment {

    /**
     * As used here, toolbar is the floating button, appBar the close image, list the dot row and
     * title the pager.
     */
    public ToolbarListBinding binding;
    public Activity activity;
    public String dataJson;
    public JSONObject json;
    /**
     * Static, so every instance shares it, as do OnboardingPagerAdapter.getCount and
     * NavigationClickListener. It starts at 5 and is overwritten only when a viewpager_img array
     * is present.
     */
    public static int pageCount = 5;
    /**
     * Updated by IndicatorPageListener on each page selection; NavigationClickListener compares
     * currentPage + 1 against pageCount to detect the last page.
     */
    public int currentPage = 0;
    public ImageView[] indicators;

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
        View view = inflater.inflate(R.layout.card_viewpager, container, false);
        // Before each lookup, missingId is set to the ID being sought. A null at any step
        // therefore leaves that ID for the exception thrown after the chain.
        int missingId = 2131427564;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131427564);
        if (button != null) {
            missingId = 2131427933;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, 2131427933);
            if (closeImage != null) {
                missingId = 2131428244;
                // Only checked for presence
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428244) != null) {
                    missingId = 2131428696;
                    LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428696);
                    if (indicatorLayout != null) {
                        missingId = 2131430333;
                        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, 2131430333);
                        if (pager != null) {
                            binding = new ToolbarListBinding((CardView) view, button, closeImage, indicatorLayout, pager, 3);
                            // A transparent window background leaves only the card itself drawn.
                            if (getDialog() != null && getDialog().getWindow() != null){
                                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            return (CardView) binding.root;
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
            // The window is sized to the screen minus 100 pixels in each direction; a 1080×2340
            // display gives 980×2240.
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
        // Back presses and outside touches no longer close the dialog, so only the close image or
        // the final forward click dismisses it.
        this.setCancelable(false);
        if (dataJson != null) {
            try {
                json = new JSONObject(dataJson);
                if (json.has("form5_dialog_content")) {
                    JSONObject contentJson = json.getJSONObject("form5_dialog_content");
                    if (contentJson.has("viewpager_img")) {
                        // The page count follows the array length; three URLs give three pages and
                        // three dots. An empty array gives no pages, and no dot is made active.
                        pageCount = contentJson.getJSONArray("viewpager_img").length();
                        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, 0);
                        // The adapter gets the whole raw string so each ImagePageFragment can pick
                        // its own URL by position.
                        pagerAdapter.details = dataJson;
                        ((ViewPager) binding.title).setAdapter(pagerAdapter);
                        createIndicators();
                        // Guards the empty-array case, where indicators has no first element.
                        if (indicators.length > 0) {
                            indicators[0].setImageResource(R.drawable.indicator__active_shape);
                        }
                    }
                    FloatingActionButton toolbar = (FloatingActionButton) binding.toolbar;
                    // Here the key is read with getString, so a missing key throws JSONException
                    // and a bad colour makes parseColor throw IllegalArgumentException. Both are
                    // caught below and leave the button's default tint.
                    String dialogButtonColor = contentJson.getString("dialog_button_background_color");
                    toolbar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dialogButtonColor)));
                }

            } catch (JSONException | IllegalArgumentException e) {
                // Parse failures are only logged. The listeners attached after this block are
                // still set, whatever the JSON held.
                e.printStackTrace();
            }
        }
        ((ImageView) binding.appBar).setOnClickListener(new NavigationClickListener(FormFiveDialog.this, 0));
        ((ViewPager) binding.title).addOnPageChangeListener(new IndicatorPageListener(FormFiveDialog.this));
        ((FloatingActionButton) binding.toolbar).setOnClickListener(new NavigationClickListener(FormFiveDialog.this, 1));
    }

    /**
     * Makes one inactive dot per page, each with 5-pixel side margins, and appends it to
     * binding.list. Each call appends a new set of dots to the layout, while indicators keeps only
     * the latest set.
     */
    public final void createIndicators() {
        indicators = new ImageView[pageCount];
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            indicators[i].setLayoutParams(params);
            indicators[i].setImageResource(R.drawable.indicator__inactive_shape);
            indicators[i].setOnClickListener(new ResetAlphaClickListener(1));
            ((LinearLayout) binding.list).addView(indicators[i]);
            ((LinearLayout) binding.list).bringToFront();
        }
    }
}
