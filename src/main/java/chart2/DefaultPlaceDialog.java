/*
 * Lets the user keep the stored default place or pick a new one, and reports the choice to a
 * PlaceCallback host: the activity if it implements it, otherwise the parent fragment.
 * onCreateView loads the place from the D_* keys in APP_PREFERENCES, falling back to Mumbai.
 * Picking a place runs PlaceSelectionActivity; its result replaces the coordinates and sets
 * timezone to 5.5 for India or starts a lookup. Either confirm button records DEFAULT_PLACE as
 * true before calling back and dismissing.
 */
package chart2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import java.util.Calendar;

import app.astro.api.ApiClient;
import app.astro.util.CallbackDispatcher;
import mehdi.sakout.fancybuttons.FancyButton;

import request.RequestBuilder;
import request.RequestParams;

public class DefaultPlaceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These starting values match the fallbacks in onCreateView, which overwrites them.
     */
    public String placeName = "Mumbai, Maharashtra, India";
    public String latitude = "19.0759837";
    public String longitude = "72.877636";
    public String timezone = "5.5";

    public Activity activity;
    public ApiClient geoClient;
    /**
     * Captured when the dialog is constructed; its date is sent with a timezone lookup.
     */
    public final Calendar calendar = Calendar.getInstance();

    public DefaultPlaceDialog() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * placeButton shows the current place name and opens the picker; the other two buttons
     * confirm.
     */
    public FancyButton placeButton, defaultButton, confirmButton;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.placeSelection:
                startActivityForResult(new Intent(activity, PlaceSelectionActivity.class), 121);
                break;
            case R.id.defaultConfirmation:
                // DEFAULT_PLACE is set before the callback, so it already reads true when the host
                // reacts.
                prefs.edit().putBoolean("DEFAULT_PLACE", true).apply();

                PlaceCallback defaultCallback = getActivity() instanceof PlaceCallback
                        ? (PlaceCallback) getActivity() : null;

                // When the activity does not implement PlaceCallback, the parent fragment is used;
                // one of the two must implement it.
                if (defaultCallback == null) {
                    defaultCallback = (PlaceCallback) getParentFragment();
                }
                // Keeping the default passes no place data to the host.
                defaultCallback.onDefaultPlaceSelected();
                dismiss();
                break;

            case R.id.newConfirmation:
                prefs.edit().putBoolean("DEFAULT_PLACE", true).apply();

                PlaceCallback placeCallback = getActivity() instanceof PlaceCallback
                        ? (PlaceCallback) getActivity() : null;

                if (placeCallback == null) {
                    placeCallback = (PlaceCallback) getParentFragment();
                }
                // The fields are passed as they stand at the tap; after a non-India pick, timezone
                // here is still the value from before that pick.
                placeCallback.onPlaceSelected(placeName, latitude, longitude,
                        timezone);

                dismiss();
                break;
        }

    }

    public SharedPreferences prefs;

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if ((reqCode == 121) && (resultCode == Activity.RESULT_OK)) {
            String lat = data.getStringExtra("lat");
            String lang = data.getStringExtra("lang");
            String placeName = data.getStringExtra("city_name");
            String countryCode = data.getStringExtra("country_name");

            this.placeName = placeName;

            // Parsing through Double normalises the text, so "19.07598370" becomes "19.0759837"; a
            // non-numeric value makes parseDouble throw.
            latitude = String.valueOf(Double.parseDouble(lat));
            longitude = String.valueOf(Double.parseDouble(lang));
            placeButton.setText(placeName);

            RequestBuilder reqBuilder = new RequestBuilder();
            reqBuilder.add("latitude", "" + latitude);
            reqBuilder.add("longitude", "" + longitude);
            // Uses the dialog's calendar with the month made one-based: month index 0 and day 7
            // give "1-7-" followed by the year.
            reqBuilder.add("date", "" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)
                    + "-" + calendar.get(Calendar.YEAR));
            reqBuilder.add("place", "" + placeName);
            RequestParams params = reqBuilder.build();

            // country_name must be present. India gets 5.5 directly; elsewhere the result goes to
            // a CallbackDispatcher built with this dialog and 25.
            if (countryCode.equalsIgnoreCase("India")) {
                timezone = String.valueOf(5.5);
            } else {
                geoClient.getTimezoneWithDst(params, new CallbackDispatcher(this, 25));
            }

        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The RelativeLayout is placeholder content; the view from onCreateView is shown in this
        // dialog.
        RelativeLayout rlView = new RelativeLayout(getActivity());
        rlView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rlView);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);

        geoClient = new ApiClient();
        SharedPreferences defaultPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity);

        // This is the same file, read by the same keys, that BirthDetailsDialog writes when its
        // save box is checked.
        prefs = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        placeName = prefs.getString("D_PLACE", "Mumbai, Maharashtra, India");
        latitude = prefs.getString("D_LAT", "19.0759837");
        longitude = prefs.getString("D_LON", "72.877636");
        timezone = prefs.getString("D_TZ", "5.5");

        placeButton = (FancyButton) view.findViewById(R.id.placeSelection);
        defaultButton = (FancyButton) view.findViewById(R.id.defaultConfirmation);
        confirmButton = (FancyButton) view.findViewById(R.id.newConfirmation);

        placeButton.setText(placeName);

        placeButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        WindowManager windowmanager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displMetrics = new DisplayMetrics();

        // Store dimensions of the screen in `displMetrics`
        Display display = windowmanager.getDefaultDisplay();
        // getMetrics reports the display size in pixels.
        display.getMetrics(displMetrics);

        // Set the width of the dialog proportional to 90% of the screen width
        window.setLayout((int) (displMetrics.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        // The width is 90% of that size, so 1080 px gives 972 px; the window is centred.
        window.setGravity(Gravity.CENTER);
        // The window resizes instead of being covered when a soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
