/*
 * Shows a dialog where the user picks stars, optionally types tips, then submits or closes.
 * onAttach keeps the host Activity, and onViewCreated binds views, opens preferences and looks up
 * the primary profile's name in SyncDatabase. onRatingChanged records the stars and reveals the
 * tips field. Submitting with a rating above zero stores the values through DispatchHelper, POSTs
 * a JSON feedback object, opens the store listing for ratings above 3, sets RATING_DONE and
 * dismisses. Each click then logs an analytics event.
 */
package app.rating;

import app.profile.ItemProfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.view.TaskDispatcher;

import app.callback2.CallbackRouter;

import java.util.ArrayList;

import app.support3.PostRequestTask;

import app.dispatch2.DispatchHelper;

import util.EditTextUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingDialogFragment extends DialogFragment implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    public DispatchHelper helper;
    public SharedPreferences prefs;
    public ArrayList<ItemProfile> profiles;
    public String profileName;
    public SharedPreferences defaultPrefs;

    public int tipVisibleCount = 0;
    public FancyButton closeButton;
    public FancyButton submitButton;
    public EditText tipsInput;
    public RatingBar ratingBar;
    public Activity activity;
    public Animation slideInAnimation;
    public FirebaseAnalytics analytics;
    public ResultListener resultListener;
    /**
     * Holds the last bar value; it stays 0 until the user rates, and submit refuses a zero rating.
     */
    public float rating = 0.0F;

    public SyncDatabase syncDatabase;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The Activity kept here is what onViewCreated later uses for preferences, the database
        // and analytics, so it stays null if the context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View view) {

        String eventName = null;
        Bundle bundle = new Bundle();
        // The same bundle is sent with whichever event name the click produces.
        bundle.putString("data", "click");

        switch (view.getId()) {
            case R.id.submit_btn:
                // A zero rating skips saving and sending and only shows a toast.
                if (rating > 0) {
                    String str2 = "";
                    // The branch depends on textEquals comparing the tips field with str2. This
                    // first branch sends the fixed message "no message" and stores only the stars,
                    // while the other branch also stores and sends the typed tips.
                    if (EditTextUtils.textEquals(tipsInput, str2)) {
                        // Updates the existing "Rating App Star" entry or inserts it, so the key
                        // is never added twice.
                        if (helper.hasAnalyticsKey("Rating App Star")) {
                            helper.updateKeyValue("Rating App Star", String.valueOf(rating));
                        } else {
                            helper.insertKeyValue("Rating App Star", str2 + rating);
                        }
                        JSONObject jSONObject = new JSONObject();
                        try {
                            try {
                                // If profileName is still null, "" + null puts the text "null"
                                // here, not the fallback in the catch.
                                jSONObject.put("name", str2 + profileName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jSONObject.put("name", "no profile added");
                            }
                            jSONObject.put("type", "rating");
                            jSONObject.put("message", "no message");
                            jSONObject.put("stars", String.valueOf(rating));
                            // Each getString falls back to its hard-coded default when the
                            // preference has never been written.
                            jSONObject.put("appReleaseVersion", this.prefs.getString("APP_VERSION_CODE", "v.2.5"));
                            jSONObject.put("appBuildVersion", this.prefs.getString("APP_VERSION_NAME", "29"));
                            jSONObject.put("OS", this.prefs.getString("ANDROID_OS_VERSION", "5.5"));
                            jSONObject.put("androidUniqueId", this.prefs.getString("ANDROID_PERSON_ID", "1234"));
                            jSONObject.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // The feedback JSON is posted with a TaskDispatcher callback; the other
                        // branch uses a CallbackRouter instead.
                        new PostRequestTask("https://api.example/feedback/", new TaskDispatcher(this, 27)).execute(new JSONObject[]{jSONObject});
                        // Only ratings strictly above 3 open the store page; for example 4.0 opens
                        // it and 3.0 does not.
                        if (rating > 3.0) {
                            String packageName = getActivity().getPackageName();
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        dismiss();
                    } else {
                        if (helper.hasAnalyticsKey("Rating App Star")) {
                            helper.updateKeyValue("Rating App Star", String.valueOf(rating));
                        } else {
                            helper.insertKeyValue("Rating App Star", "" + rating);
                        }
                        if (helper.hasAnalyticsKey("Rating App Tips")) {
                            helper.updateKeyValue("Rating App Tips", tipsInput.getText().toString());
                        } else {
                            helper.insertKeyValue("Rating App Tips", "" + tipsInput.getText().toString());
                        }
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            try {
                                jSONObject2.put("name", "" + profileName);
                            } catch (JSONException e4) {
                                e4.printStackTrace();
                                jSONObject2.put("name", "no profile added");
                            }
                            jSONObject2.put("type", "rating");
                            jSONObject2.put("message", tipsInput.getText().toString());
                            jSONObject2.put("stars", String.valueOf(rating));
                            jSONObject2.put("appReleaseVersion", this.prefs.getString("APP_VERSION_CODE", "v.2.5"));
                            jSONObject2.put("appBuildVersion", this.prefs.getString("APP_VERSION_NAME", "29"));
                            jSONObject2.put("OS", this.prefs.getString("ANDROID_OS_VERSION", "5.5"));
                            jSONObject2.put("androidUniqueId", this.prefs.getString("ANDROID_PERSON_ID", "1234"));
                            jSONObject2.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
                        } catch (JSONException e5) {
                            e5.printStackTrace();
                        }
                        // The payload matches the first branch except that "message" carries the
                        // typed tips.
                        new PostRequestTask("https://api.example/feedback/", new CallbackRouter(this, 20)).execute(new JSONObject[]{jSONObject2});
                        if (rating > 3.0) {
                            String packageName2 = activity.getPackageName();
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName2)));
                        }
                        dismiss();
                    }
                    eventName = "Ratingsubmit";
                    // RATING_DONE is written only on a successful submit, never from the close
                    // button or the zero-rating toast.
                    this.prefs.edit().putBoolean("RATING_DONE", true).apply();
                    break;
                } else {
                    // The dialog stays open here, so the user can pick stars and submit again.
                    Toast.makeText(getActivity(), 2132018596, Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.close_btn:
                // Closing stores 0 under date_firstlaunch and does not set RATING_DONE.
                this.prefs.edit().putLong("date_firstlaunch", 0).apply();
                eventName = "RatingClose";
                dismiss();
                break;
        }

        // eventName is still null here when the rating was zero or the view was neither button,
        // and it is passed on as it is.
        this.analytics.logEvent(eventName, bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The window background is swapped for a drawable resource before the dialog is returned.
        onCreateDialog.getWindow().setBackgroundDrawableResource(2131230938);
        // With cancel disabled, back and outside taps do nothing, so the two buttons are the only
        // way this code dismisses the dialog.
        setCancelable(false);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before any content is set on the window, hence
        // here, ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(2131625168, container);
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The tips field is revealed on the first rating change only
        if (this.tipVisibleCount == 0) {
            // The counter only ever goes from 0 to 1, so the slide-in animation plays once per
            // fragment instance.
            this.tipVisibleCount++;
            tipsInput.setVisibility(View.VISIBLE);
            tipsInput.startAnimation(this.slideInAnimation);
        }
        // The stored value is what onClick checks and sends as "stars".
        this.rating = ratingBar.getRating();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        // The window is sized to its content and centred, and this is reapplied on every resume.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Depends on onAttach having stored the Activity, which the fragment lifecycle runs before
        // this method.
        this.analytics = FirebaseAnalytics.getInstance(activity);
        this.tipsInput = view.findViewById(2131430123);
        this.closeButton = view.findViewById(R.id.close_btn);
        this.submitButton = view.findViewById(R.id.submit_btn);
        this.ratingBar = view.findViewById(2131429631);
        // "APP_PREFERENCES" supplies the version, OS and device values for the payload and the
        // RATING_DONE and date_firstlaunch flags. The default preferences hold primary_profile.
        this.prefs = this.activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.helper = new DispatchHelper(activity, 1);
        ArrayList newArrayList = new ArrayList();
        this.profiles = new ArrayList<>();
        this.syncDatabase = new SyncDatabase(this.activity);
        // The database is opened only for the profile read and closed right after it.
        this.syncDatabase.openReadable();
        this.profiles = this.syncDatabase.getNewProfiles();
        this.syncDatabase.close();
        if (this.profiles != null) {
            for (int i = 0; i < this.profiles.size(); i++) {
                // Compares primary_profile (default "1") with each profile id, ignoring case. The
                // last match wins, and with no match profileName stays null.
                if (this.defaultPrefs.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(this.profiles.get(i).id))) {
                    this.profileName = ((ItemProfile) this.profiles.get(i)).profileName;
                }
            }
        }
        // The host activity must implement ResultListener, or this cast throws ClassCastException.
        this.resultListener = (ResultListener) getActivity();
        this.ratingBar.setOnRatingBarChangeListener(this);
        this.closeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        // The animation is loaded before the listeners can fire, so onRatingChanged always has it.
        this.slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rating_tips_slide_in);
    }
}
