/*
 * Wraps an astrologer detail page as a composable function object. The constructor captures one
 * birth profile, and invoke renders screen.AstrologerDetailScreenPage inside a Scaffold. The
 * astrologer id and the selected profile name are read from the screen object on each composition.
 * Every birth field comes from the constructor.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import theme.LocalDynamicColors

class AstrologerDetailContent(
    private val screen: AstrologerDetailScreen,
    private val profileId: Int,
    private val profileName: String,
    private val profileGender: String,
    private val profileBirthDate: Int,
    private val profileBirthMonth: Int,
    private val profileBirthYear: Int,
    private val profileBirthHour: Int,
    private val profileBirthMin: Int,
    private val profileBirthLat: Double,
    private val profileBirthLon: Double,
    private val profileBirthPlace: String,
    private val profileBirthTimezone: Double,
    private val profileBirthCountry: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered here, this controller survives recomposition but is new each time this
        // content enters composition.
        val navController = rememberNavController()
        val dynamicColors = LocalDynamicColors.current

        // The background is applied before the inner padding, so the color fills the whole area
        // while the page is inset; profileBirthHour maps to time24Hr and profileBirthDate to
        // dobDay.
        Scaffold { innerPadding ->
            screen.AstrologerDetailScreenPage(
                modifier = Modifier
                    .fillMaxSize()
                    .background(dynamicColors.background)
                    .padding(innerPadding),
                navController = navController,
                selectedProfileName = screen.selectedProfileName,
                astroId = screen.astrologerId,
                profileId = profileId,
                profileName = profileName,
                profileGender = profileGender,
                dobDay = profileBirthDate,
                dobMonth = profileBirthMonth,
                dobYear = profileBirthYear,
                time24Hr = profileBirthHour,
                minutes = profileBirthMin,
                birthLatitude = profileBirthLat,
                birthLongitude = profileBirthLon,
                birthPlace = profileBirthPlace,
                timeZoneOffset = profileBirthTimezone,
                birthCountry = profileBirthCountry
            )
        }
    }
}
