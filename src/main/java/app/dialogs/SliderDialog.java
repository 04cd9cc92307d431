/*
 * Shows a dialog that cannot be cancelled and pages through image slides read from a JSON
 * argument, with a page counter, a progress indicator and a close image. onCreate takes the JSON
 * string, onCreateView builds the card layout and its binding, onStart sizes the window from the
 * display, and onViewCreated parses the slide list, installs the pager adapter and starts a
 * countdown timer. The timer, the page-change listener and the close click handler each receive
 * this fragment, whose public fields hold the page state. onDestroyView cancels the timer.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ToolbarListBinding;
import com.sellara.calrolix.R;
import app.shop.address.ActionClickListener;

public class SliderDialog extends DialogFragment {

    public Activity activity;
    public ToolbarListBinding binding;

    /**
     * Static, so every instance shares one count; each onViewCreated that finds slides overwrites
     * it with the length of its own array.
     */
    public static int pageCount;
    /**
     * Zero-based: the counter shows currentPage+1, so page 0 reads "1 of N".
     */
    public int currentPage = 0;

    public CountDownTimer slideTimer;
    public int pageIndex;
    /**
     * Progress per second of one slide, set in onViewCreated; it stays 0 when the JSON or its
     * slide list is absent.
     */
    public float progressStep = 0;
    /**
     * The seconds come from the JSON; the millis are the same value times 1000 and are handed to
     * the timer.
     */
    public int slideDurationSeconds, slideDurationMillis;
    /**
     * When true, the existing slideTimer is cancelled before a new one is created.
     */
    public boolean timerStarted = false;
    /**
     * Raw JSON from the "data" argument; it is null when no arguments were set, and then all slide
     * setup is skipped.
     */
    public String sliderJson;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; onStart reads the display and window manager through
        // this field.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sliderJson = getArguments().getString("data");
        }
    }

    @NonNull
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View root= inflater.inflate(R.layout.dialog_slider_layout, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131427933;
        // Each lookup runs only when the one before it found its view, and missingId is updated
        // first, so the exception below names the first view that is absent. For example, if the
        // close image exists but the counter text does not, missingId still holds the counter's id
        // when the checks fall through.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, 2131427933);
        if (closeButton != null) {
            missingId = 2131428696;
            TextView pageCounter = (TextView) ViewBindings.findChildViewById(root, 2131428696);
            if (pageCounter != null) {
                missingId = 2131428837;
                LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(root,
                        2131428837);
                if (progressIndicator != null) {
                    missingId = 2131430333;
                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, 2131430333);
                    if (pager != null) {
                        // Built only when all four views exist; later methods reach the views only
                        // through this binding, so they rely on onCreateView having returned
                        // normally.
                        binding = new ToolbarListBinding((CardView) root, closeButton, pageCounter, progressIndicator, pager, 6);
                        // getDialog() or its window can be null, for example when the fragment is
                        // not shown as a dialog; the transparent background is applied only when a
                        // window exists, so the window paints nothing around the card.
                        if (getDialog() != null && getDialog().getWindow() != null)
                            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        return (CardView) binding.root;
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not in the app's
        // resources.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getMetrics fills this object with the default display's size, and those values set
            // the layout below.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // The width leaves a 100 px total margin. The variable width is then reused to hold
            // the height: the screen minus a third, with the third rounded down by integer
            // division. Example: 1080x2400 gives 980 wide and 2400-800 = 1600 high.
            int width2 = width - 100;
            width = height - (height / 3);

            dialog.getWindow().setLayout(width2, width);
        }
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and touches outside the card do not dismiss the dialog.
        setCancelable(false);

        // Each key is checked with has() before use except the duration, which getInt requires. If
        // the duration is missing, the JSONException is caught before any counter text, adapter or
        // timer is set, though the listeners at the end are still attached.
        if(sliderJson!=null){
            try{
                JSONObject jsonObject=new JSONObject(sliderJson);
                if(jsonObject.has("form7_dialog_content")){
                    JSONObject data= jsonObject.getJSONObject("form7_dialog_content");
                    if(data.has("viewpager_img")){

                        slideDurationSeconds=data.getInt("dialog_layout_per_item_duration_to_slide");
                        slideDurationMillis=1000*slideDurationSeconds;
                        pageCount=data.getJSONArray("viewpager_img").length();
                        // The integer division runs before the float cast. With 3 pages and 5 s,
                        // 100/3 = 33 and then 33/5 = 6.6. An empty image array makes pageCount 0
                        // and leaves progressStep at 0. A duration of 0 gives Infinity.
                        progressStep=pageCount>0?(float) (100/pageCount)/(slideDurationSeconds):0;
                        ((TextView)binding.appBar).setText((currentPage+1)+" of "+pageCount);

                        // Uses the child fragment manager because the adapter's pages live inside
                        // this dialog fragment; the adapter gets the whole JSON string, not one
                        // slide.
                        OnboardingPagerAdapter myPagerAdapter=new OnboardingPagerAdapter(getChildFragmentManager(), 0, 1);
                        myPagerAdapter.details=sliderJson;
                        ((ViewPager)binding.title).setAdapter(myPagerAdapter);

                        // Keeps two timers from running at once when an earlier one is marked as
                        // started.
                        if(timerStarted){
                            slideTimer.cancel();
                        }
                        // start() returns the timer itself, so slideTimer holds the running
                        // instance that onDestroyView cancels.
                        slideTimer=new AutoAdvanceTimer(this,slideDurationMillis).start();
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        ((ImageView)binding.toolbar).setOnClickListener(new ActionClickListener(this, 6));
        ((ViewPager)binding.title).addOnPageChangeListener(new ProgressPageListener(this));
    }

    @Override
    public final void onDestroyView() {
        // A CountDownTimer keeps posting ticks until it is cancelled, so without this it could
        // fire after the views in binding are gone. slideTimer is null when setup never reached
        // the timer.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        super.onDestroyView();
    }
}
