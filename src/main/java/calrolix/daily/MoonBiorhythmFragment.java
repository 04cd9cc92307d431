/*
 * Shows the moon biorhythm for the profile stored in preferences. onViewCreated binds the views
 * into public fields, sets paddings from dp values and posts the moon_biorhythm request with
 * responseCallback. Helper tasks then read those fields through the dispatcher's target.
 * RowAddTask fills leftTable or rightTable, DialogOrVisibilityTask swaps the loader for the
 * content or shows a dialog, and DialogButtonListener may repeat the request. colorForLevel maps a
 * numeric level to a color for the rows.
 */
package calrolix.daily;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;
import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.TaskDispatcher;

import request.RequestParams;
import app.biorhythm.BiorhythmData;

public class MoonBiorhythmFragment extends Fragment {

    public Activity activity;
    public Profile profile;
    public TableLayout leftTable, rightTable;
    public LinearLayout content;
    public BiorhythmData biorhythmData;
    public ProfileParams presenter;
    public String sectionTitle, date, name, sign, value;
    /**
     * Pixel sizes set in onViewCreated for 12, 2 and 4 dp respectively.
     */
    public int padding, smallPadding, tiny;
    public AvenirText sectionTitleView, dateView, nameView, signView, valueView, eventView, statusView, statusDesc, moonStatusView, sunStatusView, note;
    public ProgressBar progressBar;
    public ImageView mainIcon;

    public MoonBiorhythmFragment() {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for a non-Activity context. onViewCreated and the dialog tasks
        // depend on it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the views are bound in onViewCreated, once the view exists.
        return inflater.inflate(R.layout.biorhythm_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        leftTable = (TableLayout) view.findViewById(R.id.tableLayout);
        rightTable = (TableLayout) view.findViewById(R.id.tableLayout2);
        sectionTitleView = (AvenirText) view.findViewById(2131428588);
        dateView = (AvenirText) view.findViewById(R.id.dateView);
        moonStatusView = (AvenirText) view.findViewById(R.id.moon_state);
        sunStatusView = (AvenirText) view.findViewById(R.id.sun_state);
        signView = (AvenirText) view.findViewById(R.id.sign);
        nameView = (AvenirText) view.findViewById(R.id.nakshatra);
        valueView = (AvenirText) view.findViewById(R.id.value);
        eventView = (AvenirText) view.findViewById(R.id.event);
        statusView = (AvenirText) view.findViewById(R.id.status);
        statusDesc = (AvenirText) view.findViewById(R.id.statusDesc);
        mainIcon = (ImageView) view.findViewById(2131427658);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        content = (LinearLayout) view.findViewById(R.id.detailCard1);
        CardView explainerCard = (CardView) view.findViewById(R.id.explainerCard);
        note = (AvenirText) view.findViewById(R.id.note);

        explainerCard.setOnClickListener(new ClickHandler(this, 2));

        activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);

        // Read before the request below, which sends this profile's fields.
        profile = CommonFunction.Companion.getProfileFromPrefs(activity);

        // The int cast drops any fractional part of the pixel value.
        padding = (int) CalrolixAppHelper.dpToPx(12, activity);
        smallPadding = (int) CalrolixAppHelper.dpToPx(2, activity);
        tiny = (int) CalrolixAppHelper.dpToPx(4, activity);

        presenter = new ProfileParams(getActivity(), profile);
        // The request params come from the static builder applied directly to profile.
        RequestParams params = ProfileParams.buildProfileParams(profile);
        ApiClient apiClient = new ApiClient();
        // Requires onAttach to have stored an Activity, since activity is used above for
        // preferences and sizes.
        apiClient.postEndpoint(responseCallback, "moon_biorhythm", params);
    }

    /**
     * Levels 0 to 4 map to teal shades in that order (800, 400, 100, 500, 900); any other value,
     * such as -1 or 5, gets gray_300. It resolves colors through the application context, so it
     * works even when no fragment is attached.
     */
    public static int colorForLevel(int level) {
        if (level == 0) return AnalyticsApplication.appContext.getResources().getColor(R.color.teal_800);
        if (level == 1) return AnalyticsApplication.appContext.getResources().getColor(R.color.teal_400);
        if (level == 2) return AnalyticsApplication.appContext.getResources().getColor(R.color.teal_100);
        if (level == 3) return AnalyticsApplication.appContext.getResources().getColor(R.color.teal_500);
        if (level == 4) return AnalyticsApplication.appContext.getResources().getColor(R.color.teal_900);
        return AnalyticsApplication.appContext.getResources().getColor(R.color.gray_300);
    }

    /**
     * Shared by the first request and by the repeat in DialogButtonListener. The tasks cast its
     * target back to MoonBiorhythmFragment, so it must stay built with this fragment.
     */
    public final TaskDispatcher responseCallback  = new TaskDispatcher(this,4);
}
