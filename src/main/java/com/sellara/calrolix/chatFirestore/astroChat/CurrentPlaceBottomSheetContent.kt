/*
 * Renders a bottom sheet where the user picks a current place and submits it. Tapping the field
 * starts PlaceSelectionActivity through the caller's result launcher. This class only reads the
 * shared place, coordinate, timezone and country states and never writes them, so other code must
 * fill them before Submit can pass its checks. Submit validates those states, copies them into the
 * view model's selected profile and calls onSubmit. The close icon goes through hideSheetAndExit,
 * which resets the suppress flag, starts hiding the sheet and ends the flow.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sellara.calrolix.chatFirestore.astroChat

import theme.DynamicColors
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.utils.PlaceSelectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Holds the states and callbacks the sheet needs. The caller owns every MutableState, so changes
 * made elsewhere show up here on the next recomposition.
 */
class CurrentPlaceBottomSheetContent(
    private val dynamicColors: DynamicColors,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val selectedPlace: MutableState<String>,
    private val selectedPlaceLat: MutableState<String>,
    private val selectedPlaceLon: MutableState<String>,
    private val viewModel: AstroDetailViewModel,
    private val onSubmit: () -> Unit,
    private val suppressAutoHideSheets: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val onFlowExit: () -> Unit,
    private val isTimeZoneSet: MutableState<Boolean>,
    private val selectedPlaceTzone: MutableState<String>,
    private val selectedCountryName: MutableState<String>
) {
    /**
     * An extension member, so it can only be called inside a ColumnScope, such as a sheet's
     * content lambda. Reading each state's value during composition subscribes this content to
     * that state, so it recomposes when the state changes.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(dynamicColors.backgroundColor)
                .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title uses the same string resource as the field's hint when no place is
                // selected.
                Text(
                    text = stringResource(2132018814),
                    color = dynamicColors.textColor,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(2131296280)),
                    textAlign = TextAlign.Left
                )
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "Cancel",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Closing leaves the place states as they are; only the flag, the
                            // sheet and the flow are affected.
                            hideSheetAndExit(
                                suppressAutoHideSheets = suppressAutoHideSheets,
                                coroutineScope = coroutineScope,
                                onFlowExit = onFlowExit,
                                bottomSheetState = bottomSheetState
                            )
                        },
                    tint = dynamicColors.textColor
                )
            }

            Spacer(Modifier.height(24.dp))

            // Tapping the field opens the place picker
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(12.dp))
                    .background(dynamicColors.cardColor)
                    .clickable {
                        // The launch call returns at once; the picked place comes back through the
                        // callback that was registered with this launcher, not here.
                        launchPlaceSelection(
                            context = context,
                            launcher = launcher
                        )
                    }
                    .padding(16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Shows the hint while selectedPlace is empty and the chosen place name once it is
                // set.
                Text(
                    text = if (selectedPlace.value.isEmpty()) stringResource(2132018814) else selectedPlace.value,
                    modifier = Modifier.fillMaxWidth(),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296277)),
                    textAlign = TextAlign.Start
                )
            }

            Spacer(Modifier.height(24.dp))

            // The enabled check covers only place, latitude and longitude. It ignores
            // isTimeZoneSet, so the button can be active while the timezone lookup is still
            // pending, and the click handler has to catch that case.
            Button(
                onClick = {
                    Log.d("PLACE_DETECT", "CurrentPlaceBottomSheet: " + isTimeZoneSet.value)
                    if (selectedPlace.value.isEmpty() || selectedPlaceLat.value == "" || selectedPlaceLon.value == ""|| !isTimeZoneSet.value) {
                        Toast.makeText(context, context.getString(R.string.please_enter_valid_place_details), Toast.LENGTH_SHORT).show()
                    } else {

                        // The account is looked up through the application context. If no account
                        // is found, the click ends with no toast and no submit.
                        val acct = GoogleSignIn.getLastSignedInAccount(AnalyticsApplication.appContext)
                        if (acct != null) {
                            val mSelectedPlaceTZone = selectedPlaceTzone.value ?: "0.0"

                            // Only the location fields come from the shared states; every other
                            // argument is a literal that is passed unchanged.
                            viewModel.setSelectedProfile(
                                id = 1,
                                name = "unknown",
                                gender = "1",
                                birthDate = 1,
                                birthMonth = 1,
                                birthYear = 1,
                                birthHour = 1,
                                birthMin = 1,
                                birthLat = selectedPlaceLat.value,
                                birthLon = selectedPlaceLon.value,
                                birthPlace = selectedPlace.value,
                                birthTimezone = mSelectedPlaceTZone,
                                birthCountry = selectedCountryName.value
                            )

                            Log.d("LOGIN", "User logged in: ${acct.displayName}")

                            // Runs after setSelectedProfile, so the caller already sees the
                            // updated profile. The sheet itself is not hidden here.
                            onSubmit()
                        }


                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = selectedPlace.value.isNotEmpty()
                        && selectedPlaceLat.value != ""
                        && selectedPlaceLon.value != "",
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = dynamicColors.buttonColor,
                    contentColor = Color.White,
                    disabledContainerColor = dynamicColors.buttonColor.copy(alpha = 0.2f),
                    disabledContentColor = Color.Gray.copy(alpha = 0.3f)
                )
            ) {
                Text(text = "Submit", color = Color.White)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so that callers holding only a context and a launcher can open the
         * picker without an instance.
         */
        fun launchPlaceSelection(
            context: Context,
            launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
        ) {
            val intent = Intent(context, PlaceSelectionActivity::class.java)
            launcher.launch(intent)
        }

        /**
         * The order is: reset the flag, start the hide, then exit. onFlowExit runs right away and
         * does not wait for the hide animation to finish.
         */
        fun hideSheetAndExit(
            suppressAutoHideSheets: MutableState<Boolean>,
            coroutineScope: CoroutineScope,
            onFlowExit: () -> Unit,
            bottomSheetState: SheetState
        ) {
            // Reset before the hide begins, so any code that reads the flag while the sheet is
            // hiding sees false.
            suppressAutoHideSheets.value = false
            // SheetState.hide suspends, so it runs in the supplied scope; launch returns
            // immediately.
            coroutineScope.launch { bottomSheetState.hide() }
            onFlowExit()
        }
    }
}
