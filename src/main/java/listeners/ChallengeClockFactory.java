package listeners;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * One completion listener for several tasks; kind picks the task.
 * Kind 29: the FCM token asked for at start; a token that arrives is kept as FCM_TOKEN in
 * APP_PREFERENCES, where the login requests read it. A failed request keeps the stored one.
 */
public final class ChallengeClockFactory implements OnCompleteListener<String> {
    public final int kind;

    public ChallengeClockFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        switch (kind) {
            case 29:
                if (task.isSuccessful() && task.getResult() != null) {
                    Log.d("token", "onComplete: " + task.getResult());
                    AnalyticsApplication.appContext.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
                            .edit().putString("FCM_TOKEN", task.getResult()).apply();
                }
                return;
            default:
        }
    }
}
