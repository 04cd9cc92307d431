/*
 * Holds shared state for the yearly-chart screens: a profile LiveData mapped to three year
 * choices, the chosen year, and seven result LiveData, each filled by its own network request.
 * selectYear, or refreshApi with the remembered year, fires all seven requests. Each request
 * method rereads the stored profile, cancels the earlier call of its kind through replaceCall,
 * enqueues the new call and posts an ApiResult with the body or an error. All seven share
 * isDataLoad, posting false on start and true on finish, so it reads true once any single request
 * ends. yearSelectionData changes only when setSelectedProfile posts a profile.
 */
package com.sellara.calrolix.newFlow.varshphal.viewmodel;

import app.api.ApiResult;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.network2.AstroApi;
import app.network2.ApiClients;
import app.network2.RequestBodies;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VarshphalSharedViewModel extends AndroidViewModel {

    // --- LiveData for API Responses ---
    private final LiveData<YearSelectionData> yearSelectionData;
    private MutableLiveData<Profile> itemProfileMutableLiveData = new MutableLiveData<>();
    /**
     * Written only by selectYear. refreshApi reads it, so calling refreshApi before any year was
     * chosen sends a null year to every request.
     */
    private final MutableLiveData<String> selectedYear = new MutableLiveData<>();
    private MutableLiveData<ApiResult> varshphalDetailsresponseData = new MutableLiveData<>();
    private MutableLiveData<ApiResult> varshphalYearResponseData = new MutableLiveData<>();
    /**
     * false while requests are in flight and true after a request finishes. It is shared by all
     * seven request methods, so it does not track each one separately.
     */
    private MutableLiveData<Boolean> isDataLoad = new MutableLiveData<>();
    private MutableLiveData<ApiResult> sahamPointResponseData = new MutableLiveData<>();
    private MutableLiveData<ApiResult> harshaBalaResponseData = new MutableLiveData<>();
    private MutableLiveData<ApiResult> panchvargiyaBalaResponseData = new MutableLiveData<>();
    private MutableLiveData<ApiResult> varshphalMonthResponseData = new MutableLiveData<>();
    private MutableLiveData<ApiResult> varshphalPlanetResponseData = new MutableLiveData<>();

    // --- Latest request of each kind ---
    private Call<String> varshphalDetailsCall;
    private Call<String> varshphalYearCall;
    private Call<String> sahamPointCall;
    private Call<String> harshaBalaCall;
    private Call<String> panchvargiyaBalaCall;
    private Call<String> varshphalMonthCall;
    private Call<String> varshphalPlanetCall;

    // --- Other fields ---
    private SharedPreferences preferences;

    public VarshphalSharedViewModel(@NonNull Application application) {
        super(application);
        preferences = PreferenceManager.getDefaultSharedPreferences(application);

        // This transformation watches for changes to the profile and triggers the calculation.
        this.yearSelectionData = Transformations.map(itemProfileMutableLiveData, this::buildYearSelection);
    }

    // --- Public Getters for LiveData ---

    // Exposes the final calculated UI data to the Fragment
    public LiveData<YearSelectionData> getYearSelectionData() {
        return yearSelectionData;
    }

    public LiveData<String> getSelectedYear() {
        return selectedYear;
    }

    public LiveData<Profile> getItemProfile() {
        return itemProfileMutableLiveData;
    }

    // --- API response LiveData getters ---
    public LiveData<ApiResult> getVarshphalDetailsResponse() { return varshphalDetailsresponseData; }
    public LiveData<ApiResult> getVarshphalYearResponse() { return varshphalYearResponseData; }
    public LiveData<Boolean> isDataLoad() { return isDataLoad; }
    public LiveData<ApiResult> getSahamPointResponse() { return sahamPointResponseData; }
    public LiveData<ApiResult> getHarshaBalaResponse() { return harshaBalaResponseData; }
    public LiveData<ApiResult> getPanchvargiyaBalaResponse() { return panchvargiyaBalaResponseData; }
    public LiveData<ApiResult> getVarshphalMonthResponse() { return varshphalMonthResponseData; }
    public LiveData<ApiResult> getVarshphalPlanetResponse() { return varshphalPlanetResponseData; }

    // --- Public Methods to Trigger Actions ---

    public void refreshApi() {
        // Unlike selectYear, this neither checks the profile for null nor sets isDataLoad
        // synchronously. Each request method posts false itself and rereads the profile, so the
        // profile loaded here is passed in but replaced inside each method.
        Profile profile = CommonFunction.Companion.getProfileFromPrefs(getApplication());
        setVarshphalDetailsCallApi(profile,selectedYear.getValue());
        setCallVarshphalYearApi(profile,selectedYear.getValue());
        setVarshphalPlanetCallApi(profile,selectedYear.getValue());
        setVarshphalMonthCallApi(profile,selectedYear.getValue());
        setPanchvargiyaBalaCallApi(profile,selectedYear.getValue());
        setHarshaBalaCallApi(profile,selectedYear.getValue());
        setSahamPointCallApi(profile,selectedYear.getValue());
    }

    public void selectYear(String year) {
        // Remember the selected year, then reload all charts for it.
        selectedYear.setValue(year);
        Profile profile = CommonFunction.Companion.getProfileFromPrefs(getApplication());
        // With no stored profile the year is still remembered, but no request is sent and
        // isDataLoad is left unchanged.
        if(profile!=null){
            // setValue updates observers at once and must run on the main thread, so the flag is
            // already false before the request methods' own postValue(false) calls arrive.
            isDataLoad.setValue(false); // loading started
            setVarshphalDetailsCallApi(profile, year);
            setCallVarshphalYearApi(profile, year);
            setVarshphalPlanetCallApi(profile, year);
            setVarshphalMonthCallApi(profile, year);
            setPanchvargiyaBalaCallApi(profile, year);
            setHarshaBalaCallApi(profile, year);
            setSahamPointCallApi(profile, year);
        }
    }

    // --- Private Helper Methods ---

    private Call<String> replaceCall(Call<String> previous, Call<String> next) {
        // Cancelling makes the old call's onFailure see isCanceled and return. Returning next lets
        // the caller assign the field and enqueue in one expression. previous is null on the first
        // request of each kind.
        if (previous != null) previous.cancel();
        return next;
    }

    /**
     * Builds three consecutive one-year spans, starting either at the birth year or one year
     * before the current year. displayYears and valueYears stay index-aligned, so picker index i
     * maps to the start year of label i.
     */
    private YearSelectionData buildYearSelection(Profile profile) {
        if (profile == null) return null; // No profile yet

        String[] yearArray;
        String[] yearPickerList;
        // Taken from the device clock in its default time zone, so the window moves forward when
        // the year turns.
        int calendarYear = Calendar.getInstance().get(Calendar.YEAR);

        // For a birth year B not before the current year, the labels are "B - B+1", "B+1 - B+2"
        // and "B+2 - B+3", with values B, B+1 and B+2.
        if (profile.getBirthYear() >= calendarYear) {
            String yearOne = profile.getBirthYear() + " - " + (profile.getBirthYear() + 1);
            String yearTwo = (profile.getBirthYear() + 1) + " - " + (profile.getBirthYear() + 2);
            String yearThree = (profile.getBirthYear() + 2) + " - " + (profile.getBirthYear() + 3);

            yearPickerList = new String[]{String.valueOf(profile.getBirthYear()), String.valueOf(profile.getBirthYear() + 1), String.valueOf(profile.getBirthYear() + 2)};
            yearArray = new String[]{yearOne, yearTwo, yearThree};
        } else {
            String yearOne = (calendarYear - 1) + " - " + calendarYear;
            String yearTwo = calendarYear + " - " + (calendarYear + 1);
            String yearThree = (calendarYear + 1) + " - " + (calendarYear + 2);

            yearPickerList = new String[]{String.valueOf(calendarYear - 1), String.valueOf(calendarYear), String.valueOf(calendarYear + 1)};
            yearArray = new String[]{yearOne, yearTwo, yearThree};
        }

        // The saved picker position is reused. With none saved, the default 2 selects the last
        // span, B+2 or Y+1.
        int initialIndex = preferences.getInt("VARSHPHALYEARPOSITION", 2);
        return new YearSelectionData(yearArray, yearPickerList, initialIndex);
    }

    /**
     * The profile argument is overwritten with the stored profile, so the caller's value is not
     * used. Only this request method checks for null: it then posts an ApiResult wrapping an empty
     * Throwable and ends loading without sending anything.
     */
    public void setCallVarshphalYearApi(Profile profile, String selectedyear){
        isDataLoad.postValue(false);

        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        if (profile==null){
            try {
                varshphalYearResponseData.postValue(new ApiResult(new Throwable()));
                isDataLoad.postValue(true);
            } catch(Exception ignored){}
            return;
        }

        // A new authenticated service is created on every request rather than kept in a field.
        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);
        (varshphalYearCall = replaceCall(varshphalYearCall, apiService.getVarshaphalYearChart(RequestBodies.buildVarshaphalBody(profile, selectedyear)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit counts 2xx codes as successful. Any other code becomes a Throwable with
                // the message "HTTP " plus the code; a 404, for example, posts "HTTP 404". Both
                // branches end loading.
                if (response.isSuccessful()) {
                    ApiResult resultTest=new ApiResult(response.body());
                    varshphalYearResponseData.postValue(resultTest);
                    isDataLoad.postValue(true);
                } else {
                    varshphalYearResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A call cancelled by replaceCall posts nothing here, so a replaced request
                // reports neither an error nor the end of loading.
                if (call.isCanceled()) return;
                varshphalYearResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
    /**
     * Same flow as setCallVarshphalYearApi for the harsha bala result, but without the
     * null-profile check: the stored profile goes to buildVarshaphalBody whatever it is.
     */
    public void setHarshaBalaCallApi(Profile profile, String year) {
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (harshaBalaCall = replaceCall(harshaBalaCall, apiService.getVarshaphalHarshaBala(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx responses post "HTTP " plus the code as the error, matching the other
                // request methods.
                if (response.isSuccessful()){
                    harshaBalaResponseData.postValue(new ApiResult(response.body()));
                    isDataLoad.postValue(true);
                } else {
                    harshaBalaResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                harshaBalaResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
    /**
     * Same cancel-and-enqueue flow for the panchvargiya bala result. The profile parameter is
     * replaced by the stored one and is not null-checked.
     */
    public void setPanchvargiyaBalaCallApi(Profile profile, String year) {
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (panchvargiyaBalaCall = replaceCall(panchvargiyaBalaCall, apiService.getPanchavargeeyaBala(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    panchvargiyaBalaResponseData.postValue(new ApiResult(response.body()));
                    isDataLoad.postValue(true);
                } else {
                    panchvargiyaBalaResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                panchvargiyaBalaResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }

    /**
     * Same flow for the saham point result, fetched through getVarshaphalSahamBala. The profile
     * comes from preferences, not from the argument.
     */
    public void setSahamPointCallApi(Profile profile, String year) {
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (sahamPointCall = replaceCall(sahamPointCall, apiService.getVarshaphalSahamBala(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    sahamPointResponseData.postValue(new ApiResult(response.body()));
                    isDataLoad.postValue(true);
                } else {
                    sahamPointResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                sahamPointResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
    /**
     * postValue lets this run from any thread. The posted profile reaches buildYearSelection
     * through the map only while yearSelectionData is observed, and a null profile yields null
     * choices.
     */
    public void setSelectedProfile() {
        itemProfileMutableLiveData.postValue(CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext));
    }

    /**
     * Same flow for the details result. The year is passed through unchanged, so a null year from
     * refreshApi goes into the request body.
     */
    public void setVarshphalDetailsCallApi(Profile profile, String year) {
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        // API call with a request body built from profile and year
        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (varshphalDetailsCall = replaceCall(varshphalDetailsCall, apiService.getVarshaphalDetails(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    ApiResult resultTest = new ApiResult(response.body());
                    varshphalDetailsresponseData.postValue(resultTest);
                    isDataLoad.postValue(true);
                } else {
                    varshphalDetailsresponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                varshphalDetailsresponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
    /**
     * Same flow for the month chart result. Its cancelled-call check and error mapping match the
     * other request methods.
     */
    public void setVarshphalMonthCallApi(Profile profile, String year){
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (varshphalMonthCall = replaceCall(varshphalMonthCall, apiService.getVarshaphalMonthChart(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    ApiResult resultTest=new ApiResult(response.body());
                    varshphalMonthResponseData.postValue(resultTest);
                    isDataLoad.postValue(true);
                } else {
                    varshphalMonthResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                varshphalMonthResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
    /**
     * Same flow for the planet details result. As with the others, its finishing callback sets
     * isDataLoad true whether or not the remaining requests are done.
     */
    public void setVarshphalPlanetCallApi(Profile profile, String year) {
        isDataLoad.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        // API call with a request body built from profile and year
        AstroApi apiService = ApiClients.createAuthenticatedService();
        SharedPreferences Shared = android.preference.PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);

        (varshphalPlanetCall = replaceCall(varshphalPlanetCall, apiService.getVarshaphalPlanetDetails(RequestBodies.buildVarshaphalBody(profile, year)))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    varshphalPlanetResponseData.postValue(new ApiResult(response.body()));
                    isDataLoad.postValue(true);
                } else {
                    varshphalPlanetResponseData.postValue(new ApiResult(new Throwable("HTTP " + response.code())));
                    isDataLoad.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call.isCanceled()) return;
                varshphalPlanetResponseData.postValue(new ApiResult(t));
                isDataLoad.postValue(true);
            }
        });
    }
}
