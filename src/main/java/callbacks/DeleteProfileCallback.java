package callbacks;

import android.util.Log;

import app.support3.ResponseCallback;

/**
 * Reply of the server-side profile delete (account_sync.php, api_name DELETE_PROFILE) that
 * ProfileDialogClickListener sends after the local row is gone. The list and database are already
 * updated by then, so the reply is only logged.
 */
public final class DeleteProfileCallback implements ResponseCallback {

    @Override
    public void onResponse(String result) {
        Log.d("DELETE_PROFILE", "onResponse: " + result);
    }
}
