package binding;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.astro.api.ApiCallback;
import app.astro.api.ApiResponse;
import app.hora.CalrolixInputFragment;
import chart2.BirthDetailsDialog;

/**
 * Receives a timezone_with_dst reply ({"timezone": 5.5}) for a place picked on a form and keeps
 * the place name the form shows with it. Kind 24: chart2.BirthDetailsDialog; kind 29:
 * app.hora.CalrolixInputFragment. The form's timezone takes the offset as text ("5.5") and its
 * place label shows the name, on the main thread. A failed lookup leaves both unchanged.
 */
public final class BoundValue implements ApiCallback {
    public final int kind;
    public final Object owner;
    public final Object text;

    /** No caller reads the flag; every caller passes false. */
    public BoundValue(int kind, Object owner, boolean flag, String text) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        final double timezone;
        try {
            timezone = new JSONObject(response.message).getDouble("timezone");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final String place = (String) text;
        if (kind == 24) {
            final BirthDetailsDialog dialog = (BirthDetailsDialog) owner;
            Activity activity = dialog.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    dialog.timezone = String.valueOf(timezone);
                    dialog.placeView.setText(place);
                });
            }
        } else {
            final CalrolixInputFragment fragment = (CalrolixInputFragment) owner;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    fragment.timezone = String.valueOf(timezone);
                    fragment.placeButton.setText(place);
                });
            }
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
    }
}
