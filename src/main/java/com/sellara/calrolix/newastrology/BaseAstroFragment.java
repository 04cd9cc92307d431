/*
 * Base for astrology screens that fetch chart data from the API. onCreate builds one request from
 * the saved profile and the ayanamsha preference. Subclasses then call callAPI with an endpoint
 * and a Handler. This fragment acts as the ApiCallback and turns each response into a Message on
 * that handler: what is 1 on success and 0 on failure, with the response message as obj. The
 * two-argument callAPI reuses the request built in onCreate, so onCreate must have completed for
 * that request to carry the profile.
 */
package com.sellara.calrolix.newastrology;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import request.RequestBuilder;
import request.RequestParams;

import java.util.Locale;

public abstract class BaseAstroFragment extends Fragment implements ApiCallback {

    private RequestParams requestBody;

    private ApiClient apiController;

    /**
     * Replaced on every callAPI call, so responses from an earlier call go to whichever handler
     * was passed last. It is null until the first call, and any callback arriving before then is
     * dropped.
     */
    private Handler handler;

    private AstroParentActivityModify parentActivity;

    private Profile itemProfile;

    public AstroParentActivityModify getParentActivity() {
        return parentActivity;
    }

    @Override
    public void onSuccess(ApiResponse message) {
        Message display = Message.obtain();
        display.what = 1;
        display.obj = message.message;
        if (handler != null) {
            handler.sendMessage(display);
        }
    }

    @Override
    public void onFailure(ApiResponse exception) {
        Message display = Message.obtain();
        display.what = 0;
        display.obj = exception.message;
        if (handler != null) {
            handler.sendMessage(display);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            parentActivity = (AstroParentActivityModify) getActivity();
            SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);
            itemProfile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            RequestBuilder builder = new RequestBuilder();
            // Each value is concatenated into a string, so a null object value would be sent as
            // the text null.
            builder.add("day",""+itemProfile.getBirthDate());
            builder.add("month",""+itemProfile.getBirthMonth());
            builder.add("year",""+itemProfile.getBirthYear());
            builder.add("hour",""+itemProfile.getBirthHour());
            builder.add("min",""+itemProfile.getBirthMin());
            builder.add("lat",""+itemProfile.getBirthLat());
            builder.add("lon",""+itemProfile.getBirthLon());
            builder.add("tzone",""+itemProfile.getBirthTimezone());
            builder.add("gender",""+itemProfile.getGender());
            builder.add("name",""+itemProfile.getName());
            // A missing preference defaults to LAHIRI. Spaces become underscores and letters are
            // upper-cased in the root locale, so a stored value such as sample type becomes
            // SAMPLE_TYPE.
            builder.add("ayanamsha",""+spref.getString("PREF_ASTRO_AYANAMSHA_TYPE","LAHIRI").replaceAll(" ","_").toUpperCase(Locale.ROOT));
            requestBody = builder.build();

            apiController = new ApiClient();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the request built in onCreate, making a new ApiClient for each call. If the retry also
     * throws, the exception reaches the caller.
     */
    public void callAPI(String endpoint, Handler mHandler) {
        handler = mHandler;
        try {
            apiController = new ApiClient();
            apiController.postEndpoint(this, endpoint, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
            // retry once with a fresh client
            apiController = new ApiClient();
            apiController.postEndpoint(this, endpoint, requestBody);
        }
    }

    /**
     * Same flow as the two-argument form, but posts the caller's request instead of the profile
     * request.
     */
    public void callAPI(String endpoint, Handler mHandler, RequestParams requestBody2) {
        handler = mHandler;
        try {
            apiController = new ApiClient();
            apiController.postEndpoint(this, endpoint, requestBody2);
        } catch (Exception e) {
            e.printStackTrace();
            // retry once with a fresh client
            apiController = new ApiClient();
            apiController.postEndpoint(this, endpoint, requestBody2);
        }
    }
}
