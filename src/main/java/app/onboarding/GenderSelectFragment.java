/*
 * First onboarding choice: tapping a gender image stores its code in default preferences and asks
 * the slider activity to select that profile, while the skip button counts the skip, may post a
 * reminder notification and jumps to the home screen. onCreateView builds every helper the click
 * handler uses (preferences, key-value store, database, notification helper, analytics), so clicks
 * work only once the view exists. The host activity is cast to FragmentCallback on attach and to
 * NewSliderActivity on each click.
 */
package app.onboarding;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.dispatch2.DispatchHelper;
import notifications.NotificationChannelHelper;
import onboarding.FragmentCallback;

import mehdi.sakout.fancybuttons.FancyButton;

public class GenderSelectFragment extends Fragment implements View.OnClickListener {

    public ImageView maleImage, femaleImage;
    public FragmentCallback callback;
    public FancyButton skipButton;

    /**
     * Opened for reading and closed again around the single profile check in the skip path.
     */
    public SyncDatabase database;
    public NotificationChannelHelper notificationHelper;

    public SharedPreferences appPrefs, defaultPrefs;

    public Animation inAnimation, fadeInAnimation;

    public FirebaseAnalytics analytics;
    /**
     * Holds a per-key skip counter stored as text; it is created with the argument 1 in
     * onCreateView.
     */
    public DispatchHelper keyValueStore;

    public GenderSelectFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement FragmentCallback and be a NewSliderActivity for the
            // casts in onClick.
            callback = (FragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.maleContact:
                // 0 and 1 are the gender codes BirthDateTimeFragment reads back. There, a missing
                // value also yields 0.
                defaultPrefs.edit().putInt("first_time_get_profile_gender", 0).apply();
                ((NewSliderActivity) callback).selectProfile(0);
                break;
            case R.id.femaleContact:
                defaultPrefs.edit().putInt("first_time_get_profile_gender", 1).apply();
                ((NewSliderActivity) callback).selectProfile(1);
                break;
            case R.id.next_step_button:
                ((NewSliderActivity) callback).selectProfile(0);
                break;
            case R.id.add_more_data_button:

                // The counter is read as text, parsed, incremented and written back, and the first
                // skip inserts "1"; a stored value that is not an integer makes parseInt throw
                // NumberFormatException.
                if (keyValueStore.hasAnalyticsKey("SELECT GENDER FRAG SKIP")) {
                    int value = Integer.parseInt(keyValueStore.queryByKey("SELECT GENDER FRAG SKIP").value);
                    keyValueStore.updateKeyValue("SELECT GENDER FRAG SKIP", String.valueOf(++value));
                } else {
                    keyValueStore.insertKeyValue("SELECT GENDER FRAG SKIP", "1");
                }

                // A second skip counter in APP_PREFERENCES; StepClickListener's skip increments
                // the same key.
                int skipCount = appPrefs.getInt("PROFILE_SLIDER_SKIP_BTN", 0);
                appPrefs.edit().putInt("PROFILE_SLIDER_SKIP_BTN", skipCount + 1).apply();

                // The same analytics bundle is logged by StepClickListener's skip, so both skip
                // buttons report identically.
                Bundle selectContent = new Bundle();
                selectContent.putString(FirebaseAnalytics.Param.ITEM_ID, "SKIP");
                selectContent.putString(FirebaseAnalytics.Param.ITEM_NAME, "SKIP_PROFILE_SLIDER");
                selectContent.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SKIP_BTN");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectContent);

                // A reminder is considered only when getNewProfiles returns null; the database is
                // closed after the check in either branch.
                database.openReadable();

                if (database.getNewProfiles() == null) {
                    Calendar calendar = Calendar.getInstance();
                    int date = calendar.get(Calendar.DATE);
                    // Only the day of month (1 to 31) is stored, and the default "0" never
                    // matches, so the first skip can post. Example: a last post on day 7
                    // suppresses a skip on the 7th of the next month too.
                    String lastPushDate = appPrefs.getString("NOTIFICATION_DATE", "0");
                    // Remind at most once per day of month
                    if (!lastPushDate.equalsIgnoreCase("" + date)) {
                        appPrefs.edit().putString("NOTIFICATION_DATE", "" + date).apply();
                        Context mContext = getActivity().getApplicationContext();
                        // This builder sets no channel id; on API 26 and above a second
                        // notification is also built on channel "1234" through the helper's
                        // context.
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext)
                                .setSmallIcon(R.drawable.vtb)
                                .setContentTitle(getActivity().getResources().getString(R.string.create_first_profile))
                                .setContentText(getActivity().getResources().getString(R.string.add_your_details_to_view_free_jathagam))
                                .setColor(ContextCompat.getColor(getActivity(), R.color.themeColor));

                        Intent notificationIntent = new Intent(getActivity(), Splash.class);
                        // Tapping opens Splash; request code 0 with FLAG_UPDATE_CURRENT reuses one
                        // PendingIntent across posts, and FLAG_IMMUTABLE keeps it from being
                        // altered.
                        PendingIntent notificationPendingIntent = PendingIntent.getActivity(getActivity(), 0,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        notificationBuilder.setContentIntent(notificationPendingIntent);
                        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // Id 0 makes each later post replace the previous one from this builder.
                        mNotificationManager.notify(0, notificationBuilder.build());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String title = getActivity().getResources().getString(R.string.create_first_profile);
                            String text = getActivity().getResources().getString(R.string.add_your_details_to_view_free_jathagam);
                            Notification.Builder builder = new Notification.Builder(notificationHelper.getApplicationContext(), "1234")
                                    .setContentText(text).setContentTitle(title).setSmallIcon(R.drawable.vtb)
                                    .setAutoCancel(true).setColor(ContextCompat.getColor(notificationHelper, R.color.themeColor));
                            builder.setContentIntent(PendingIntent.getActivity(notificationHelper, 0,
                                    new Intent(notificationHelper, Splash.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                            // The helper's manager is filled in lazily the first time it is needed
                            // here.
                            if (notificationHelper.notificationManager == null) {
                                notificationHelper.notificationManager = (NotificationManager) notificationHelper.getSystemService(Context.NOTIFICATION_SERVICE);
                            }
                            // A random id means these posts do not replace each other, unlike the
                            // id-0 one above.
                            notificationHelper.notificationManager.notify(new Random().nextInt(), builder.build());
                        }
                    }
                }
                database.close();

                // After the optional reminder, skip ends onboarding by opening HomePage and
                // finishing the slider activity.
                Intent intent = new Intent(getActivity(), HomePage.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gender, container, false);
        appPrefs = getActivity().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        maleImage = v.findViewById(R.id.maleContact);
        femaleImage = v.findViewById(R.id.femaleContact);
        skipButton = v.findViewById(R.id.add_more_data_button);

        keyValueStore = new DispatchHelper(getActivity(), 1);
        inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        new ArrayList<>();
        database = new SyncDatabase(getActivity());
        notificationHelper = new NotificationChannelHelper(getActivity().getApplicationContext());

        // This local inAnimation shadows the field: the male image plays slide_out_left and the
        // female image in_animation1, while the field holds slide_in_left.
        Animation inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        Animation inAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.in_animation1);
        maleImage.startAnimation(inAnimation);
        femaleImage.startAnimation(inAnimation1);
        // Only the two images and the skip button are given this listener; next_step_button is not
        // registered here.
        maleImage.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        analytics = FirebaseAnalytics.getInstance(getActivity());

        return v;
    }
}
