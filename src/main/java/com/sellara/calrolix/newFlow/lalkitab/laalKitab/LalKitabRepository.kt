/*
 * Fetches Lal Kitab chart data from remote endpoints through the injected client, substituting one
 * fixed birth request whenever the caller passes null. The year chart goes through baseUrlLambda
 * and returns the decoded response directly, so its errors reach the caller. The debt, house,
 * planet and remedies fetches go through astrologyBaseUrl and unwrap the response body, giving
 * null instead of data on failure. No state is shared besides the client, so the calls may run in
 * any order, but each is suspending and must run inside a coroutine.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LaalKitabPlanetApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalKitabHouseApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabDebtApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.LalkitabLalkitabRemediesApiResponse
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.laalKitabModel.VedicYearChartApiResponse
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

class LalKitabRepository(
    private val apiService: RetroApiClient
) {


    /**
     * The result is not nullable, so a failed request or decoding error is thrown to the caller
     * rather than turned into null.
     */
    suspend fun fetchLalKitabYearChartData(
        request: VarshaphalRequest?
    ): VedicYearChartApiResponse {

        // The caller's request is copied with chart_id forced to "lalkitab_horoscope", so any
        // other value the caller set is replaced. The fixed request carries the same type.
        val finalRequest = request?.copy(
            chart_id = "lalkitab_horoscope"
        ) ?: VarshaphalRequest(
            day = 25,
            hour = 8,
            lat = 28.6139391,
            lon = 77.2090212,
            min = 45,
            month = 9,
            tzone = 5.5,
            year = 1993,
            place = "New Delhi, Delhi, India",
            varshaphal_year = "2025",
            chart_id = "lalkitab_horoscope"
        )

        return apiService.baseUrlLambda.getVarshaphalYearChart(finalRequest)
    }

    /**
     * Unlike the year chart, the caller's request is sent unchanged here, with no chart_id
     * override.
     */
    suspend fun fetchLalkitabDebtData(request: VarshaphalRequest?): List<LalkitabDebtApiResponse>? {
        // The remote call runs before the try below, so a network or serialization exception
        // thrown here propagates; only reading the body is guarded.
        val response = apiService.astrologyBaseUrl.getlalkitabDebtData(request = request ?: VarshaphalRequest(
            day = 25,
            hour = 8,
            lat = 28.6139391,
            lon = 77.20902120000005,
            min = 45,
            month = 9,
            tzone = 5.5,
            year = 1993,
            place = "New Delhi, Delhi, India",
            varshaphal_year = "2025"))
        // With a Retrofit Response, body() yields null for a non-success HTTP status. So a failed
        // status and a caught exception both give the caller the same null.
        return try {
            response.body()
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Same flow as the debt fetch: fixed request on null, unwrapped body, null on failure.
     */
    suspend fun fetchLalkitabHouseData(request: VarshaphalRequest?): List<LalKitabHouseApiResponse>? {
        val response = apiService.astrologyBaseUrl.getlalkitabHouseData(request = request ?: VarshaphalRequest(
            day = 25,
            hour = 8,
            lat = 28.6139391,
            lon = 77.20902120000005,
            min = 45,
            month = 9,
            tzone = 5.5,
            year = 1993,
            place = "New Delhi, Delhi, India",
            varshaphal_year = "2025"))
        return try {
            response.body()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same flow as the debt fetch, returning the planet list.
     */
    suspend fun fetchLalkitabPlanetData(request: VarshaphalRequest?): List<LaalKitabPlanetApiResponse>? {
        val response = apiService.astrologyBaseUrl.getlalkitabPlanetData(request = request ?: VarshaphalRequest(
            day = 25,
            hour = 8,
            lat = 28.6139391,
            lon = 77.20902120000005,
            min = 45,
            month = 9,
            tzone = 5.5,
            year = 1993,
            place = "New Delhi, Delhi, India",
            varshaphal_year = "2025"))
        return try {
            response.body()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null planet is sent as the id "sun", so passing null still returns remedies for that
     * planet instead of failing.
     */
    suspend fun fetchLalkitabRemediesData(request: VarshaphalRequest?, planet: String?): LalkitabLalkitabRemediesApiResponse? {
        val response = apiService.astrologyBaseUrl.getlalkitabRemidiesData(request = request ?: VarshaphalRequest(
            day = 25,
            hour = 8,
            lat = 28.6139391,
            lon = 77.20902120000005,
            min = 45,
            month = 9,
            tzone = 5.5,
            year = 1993,
            place = "New Delhi, Delhi, India",
            varshaphal_year = "2025"), id = planet ?: "sun")
        return try {
            response.body()
        } catch (e: Exception) {
            null
        }
    }

}
