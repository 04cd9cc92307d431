/*
 * Click handler for a service card that gates navigation on a saved profile. With no profile it
 * shows a warning dialog and the user stays on the current screen. With a profile it opens the
 * card's activity class and closes the hosting activity. Each instance holds the adapter, which
 * supplies the activity, and the one item bound to that card.
 */
package app.sync.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.Calendar;

import profile.dialogs.DismissWarningDialog;

public final class ProfileClickListener implements View.OnClickListener {
    public ProfileClickListener(ServiceAdapter adapter, ServiceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ServiceItem item = this.item;
        ServiceAdapter adapter = this.adapter;
        FragmentActivity activity = adapter.activity;
        CommonFunction.Companion companion = CommonFunction.Companion;
        // The profile is looked up in preferences on every click, so a profile saved after the
        // list was built is seen here.
        if (companion.getProfileFromPrefs(AnalyticsApplication.appContext) == null) {
            DismissWarningDialog dismissWarningDialog = new DismissWarningDialog();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The dialog is attached to the activity's fragment manager under the tag "popup".
            dismissWarningDialog.show(supportFragmentManager, "popup");
        } else {
            //use this code when user have added profile
            Calendar.getInstance();
            activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
            companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            Intent intent2 = new Intent(activity, item.activityClass);
            activity.startActivity(intent2);
            // Finishing here removes the services screen from the back stack, so Back from the
            // opened screen does not return to it.
            activity.finish();
        }
    }

    public final ServiceItem item;
    public final ServiceAdapter adapter;
}
