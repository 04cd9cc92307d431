package binding;

import app.api.ApiResult;
import app.astro.util.GrahaChartViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback bound to a value it hands on with the reply; kind picks the role. Kind 12 is the
 * divisional chart reply of GrahaChartViewModel.fetchHoroChart: owner is the view model and text
 * the chart name ("D1", "D9", ...), so concurrent requests for different charts keep their names.
 */
public final class BoundValue implements Callback<String> {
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
            viewModel.unusedResult.postValue(new ApiResult(response.body()));
            viewModel.loading.postValue(true);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        GrahaChartViewModel viewModel = (GrahaChartViewModel) owner;
        viewModel.unusedResult.postValue(new ApiResult(t));
        viewModel.loading.postValue(true);
    }
}
