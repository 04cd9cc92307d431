package binding;

import android.app.Activity;

import app.api.ApiResult;
import app.astro.api.ApiCallback;
import app.astro.api.ApiResponse;
import app.astro.util.GrahaChartViewModel;
import app.hora.CalrolixInputFragment;
import chart2.BirthDetailsDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback bound to a value it hands on with the reply; kind picks the role.
 * Kind 12 is the divisional chart reply of GrahaChartViewModel.fetchHoroChart: owner is the view
 * model and text the chart name ("D1", "D9", ...), so concurrent requests for different charts
 * keep their names.
 * Kinds 24 (chart2.BirthDetailsDialog) and 29 (app.hora.CalrolixInputFragment) receive the
 * timezone_with_dst reply ({"timezone": 5.5}) of a place picked on the form, text being the place
 * name: the form's timezone takes the offset as text ("5.5") and its place label shows the name,
 * on the main thread. A failed lookup leaves both unchanged.
 */
public final class BoundValue implements Callback<String>, ApiCallback {
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object text;

    public BoundValue(int kind, Object owner, boolean flag, Object text) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        GrahaChartViewModel viewModel = (GrahaChartViewModel) owner;
        // Only a successful reply is cached and posted, under the chart's own name.
        if (response.isSuccessful()) {
            viewModel.repository.insertAstroRow(String.valueOf(viewModel.profile.getId()), "horo_chart/" + text,
                    response.body(), viewModel.defaultPrefs.getString("pref_language", "en"));
            viewModel.result.postValue(new ApiResult(response.body()));
            viewModel.loading.postValue(true);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        GrahaChartViewModel viewModel = (GrahaChartViewModel) owner;
        viewModel.result.postValue(new ApiResult(t));
        viewModel.loading.postValue(true);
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
