/*
 * An activity that reads a birth profile and an astrologer id from its launching intent and shows
 * a Compose detail page for that astrologer. The extras become composable parameters. A keyed
 * effect gives them to a shared view model, whose profile, review, loading and session flows are
 * collected as state. Flow flags, profile slots and sheet states are remembered once in the page.
 * The header item, three bottom sheets and the session navigation effect all read and write these
 * same objects, so a flag one of them sets changes what the others show.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import theme.AppTheme
import theme.LocalDynamicColors
import com.sellara.calrolix.R
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity

import android.app.Activity
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import kotlinx.coroutines.launch
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Only the selected profile name and astrologer id are kept as fields. The other extras are locals
 * that the setContent lambda captures.
 */
class AstrologerDetailScreen: AllInOneActivity() {
    var selectedProfileName: String ? = null
    /**
     * Stays at -1 when the extra is absent. The lookup by id at 151 then finds nothing unless some
     * astrologer has id -1, so the page gets a null astrologer.
     */
    var astrologerId: Int = -1

    /**
     * This annotation is a lint contract, not a runtime check, so the activity must only be
     * started on API 26 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the key is missing, and the null is passed on
        // unchanged.
        selectedProfileName = intent.getStringExtra("SELECTED_PROFILE_NAME")
        astrologerId = intent.getIntExtra("ASTROLOGER_ID", -1)
        val profileId = intent.getIntExtra("PROFILE_ID", -1)
        val profileName = intent.getStringExtra("PROFILE_NAME")
        val profileGender = intent.getStringExtra("PROFILE_GENDER")
        // The birth fields default to 0 when missing. A missing hour and minute therefore give 0
        // and 0, which cannot be told apart from a real midnight birth, and a missing day or month
        // gives 0, which is not a real day or month.
        val profileBirthDate = intent.getIntExtra("PROFILE_BIRTH_DATE", 0)
        val profileBirthMonth = intent.getIntExtra("PROFILE_BIRTH_MONTH", 0)
        val profileBirthYear = intent.getIntExtra("PROFILE_BIRTH_YEAR", 0)
        val profileBirthHour = intent.getIntExtra("PROFILE_BIRTH_HOUR", 0)
        val profileBirthMin = intent.getIntExtra("PROFILE_BIRTH_MIN", 0)
        // Coordinates and the timezone offset default to 0.0 when absent.
        val profileBirthLat = intent.getDoubleExtra("PROFILE_BIRTH_LAT", 0.0)
        val profileBirthLon = intent.getDoubleExtra("PROFILE_BIRTH_LON", 0.0)
        val profileBirthPlace =  intent.getStringExtra("PROFILE_BIRTH_PLACE")
        val profileBirthTimezone = intent.getDoubleExtra("PROFILE_BIRTH_TIMEZONE", 0.0)
        val profileBirthCountry =  intent.getStringExtra("PROFILE_BIRTH_COUNTRY")

        // The lambda captures the locals above, so every recomposition passes the same values that
        // were read in onCreate.
        setContent {
            AppTheme {
                AstrologerDetailScreenPage(
                    modifier = Modifier,
                    navController = rememberNavController(),
                    selectedProfileName = selectedProfileName,
                    astroId = astrologerId,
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

    /**
     * Both opt-ins are needed because the page uses the material3 ModalBottomSheet and the
     * material ModalBottomSheetLayout together.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
    @Composable
    fun AstrologerDetailScreenPage(
        modifier: Modifier,
        navController: NavController,
        selectedProfileName: String?,
        astroId: Int,
        profileId: Int,
        profileName: String?,
        profileGender: String?,
        dobDay: Int,
        dobMonth: Int,
        dobYear: Int,
        time24Hr: Int,
        minutes: Int,
        birthLatitude: Double,
        birthLongitude: Double,
        birthPlace: String?,
        timeZoneOffset: Double,
        birthCountry: String?,
    ) {
        // viewModel() returns the instance already stored for this activity if there is one. The
        // factory therefore runs only on first creation, and the same instance outlives
        // recomposition and configuration changes.
        val viewModel: AstroDetailViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    // The view model is built from RetroApiClient and that client's baseUrlLambda.
                    AstroDetailViewModel(
                        RetroApiClient,
                        RetroApiClient.baseUrlLambda
                    )
                }
            }
        )
        val colors = LocalDynamicColors.current

        val astroProfilesResponse by viewModel.astroProfile.collectAsState()
        // This is recomputed on every recomposition by scanning the list for an id equal to
        // astroId. It is null while the response is null, while the list is empty, or when no id
        // matches. Every item below therefore takes a nullable astrologer.
        val selectedAstrologer = astroProfilesResponse?.response?.find { it.id == astroId }

        val reviewsResponse by viewModel.astroReviews.collectAsState()
        // A null response or a null field becomes an empty list, so the content item never
        // receives null.
        val reviewsList = reviewsResponse?.response ?: listOf()
        val isLoading by viewModel.isLoading.collectAsState()

        // The State object is kept as well as its value. The navigation effect gets the State, so
        // it can read the latest id, while the delegated value serves as the effect key.
        val sessionIdState = viewModel.sessionId.collectAsState()
        val sessionId by sessionIdState
        val context = LocalContext.current
        val composeScope = rememberCoroutineScope()
        // This is read synchronously on each recomposition and is null when no Google account is
        // signed in.
        val account = GoogleSignIn.getLastSignedInAccount(context)
        // The initial value is computed only on first composition.
        val isLoggedIn = remember { mutableStateOf(account != null) }

        // Flow flags the profile card sets: match making opens the two-profile sheet, prashna the
        // current-place sheet, any other type the profile picker.
        val isMatchMakingFlow = remember { mutableStateOf(false) }
        val isPrashnaCalrolixFlow = remember { mutableStateOf(false) }
        // This controls the material3 picker sheet near the end of the layout.
        val showBottomSheet = remember { mutableStateOf(false) }
        // This tells the picker which profile slot a chosen profile fills. The match-making sheet
        // sets it through onProfileSelection.
        val isSelectingYourProfile = remember { mutableStateOf(false) }
        // The two profile slots are shared by the match-making sheet, the picker sheet and the
        // session navigation effect.
        val firstProfileData = remember { mutableStateOf<Profile?>(null) }
        val secondProfileData = remember { mutableStateOf<Profile?>(null) }
        // With partial expansion skipped, each material3 sheet moves straight between hidden and
        // fully expanded.
        val numberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val currentPlaceSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The full name picks the material version that ModalBottomSheetLayout needs, because the
        // material3 function of the same name is imported. The header gets it as mainSheetState.
        val numberQuestionSheetState = androidx.compose.material.rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        // Open the chat once a session has been created
        LaunchedEffect(sessionId) {
            // The effect also runs on first composition with the initial id, and it restarts,
            // cancelling the previous run, each time sessionId changes. Values passed here
            // directly, such as selectedAstrologer, are the ones from the composition that
            // launched the effect. Later values reach it only through the State objects.
            AstroSessionNavigation(
                sessionIdState, context, viewModel, isMatchMakingFlow, selectedAstrologer,
                firstProfileData, secondProfileData
            )(this)
        }

        // Store the profile passed in, then fetch the astrologers and this one's reviews
        LaunchedEffect(astroId) {
            // Because astroId is the only key, the effect runs once per astrologer id and does not
            // run again when the other parameters change.
            AstroProfileLoader(
                profileId, profileName, viewModel, profileGender, dobDay, dobMonth, dobYear,
                time24Hr, minutes, birthLatitude, birthLongitude, birthPlace,
                timeZoneOffset, birthCountry, astroId
            )(this)
        }

        // The content item receives the State itself, while the TabRow reads and writes the
        // delegated value.
        val selectedTabState = remember { mutableIntStateOf(0) }
        var selectedTab: Int by selectedTabState

        // Tabs
        val tabTitles = listOf(
            stringResource(id = R.string.askAQuestion),
            stringResource(id = R.string.ReadReviews),
        )

        // The list state is remembered so that the scroll position survives recomposition.
        val scrollState = rememberLazyListState()


        // Children of a Box stack on top of each other, so the list draws under the back button
        // row and the sheets draw over both.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colors.background)
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 14.dp
                )
        ) {

            // The row holds only the back button, which is 40.dp tall.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top=0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, colors.border, RoundedCornerShape(8.dp))
                        .background(colors.surface, RoundedCornerShape(8.dp))
                        .clickable {
                            // Closes the activity, which returns to whatever screen started it.
                            finish()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Rounded.KeyboardArrowLeft,
                        tint = colors.primary,
                        contentDescription = "Back",
                        modifier = Modifier.size(20.dp)
                    )
                }

            }


            // The 40.dp top padding equals the back button's size, so the list starts just below
            // the button.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(top = 40.dp),
                state = scrollState
            ) {

                item {
                    // The item is built from a possibly null astrologer and then invoked with the
                    // LazyItemScope.
                    AstroProfileImageItem(selectedAstrologer)(this)
                }

                item {
                    // The header gets the two sheet states and the flow flags, so it is where a
                    // flow is chosen and its sheet is shown.
                    with(
                        ProfileHeaderItem(
                            astroProfile = selectedAstrologer,
                            dynamicColors = colors,
                            viewModel = viewModel,
                            scope = composeScope,
                            mainSheetState = numberQuestionSheetState,
                            customPlaceSheetState = currentPlaceSheetState,
                            context = context,
                            isUserLogin = isLoggedIn,
                            isMatchMakingFlow = isMatchMakingFlow,
                            isPrashnaCalrolixFlow = isPrashnaCalrolixFlow,
                            showBottomSheet = showBottomSheet,
                            isLoading = isLoading
                        )
                    ) { Content() }
                }

                item {
                    with(ProfileStatsItem(dynamicColors = colors, astroProfile = selectedAstrologer)) { Content() }
                }

                item {
                    // Clicking a tab writes selectedTab. The write recomposes the row and the
                    // content item below, which shares the same state.
                    TabRow(
                        selectedTabIndex = selectedTab,
                        containerColor = Color.Transparent,
                        contentColor = colors.primary,
                    ) {
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedTab == index,
                                onClick = { selectedTab = index },
                                text = {
                                    Text(
                                        text = title,
                                        color = colors.primary,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Light,
                                        maxLines = 1
                                    )
                                }
                            )
                        }
                    }
                }

                item {
                    with(
                        AstrologerDetailScreenPageItemContent(
                            isLoading, selectedTabState, selectedAstrologer, colors, reviewsList, context
                        )
                    ) { Content() }
                }
            }

            // Dismissing the sheet clears the flag, and clearing the flag removes the sheet from
            // the composition.
            if (showBottomSheet.value) {

                ModalBottomSheet(
                    onDismissRequest = {
                        showBottomSheet.value = false
                    },
                    sheetState = numberSheetState,
                    containerColor = Color.White
                ) {
                    // The sheet content gets showBottomSheet so that it can close itself, and it
                    // gets the slot state so that it can fill the chosen profile.
                    with(
                        AstrologerDetailScreenPageBottomSheet(
                            viewModel, isMatchMakingFlow, isSelectingYourProfile,
                            firstProfileData, secondProfileData, showBottomSheet
                        )
                    ) { Content() }
                }

            }

            // The layout exists only while this flag is true. Its own state starts Hidden until
            // the profile card shows it.
            if (isMatchMakingFlow.value) {
                // onProfileSelection records which slot is being filled and opens the picker sheet
                // above over this layout. onFlowExit clears the flag, which removes the whole
                // layout.
                ModalBottomSheetLayout(
                    sheetContent = {
                        MatchMakingProfileSelectionBottomSheet(
                            bottomSheetState = numberQuestionSheetState,
                            coroutineScope = composeScope,
                            dynamicColors = colors,
                            firstProfileData = firstProfileData,
                            secondProfileData = secondProfileData,
                            isSelectingFirstProfile = isSelectingYourProfile,
                            onProfileSelection = { isFirst ->
                                isSelectingYourProfile.value = isFirst
                                showBottomSheet.value = true
                            },
                            onFlowExit = {
                                isMatchMakingFlow.value = false
                            },
                            viewModel = viewModel
                        )
                    },
                    sheetState = numberQuestionSheetState
                ) {}

            }

            // The header shows this sheet through customPlaceSheetState, and the block stays
            // composed only while the state reports visible.
            if (currentPlaceSheetState.isVisible) {

                // The safe cast gives null when the context is not an Activity.
                val activityContext = context as? Activity

                val userPrefs = SharedPreferencesManager(context)
                // The two callbacks launch hide() in the page scope because hide() suspends. The
                // confirm callback asks the view model for a chat session before hiding, and any
                // resulting sessionId change restarts the navigation effect. The last argument is
                // remembered inside this if block, so it resets to false each time the sheet
                // leaves and re-enters the composition. A new SharedPreferencesManager is built
                // for the prefs and another for the username on each recomposition of the block.
                CurrentPlaceBottomSheet(
                    activityContext,
                    composeScope,
                    userPrefs,
                    currentPlaceSheetState,
                    colors,
                    {
                        composeScope.launch { currentPlaceSheetState.hide() }
                    },
                    {
                        viewModel.createChatSession()
                        composeScope.launch { currentPlaceSheetState.hide() }
                    },
                    viewModel,
                    SharedPreferencesManager(context).getString("USERNAME", ""),
                    remember { mutableStateOf(false) }
                )

            }
        }
    }
}
