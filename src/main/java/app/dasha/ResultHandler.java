/*
 * Receives API results for the dasha fragment and routes them by the mode given at construction.
 * Mode 0 parses the response body as JSON. While the fragment is attached, it hands the five dasha
 * levels to a MenuAdapter run on the UI thread. Any other mode forwards the raw body to the
 * fragment's handler as message 5.
 */
package app.dasha;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.astro.api.ApiCallback;
import app.astro.api.ApiResponse;

public final class ResultHandler implements ApiCallback {
    public final int mode;
    public final DashaFragment owner;

    public ResultHandler(DashaFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        switch (mode) {
            case 0: {
                DashaFragment owner = this.owner;
                try {
                    JSONObject jo = new JSONObject(response.message);

                    Log.d("VV_DATA", "handleMessage: maha" + jo);
                    // getJSONObject throws JSONException if any of the five keys is absent or is
                    // not an object, so nothing reaches the UI unless all five are present.
                    JSONObject jo1 = jo.getJSONObject("major");
                    Log.d("MAJOR_DASHA", "handleMessage: 1" + jo1);
                    JSONObject jo2 = jo.getJSONObject("minor");
                    JSONObject jo3 = jo.getJSONObject("sub_minor");
                    JSONObject jo4 = jo.getJSONObject("sub_sub_minor");
                    JSONObject jo5 = jo.getJSONObject("sub_sub_sub_minor");

                    // getActivity is null once the fragment is detached, so the update is skipped
                    // in that case.
                    if(owner.getActivity() != null) {
                        owner.getActivity().runOnUiThread(
                                new MenuAdapter(this, jo1, jo2, jo3, jo4, jo5)
                        );
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Hand the raw response over to the fragment's handler
                Message msg = Message.obtain();
                msg.obj = response.message;
                msg.what = 5;
                this.owner.handler.sendMessage(msg);
                return;
            }
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        // Failures are ignored
    }
}
