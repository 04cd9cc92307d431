/*
 * Static helpers for the active profile and for usage counters, each using the application
 * context. loadActiveProfile reads a profile id from preferences and looks it up in the database.
 * hasActiveProfile instead checks a profile stored in preferences, so the two sources can
 * disagree.
 */
package app.support3;

import android.content.Context;
import android.content.SharedPreferences;

import app.profile.ItemProfile;
import app.dispatch2.DispatchHelper;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

public abstract class ProfileHelper {

    public static ItemProfile loadActiveProfile() {
        SharedPreferences sharedPreferences = AnalyticsApplication.appContext.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        ItemProfile profile = null;
        try {
            SyncDatabase calrolixDatabase = new SyncDatabase(AnalyticsApplication.appContext);
            calrolixDatabase.openReadable();
            // ACTIVE_PROFILE_ID defaults to -1, so with no saved id the query asks for _id =-1.
            // Any exception is printed and leaves the result null.
            profile = calrolixDatabase.findProfile("_id =" + sharedPreferences.getInt("ACTIVE_PROFILE_ID", -1));
            calrolixDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profile;
    }

    public static boolean hasActiveProfile() {
        Object activeProfile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        return activeProfile != null;
    }

    /**
     * A missing key is inserted as 1, and an existing one is read as an int and rewritten one
     * higher, so 4 becomes 5. A stored value that is not a whole number makes parseInt throw.
     */
    public static void incrementCounter(String key) {
        DispatchHelper dispatchHelper = new DispatchHelper(AnalyticsApplication.appContext, 1);
        if (dispatchHelper.hasAnalyticsKey(key)) {
            int count = Integer.parseInt(dispatchHelper.queryByKey(key).value);
            dispatchHelper.updateKeyValue(key, String.valueOf(count + 1));
            return;
        } else {
            dispatchHelper.insertKeyValue(key, "1");
        }
    }
}
