/*
 * Builds the astrologer chat screen and hands it its dependencies. On every composition it sets
 * the system bar color from the current dynamic theme. It gets a ChattingViewModel built on
 * RetroApiClient. It reads the selected place, latitude, longitude and time zone from the screen's
 * state holders and passes them to ChattingScreenPage. The callback it passes along writes edited
 * place details back into those same holders, so the values read here stay in step with the page's
 * edits.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import theme.DynamicColors
import theme.LocalDynamicColors

class ChattingScreenContent(
    private val screen: ChattingScreen,
    private val chatSessionId: String?,
    private val chatSessionHistoryLoad: Boolean,
    private val chatSessionHistoryLoading: Boolean,
) {
    @Composable
    operator fun invoke() {
        val colors = LocalDynamicColors.current
        val themeState = rememberSystemUiController()
        // Apply the system bar color on each composition; the callback is recreated when the controller or colors change
        val applyColors = remember(themeState, colors) {
            { applySystemBarColor(themeState, colors) }
        }
        SideEffect(applyColors)

        // The factory lambda runs only when the current ViewModel owner has no ChattingViewModel
        // yet, so later recompositions reuse the same instance.
        val vm: ChattingViewModel = viewModel { createChattingViewModel() }

        val navController = rememberNavController()
        // A null session id is passed on as an empty string.
        val sessionId = chatSessionId ?: ""
        val markwon = screen.markwon
        val type = screen.selectedAstrologerType
        // Reading these state values during composition subscribes this function to them, so a
        // write from onPlaceDetailsUpdate triggers a recomposition with the new coordinates.
        val place = screen.selectedPlace.value
        val lat = screen.selectedPlaceLat.doubleValue
        val lon = screen.selectedPlaceLon.doubleValue
        val tz = screen.selectedPlaceTzone.doubleValue

        // Keyed on screen, so the page gets the same lambda instance across recompositions unless
        // the screen object changes.
        val onPlaceDetailsUpdate: (String, Double, Double, Double) -> Unit = remember(screen) {
            { place: String, lat: Double, lon: Double, tzone: Double ->
                screen.selectedPlace.value = place
                screen.selectedPlaceLat.doubleValue = lat
                screen.selectedPlaceLon.doubleValue = lon
                screen.selectedPlaceTzone.doubleValue = tzone
                Log.d("TimeZone_LOG", "Updated TimeZone: $tzone")
            }
        }

        screen.ChattingScreenPage(
            modifier = Modifier,
            navController = navController,
            viewModel = vm,
            chatSessionId = sessionId,
            chatSessionHistoryLoad = chatSessionHistoryLoad,
            chatSessionHistoryLoading = chatSessionHistoryLoading,
            markwon = markwon,
            selectedAstrologerType = type,
            initialPlace = place,
            lat = lat,
            lon = lon,
            tzone = tz,
            onPlaceDetailsUpdate = onPlaceDetailsUpdate
        )
    }

    private companion object {
        fun applySystemBarColor(controller: SystemUiController, colors: DynamicColors) {
            // The second argument is darkIcons; false asks for light status and navigation bar
            // icons.
            controller.setSystemBarsColor(colors.systemBarColor, false)
        }
        /**
         * The API client object is injected here, so every ChattingViewModel created through this
         * factory talks to RetroApiClient.
         */
        fun createChattingViewModel(): ChattingViewModel =
            ChattingViewModel(RetroApiClient)
    }
}
