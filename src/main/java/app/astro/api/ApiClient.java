package app.astro.api;

import app.network2.BasicAuthInterceptor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import request.RequestParams;

/**
 * Posts form fields to the astrology API (ApiConfig's address and Basic credentials, through
 * BasicAuthInterceptor, which also sends the language) and hands the reply to an ApiCallback on
 * OkHttp's thread: the OkHttp callback stores the reply text, or the error message, in result and
 * calls deliverResult. One call at a time per client.
 */
public class ApiClient {
    public String result;
    private ApiCallback callback;
    private int code;

    /** Posts to the API's address followed by "/" and the endpoint, e.g. "planets". */
    public void postEndpoint(ApiCallback callback, String endpoint, RequestParams params) {
        enqueue(callback, ApiConfig.getInstance().baseUrl + "/" + endpoint, params);
    }

    /** Posts to a full URL of the API. */
    public void enqueue(ApiCallback callback, String url, RequestParams params) {
        ApiConfig config = ApiConfig.getInstance();
        this.callback = callback;
        this.result = null;
        this.code = 0;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(config.userId, config.apiKey))
                .build();
        Request request = new Request.Builder().url(url).post(params.body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                code = response.code();
                result = response.body().string();
                deliverResult();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                result = e.getMessage();
                deliverResult();
            }
        });
    }

    /** The report on the planet's house, e.g. planetName "sun". */
    public void getGeneralHouseReport(String planetName, RequestParams params, ApiCallback callback) {
        postEndpoint(callback, "general_house_report/" + planetName, params);
    }

    /** The sub-periods of a yogini dasha; level 1 below the major dasha, 2 below that. */
    public void getSubYoginiDasha(RequestParams params, int level, String planet, ApiCallback callback) {
        postEndpoint(callback, "sub_yogini_dasha/" + planet + "?level=" + level, params);
    }

    /** The place's UTC offset in hours, daylight saving included, as {"timezone": 5.5}. */
    public void getTimezoneWithDst(RequestParams params, ApiCallback callback) {
        postEndpoint(callback, "timezone_with_dst", params);
    }

    /**
     * Hands result on: a 200 reply with a body to onSuccess, anything else (an error status, an
     * empty reply, no reply) to onFailure, with the status (0 when no reply came).
     */
    public void deliverResult() {
        ApiResponse response = new ApiResponse();
        response.message = result;
        response.code = code;
        if (code == 200 && result != null && !result.isEmpty()) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
    }
}
