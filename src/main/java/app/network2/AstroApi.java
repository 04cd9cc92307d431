package app.network2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The astrology API (ApiClients.createAuthenticatedService: Basic credentials and language
 * header) and the app's order and message services (the other ApiClients builders). Every call
 * hands the reply text on as it came; bodies are RequestBodies' JSON or the caller's JSON text.
 */
public interface AstroApi {
    @POST("personalised_dashboard")
    Call<Object> getPersonalisedDashboard(@Body RequestBody body);

    @POST("elements")
    Call<String> getElements(@Body RequestBody body);

    @POST("chakras")
    Call<Object> getChakras(@Body RequestBody body);

    @POST("constitution")
    Call<Object> getConstitution(@Body RequestBody body);

    @POST("isht_dev")
    Call<Object> getIshtDev(@Body RequestBody body);

    /** The ashtakvarga of one planet key: sun ... saturn, ascendant. */
    @POST("planet_ashtak/{planet}")
    Call<String> getSollanixDetails(@Body RequestBody body, @Path("planet") String planet);

    @POST("jaimini_details")
    Call<String> getjaiminiDetails(@Body RequestBody body);

    @POST("planet_degrees")
    Call<String> getPlanetDegreeDetails(@Body RequestBody body);

    @POST("panchadha_maitri")
    Call<String> getPanchdhaDetails(@Body RequestBody body);

    @POST("favourable_points")
    Call<String> getFavPointDetails(@Body RequestBody body);

    /**
     * One numerology section of the name and birth date: numero_table, numero_report,
     * numero_fav_time, numero_place_vastu, numero_fasts_report, numero_fav_lord, numero_fav_mantra.
     */
    @POST("{section}")
    Call<String> getNumerologyDetails(@Body RequestBody body, @Path("section") String section);

    @POST("astro_details")
    Call<String> getAstroDetails(@Body RequestBody body);

    @POST("benefic_gemstones")
    Call<String> getBeneficGemDetails(@Body RequestBody body);

    @POST("aprakashiya_graha")
    Call<String> getAprakashiyGrahaDetails(@Body RequestBody body);

    @POST("horo_chart/{chartId}")
    Call<String> getHoroChartDetails(@Body RequestBody body, @Path("chartId") String chartId);

    @POST("bhav_madhya")
    Call<String> getHouseCuspDetails(@Body RequestBody body);

    /** The rudraksha suggested for the birth data: name, img_url, recommend, detail. */
    @POST("rudraksha_suggestion")
    Call<String> getRudrakshaSuggestion(@Body RequestBody body);

    /** The sarvashtakavarga: points per sign and planet with their totals. */
    @POST("sarvashtak")
    Call<String> getSarvashtakDetails(@Body RequestBody body);

    @POST("kalsarpa_details")
    Call<String> getKaalSarpDoshaDetails(@Body RequestBody body);

    @POST("birth_details")
    Call<String> getBirthDetails(@Body RequestBody body);

    @POST("basic_panchang")
    Call<String> getBasicPanchangDetails(@Body RequestBody body);

    @POST("varshaphal_year_chart")
    Call<String> getVarshaphalYearChart(@Body RequestBody body);

    @POST("varshaphal_harsha_bala")
    Call<String> getVarshaphalHarshaBala(@Body RequestBody body);

    @POST("varshaphal_panchavargeeya_bala")
    Call<String> getPanchavargeeyaBala(@Body RequestBody body);

    @POST("varshaphal_saham_points")
    Call<String> getVarshaphalSahamBala(@Body RequestBody body);

    @POST("varshaphal_details")
    Call<String> getVarshaphalDetails(@Body RequestBody body);

    @POST("varshaphal_month_chart")
    Call<String> getVarshaphalMonthChart(@Body RequestBody body);

    @POST("varshaphal_planets")
    Call<String> getVarshaphalPlanetDetails(@Body RequestBody body);

    /** The app's message service; the JSON's "mode" names the request (CONTACT_US, ...). */
    @POST("vr")
    Call<String> callVR(@Body String json);

    /** The orders lambda: APP_ORDER_CREATE / APP_ORDER_UPDATE in the JSON's "mode". */
    @POST("orders")
    Call<String> callCreateOrder(@Body String json);

    @POST("paytm-token")
    Call<String> callPaytmToken(@Body String json);
}
