/*
 * Shows astrologer profiles in a list with filter chips by type, a wallet balance badge, and
 * bottom sheets that collect match-making profiles or a current place before a chat starts. The
 * fragment hosts the Compose tree and passes in view models scoped to itself. AstroDetailViewModel
 * supplies the profile list, loading flag, error message and session id as flows, and
 * WalletViewModel supplies the balance as LiveData. Selection and sheet state is kept once in
 * AstrologersListScreenContent and passed down as MutableState objects, so list items, sheets and
 * effects read and write the same instances. Both the match-making and place flows end in a
 * chat-session request. When a non-empty session id arrives with no error, startChatSession runs
 * and the shared selection and sheet state is reset.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.astro.api.ApiClient
import app.callback2.CallbackRouter
import app.payment2.SyncViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.history.ChatHistoryScreen
import com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletViewModel
import com.sellara.calrolix.view.LoginCallback
import com.sellara.calrolix.view.SignInDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import request.RequestBuilder
import theme.AppTheme
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Hosts the Compose list and receives the sign-in dialog callbacks. All three LoginCallback
 * methods do the same thing: they switch CallbackRouter to tab index 2, whether sign-in produced a
 * profile, was cancelled or was dismissed.
 */
class AstrologersListScreen : Fragment(), LoginCallback {
    private var alreadyloggedAccount: GoogleSignInAccount? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * viewModels scopes both view models to this fragment, so they outlive recomposition and
     * configuration changes. The composable tree receives these same instances. The detail model
     * is built through AstroDetailViewModelFactory.
     */
    private val viewModel: AstroDetailViewModel by viewModels {
        AstroDetailViewModelFactory()
    }
    private val walletViewModel: WalletViewModel by viewModels()

    /**
     * Returns a ComposeView rather than an inflated layout. childFragmentManager is passed down,
     * so sign-in dialogs opened from the header or the list are child fragments of this one.
     */
    @RequiresApi(26)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val account = GoogleSignIn.getLastSignedInAccount(context)

                // Login state comes from the last Google Sign-In account when the content first
                // composes, and remember keeps that boolean across recompositions. It is passed as
                // a MutableState so the header buttons and every list item read the same value.
                val isUserLogin = remember { mutableStateOf(account != null) }

                AppTheme(isLightTheme = true, backgroundColor = Color.White) {
                    AstrologersListScreenContent(
                        viewModel = viewModel,
                        walletViewModel = walletViewModel,
                        fragmentManager = childFragmentManager,
                        isUserLogin = isUserLogin
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh balance each time the fragment resumes. The composable's ON_RESUME
        // observer also requests one, so a resume normally sends the request from both places.
        lifecycleScope.launch {
            walletViewModel.getWalletBalance()
        }
    }

    override fun loginProfileAvailable() {
        CallbackRouter.getInstance().selectTab(2)
    }

    override fun loginCancel() {
        CallbackRouter.getInstance().selectTab(2)
    }

    override fun loginDismiss() {
        Log.d("LOGIN", "loginDismiss: ")
        CallbackRouter.getInstance().selectTab(2)

    }
}

/**
 * Builds the whole screen. It sets up the shared state, derives the balance badge text and the
 * filter tabs from the view models, and starts the effects that fetch data, react to errors and
 * react to session ids. It then lays out the header, the chip row, the profile list and the bottom
 * sheets.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun AstrologersListScreenContent(
    viewModel: AstroDetailViewModel,
    walletViewModel: WalletViewModel,
    fragmentManager: FragmentManager,
    isUserLogin: MutableState<Boolean>
) {
    val context = LocalContext.current
    val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    val viewModelProfile: SyncViewModel = viewModel()
    val coroutineScope = rememberCoroutineScope()
    // Two of these four sheet states are material3 SheetState and two are material
    // ModalBottomSheetState. The material ones start Hidden and skip the half-expanded stop; the
    // material3 ones skip the partially expanded stop. Either way each sheet opens straight to
    // full height.
    val sheetStateMatchMakingAstro = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetStateMatchMakingProfiles = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sheetStateCountryBottomSheet = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sheetStateCurrentPlaceBottomSheet =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each lambda launches hide() in the remembered scope and returns the Job. The resume
    // observer, the error effect and the session reset all call them instead of hiding the sheets
    // directly.
    val onHideSheet = { coroutineScope.launch { sheetStateMatchMakingProfiles.hide() } }
    val onHidePicker = { coroutineScope.launch { sheetStateCountryBottomSheet.hide() } }
    val dynamicColors = LocalDynamicColors.current
    val themeConfig = LocalDynamicColors.current
    val response by viewModel.astroProfile.collectAsState()
    val sessionIdState = viewModel.sessionId.collectAsState()
    val sessionId by sessionIdState
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessageState = viewModel.errorMessage.collectAsState()
    val errorMessage by errorMessageState
    // Per-key busy flags shared with every list item. They are cleared whenever an error arrives
    // and after a session starts, so no item keeps showing progress.
    val loadingStates = remember { mutableStateMapOf<String, Boolean>() }
    val activity = context as? Activity

    // The manager is remembered for as long as this composable stays in composition. USERNAME is
    // read again on every recomposition, with an empty default, and passed to the place sheet and
    // to startChatSession.
    val sharedPreferences = remember { SharedPreferencesManager(context) }

    val userName = sharedPreferences.getString("USERNAME", "")

    val placeSheetScope = rememberCoroutineScope()
    val matchMakingScope = rememberCoroutineScope()

    // The selection state below is kept here because list items, both match-making sheets and the
    // session effect share the same instances. The session effect sets most of them back to their
    // starting values.
    val selectedAstrologerId = remember { mutableStateOf<String?>("") }
    val selectedAstrologer = remember { mutableStateOf<Profile?>(null) }
    val matchMakingAstro = remember { mutableStateOf<String?>("") }
    val filter = remember { mutableStateOf("All") }
    val isMatchMakingFlow = remember { mutableStateOf(false) }
    val isAstroSelected = remember { mutableStateOf(false) }
    val isSelectingFirstProfile = remember { mutableStateOf(false) }
    val firstProfileData = remember { mutableStateOf<Profile?>(null) }
    val secondProfileData = remember { mutableStateOf<Profile?>(null) }
    val selectedMatchMakingAstro = remember { mutableStateOf<AstroProfile?>(null) }
    // Children receive showBottomSheetState itself, and showBottomSheet delegates to it. A write
    // here, in MatchMakingBody or in a list item therefore changes the one flag that composes the
    // picker sheet.
    val showBottomSheetState = remember { mutableStateOf(false) }
    var showBottomSheet by showBottomSheetState

    // Picks the rupee or dollar symbol and icon for the badge, and is passed to each list item as
    // isIndia.
    val isInIndia = LocationHelper().isUserInIndia()

    // observeAsState starts at "0.00" until the LiveData emits. Before the first reply the badge
    // therefore shows 0 on the zero-balance gradient.
    val walletBalance by walletViewModel.walletBalance.observeAsState("0.00")

    Log.d("LOGIN", "AstrologersListScreenContent: " + walletBalance)

    LaunchedEffect(Unit) {
        walletViewModel.getWalletBalance()
        Log.d("AstrologersListScreen_LOG", "getWalletBalance called on initial composition")
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // A balance string that does not parse as a number falls back to 0.0, with the same display as
    // an empty wallet.
    val walletBalanceDouble = walletBalance.toDoubleOrNull() ?: 0.0

    // Worked values: 12345.0 gives "12k", with the integer part of 12.345. 1500.0 gives "1.5k",
    // formatted with one decimal in the default locale. 999.9 gives "999", because toInt
    // truncates.
    val walletAmount = when {
        walletBalanceDouble >= 10000 ->
            "${(walletBalanceDouble / 1000).toInt()}k"

        walletBalanceDouble >= 1000 ->
            "%.1fk".format(walletBalanceDouble / 1000)

        else ->
            walletBalanceDouble.toInt().toString()
    }

    // The symbol is prefixed here, and the badge later keeps only the first five characters of
    // this text.
    val balanceText = (if (isInIndia) "\u20b9" else "\$") + walletAmount

    // Only an exact 0.0 selects the first colour pair. Any other value, negative ones included,
    // selects the second.
    val gradientBrush = if (walletBalanceDouble == 0.0) {
        Brush.linearGradient(
            colors = listOf(
                Color(0xFF52142C),
                Color(0xFFA32959)
            )
        )
    } else {
        Brush.linearGradient(
            colors = listOf(
                Color(0xFF1B5E20),
                Color(0xFF43A047)
            )
        )
    }

    val suppressAutoHideSheets = remember { mutableStateOf(false) }

    // Unit as the key means recomposition does not fetch again. The profiles are fetched once each
    // time this composable enters composition, for example when a new fragment view is created.
    LaunchedEffect(Unit) {
        Log.d("AstrologersListScreen_LOG", "LaunchedEffect triggered")
        viewModel.fetchAstroProfile()
        Log.d("AstrologersListScreen_LOG", "fetchAstroProfile called")
    }

    // Refresh the wallet on every resume and close the sheets unless they are kept open on purpose
    DisposableEffect(lifecycleOwner) {
        // The observer is registered on the current lifecycle owner, and the effect is keyed on
        // that owner. A different owner removes the old observer in onDispose and registers a new
        // one. Only the material profile sheet and the country picker state are hidden here; the
        // two material3 sheet states are left alone.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                coroutineScope.launch { walletViewModel.getWalletBalance() }
                if (!suppressAutoHideSheets.value) {
                    onHideSheet()
                    onHidePicker()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The effect restarts only when errorMessage changes value. Any non-null message shows the
    // generic string resource, not the message text. A change back to null does nothing.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            Toast.makeText(
                context,
                context.getString(R.string.something_went_wrong_please_try_later),
                Toast.LENGTH_SHORT
            ).show()
            loadingStates.clear()
            onHideSheet()
        }
    }

    // Builds the chip list with "All" first, then one tab per distinct type, titled with the
    // identity of the first profile of that type. Types with no identity are skipped, and so is an
    // identity already seen. Example: types a, b, c with identities X, X, Y give tabs All, X(a),
    // Y(c). Profiles of type b then appear only under All. The list is rebuilt only when response
    // changes.
    val filterData = remember(response) {
        buildList {
            add(AstroFilterTab("All", ""))

            val seenIdentities = mutableSetOf<String>()

            response?.response?.map { it.type }?.distinct()?.forEach { type ->
                val identity = response?.response
                    ?.firstOrNull { p -> p.type == type }
                    ?.about
                    ?.identity

                if (identity != null && seenIdentities.add(identity)) {
                    add(
                        AstroFilterTab(
                            title = identity,
                            filterType = type
                        )
                    )
                }
            }
        }
    }

    // Maps the selected chip title back to its type. "All", or a title not in the current tabs,
    // maps to an empty string.
    val selectedFilterType = remember(filter.value, filterData) {
        filterData
            .firstOrNull { it.title == filter.value }
            ?.filterType ?: ""
    }

    // Dismissing or closing the sheet ends the match-making flow. This sheet leaves composition
    // when isMatchMakingFlow turns false, either on dismiss or close, when a session starts, or
    // through whatever else sets the flag.
    if (isMatchMakingFlow.value) {
        // This ModalBottomSheet uses its own default material3 state. The material
        // sheetStateMatchMakingProfiles goes only into the content, where the close icon hides it.
        // Tapping a slot records which slot is being filled and sets showBottomSheet, so the
        // picker sheet opens above this one.
        ModalBottomSheet(
            onDismissRequest = { isMatchMakingFlow.value = false },
            content = {
                MatchMakingProfileSelectionBottomSheet(
                    bottomSheetState = sheetStateMatchMakingProfiles,
                    coroutineScope = matchMakingScope,
                    dynamicColors = dynamicColors,
                    firstProfileData = firstProfileData,
                    secondProfileData = secondProfileData,
                    isSelectingFirstProfile = isSelectingFirstProfile,
                    onProfileSelection = { isFirst ->
                        isSelectingFirstProfile.value = isFirst
                        showBottomSheet = true
                    },
                    onFlowExit = {
                        showBottomSheet = false
                        isMatchMakingFlow.value = false
                    },
                    viewModel = viewModel
                )
            }
        )
    }

    // Keyed on the flag, so fresh profiles are loaded into syncResult each time the flow turns on.
    // The restart that follows when it turns off does nothing.
    LaunchedEffect(isMatchMakingFlow.value) {
        if (isMatchMakingFlow.value) {
            viewModelProfile.syncResult.value = viewModelProfile.syncDatabase.getNewProfiles()
        }
    }

    // Reloads the same list whenever the picker opens, so profiles added since the flow started
    // are offered.
    LaunchedEffect(showBottomSheet) {
        if (showBottomSheet) {
            viewModelProfile.syncResult.value = viewModelProfile.syncDatabase.getNewProfiles()
        }
    }

    if (showBottomSheet) {
        // Dismissing clears the picker flags and the chosen astrologer, but keeps firstProfileData
        // and secondProfileData. Slots already filled stay filled when the picker is reopened.
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet = false
                onHideSheet()
                isAstroSelected.value = false
                isSelectingFirstProfile.value = false
                selectedMatchMakingAstro.value = null
            },
            sheetState = sheetStateMatchMakingAstro,
            containerColor = Color.White,
            content = {
                MatchMakingBody(
                    viewModel = viewModel,
                    isMatchMakingFlow = isMatchMakingFlow,
                    isSelectingYourProfile = isSelectingFirstProfile,
                    firstProfileData = firstProfileData,
                    secondProfileData = secondProfileData,
                    showBottomSheet = showBottomSheetState
                )
            }
        )
    }

    // The place sheet is composed only while its state reports visible. The same state object
    // reaches every list item as customPlacebottomSheetState, and the sheet leaves composition
    // once it is fully hidden.
    if (sheetStateCurrentPlaceBottomSheet.isVisible) {
        CurrentPlaceBottomSheet(
            activity = activity,
            coroutineScope = placeSheetScope,
            sharedPreferences = sharedPreferences,
            bottomSheetState = sheetStateCurrentPlaceBottomSheet,
            dynamicColors = dynamicColors,
            onFlowExit = {
                placeSheetScope.launch { sheetStateCurrentPlaceBottomSheet.hide() }
            },
            onSubmit = {
                placeSheetScope.launch {
                    // The chat session is requested, then the sheet hides; the session id then
                    // opens the chat below.
                    with(CreateChatAndHideSheet(viewModel, sheetStateCurrentPlaceBottomSheet)) { invoke() }
                }
            },
            viewModel = viewModel,
            userName = userName,
            suppressAutoHideSheets = suppressAutoHideSheets
        )
    }

    val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = 32.dp)
    ) {

        Spacer(modifier = Modifier.height(16.dp))

        // The header row holds the menu button, the title, which takes the remaining width through
        // weight(1f), and the wallet badge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                imageVector = Icons.Rounded.Menu,
                contentDescription = "Menu",
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, dynamicColors.outlineColor, RoundedCornerShape(12.dp))
                    .background(dynamicColors.surfaceColor, RoundedCornerShape(12.dp))
                    .clickable {
                        // Both header buttons follow the same rule. A logged-in user gets the
                        // target activity; otherwise a SignInDialogFragment built with true is
                        // shown on the fragment manager passed in.
                        if (isUserLogin.value) {
                            context.startActivity(Intent(context, ChatHistoryScreen::class.java))
                        } else {
                            SignInDialogFragment.newInstance(true).show(fragmentManager, "TAG")
                        }
                    }
                    .padding(10.dp),
                colorFilter = ColorFilter.tint(Color(0xFF555555))
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = stringResource(R.string.astrologers),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                color = dynamicColors.titleColor,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296274)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Box stacks its children. The icon column fills the square and centres the icon
            // between two weighted spacers, and the balance strip is drawn over it, aligned to the
            // bottom edge.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .size(44.dp)
                    .border(
                        1.dp,
                        dynamicColors.outlineColor.copy(alpha = 0.6f),
                        RoundedCornerShape(12.dp)
                    )
                    .background(dynamicColors.surfaceColor, RoundedCornerShape(12.dp))
                    .clickable {
                        if (isUserLogin.value) {
                            context.startActivity(Intent(context, Wallet::class.java))
                        } else {
                            SignInDialogFragment.newInstance(true).show(fragmentManager, "TAG")
                        }
                    },
                contentAlignment = Alignment.Center
            ) {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(
                            if (isInIndia) {
                                R.drawable.round_currency_rupee_24
                            } else {
                                R.drawable.round_attach_money_24
                            }
                        ),
                        contentDescription = "Wallet",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(dynamicColors.titleColor)
                    )

                    Spacer(modifier = Modifier.weight(1f))
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = gradientBrush,
                            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = balanceText.take(5),
                        fontSize = 10.sp,
                        color = Color.White,
                        fontFamily = FontFamily(Font(2131296274)),
                        textAlign = TextAlign.Center
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            thickness = 1.dp,
            color = dynamicColors.outlineColor.copy(alpha = 0.9f)
        )

        FilterChipRow(
            filterTabs = filterData,
            selectedFilter = filter.value
        ) {
            // A chip tap stores the tab title in filter, which recomputes selectedFilterType and
            // the filtered list below.
            filter.value = it
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            thickness = 1.dp,
            color = dynamicColors.outlineColor.copy(alpha = 0.9f)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp)
        ) {

            // While isLoading is true, a loader replaces the whole list. The same flow also drives
            // the loader inside the match-making button.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                ) {
                    ProgressBarLoader(true)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // "All" short-circuits the check. Any other title keeps profiles whose type
                    // equals the selected type, and an unknown title keeps profiles whose type is
                    // an empty string.
                    val filteredProfiles = response?.response.orEmpty().filter {
                        filter.value == "All" || it.type == selectedFilterType
                    }

                    // Items are keyed by index. Each one receives the whole filtered list with its
                    // index and the shared state, so its selection, loading flag and sheet actions
                    // write back into this composable's state.
                    items(filteredProfiles.size) { index ->
                        AstrologerListItem(
                            items = filteredProfiles,
                            index = index,
                            context = context,
                            selectedProfile = selectedAstrologerId,
                            selectedProfileData = selectedAstrologer,
                            dynamicColors = dynamicColors,
                            isIndia = isInIndia,
                            loadingStates = loadingStates,
                            isUserLogin = isUserLogin,
                            viewModel = viewModel,
                            coroutineScope = placeSheetScope,
                            mainSheetState = sheetStateMatchMakingProfiles,
                            customPlacebottomSheetState = sheetStateCurrentPlaceBottomSheet,
                            fragmentManager = fragmentManager,
                            selectedProfileType = matchMakingAstro,
                            isMatchMakingFlow = isMatchMakingFlow,
                            isPrashnaCalrolixFlow = isAstroSelected,
                            showBottomSheet = showBottomSheetState
                        )
                    }

                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    item {
                        // The message depends on the unfiltered response. When a filter matches
                        // nothing but profiles exist, the list is simply empty, with no message.
                        if (!isLoading && response?.response.isNullOrEmpty()) {
                            Text(
                                text = "No astrologers available",
                                modifier = Modifier.padding(16.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

        }

    }

    // Once a chat session is ready, close the sheets and reset the selection
    LaunchedEffect(sessionId, errorMessage) {
        // Keyed on both values, so a new session id or a change in the error re-checks the
        // condition. The reset runs after startChatSession returns: it clears the loading flags,
        // hides both match-making sheets, ends the flow and clears both chosen profiles and the
        // chosen astrologer.
        if (!sessionId.isNullOrEmpty() && errorMessage == null) {
            startChatSession(
                sessionIdState, coroutineScope, context, userName, isMatchMakingFlow,
                firstProfileData, secondProfileData, isAstroSelected, viewModel, loadingStates,
                isSelectingFirstProfile, matchMakingAstro, onHideSheet, sheetStateMatchMakingAstro,
                showBottomSheetState, errorMessageState
            )
            loadingStates.clear()
            onHideSheet()
            coroutineScope.launch { sheetStateMatchMakingAstro.hide() }
            showBottomSheet = false
            isMatchMakingFlow.value = false
            isAstroSelected.value = false
            isSelectingFirstProfile.value = false
            firstProfileData.value = null
            secondProfileData.value = null
            selectedMatchMakingAstro.value = null
        }
    }

}


/**
 * Collects a current place through an activity launched for a result, then works out its timezone.
 * It keeps place, latitude, longitude, timezone and country in state remembered here. That state
 * goes to CurrentPlaceBottomSheetContent together with onSubmit, so the content can submit using
 * the resolved values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrentPlaceBottomSheet(
    activity: Activity?,
    coroutineScope: CoroutineScope,
    sharedPreferences: SharedPreferencesManager,
    bottomSheetState: SheetState,
    dynamicColors: DynamicColors,
    onFlowExit: () -> Unit,
    onSubmit: () -> Unit,
    viewModel: AstroDetailViewModel,
    userName: String,
    suppressAutoHideSheets: MutableState<Boolean>
) {
    val apiClient = ApiClient()
    val localContext = LocalContext.current
    // This state starts empty, with timezone "5.5" and no place selected. It is remembered only
    // while this composable stays in composition, and the parent composes it only while the sheet
    // is visible.
    val place = remember { mutableStateOf("") }
    val cityLatitude = remember { mutableStateOf("") }
    val cityLongitude = remember { mutableStateOf("") }
    val timezone = remember { mutableStateOf("5.5") }
    val countryName = remember { mutableStateOf("") }
    val isPlaceSelected = remember { mutableStateOf(false) }

    sharedPreferences.getBoolean("PLACE_SELECTED", false)

    // Results other than RESULT_OK are ignored, and so is a result with null data.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            result.data?.let { data ->
                val lat = data.getStringExtra("lat") ?: ""
                val lng = data.getStringExtra("lang") ?: ""
                val city = data.getStringExtra("city_name") ?: ""
                val country = data.getStringExtra("country_name") ?: ""

                // Worked values: city "Pune" and country "India" give "Pune, India". An empty city
                // gives just the country name.
                place.value = if (city.isNotEmpty()) "$city, $country" else country
                cityLatitude.value = lat
                cityLongitude.value = lng
                countryName.value = country

                // The request parameters are built for both branches, but they are sent only in
                // the non-India branch.
                val requestBuilder = RequestBuilder()
                requestBuilder.add("latitude", cityLatitude.value)
                requestBuilder.add("longitude", cityLongitude.value)
                requestBuilder.add("date", "--")
                requestBuilder.add("place", place.value)
                val requestParams = requestBuilder.build()

                // Matches "India" in any letter case. The place and coordinates are stored under
                // the D_ keys with a fixed offset of 5.5, and the place is marked selected at
                // once, with no network call.
                if (countryName.value.equals("India", ignoreCase = true)) {
                    sharedPreferences.saveString("D_PLACE", place.value)
                    sharedPreferences.saveString("D_LAT", cityLatitude.value)
                    sharedPreferences.saveString("D_LON", cityLongitude.value)
                    sharedPreferences.saveString("D_TZ", 5.5.toString())
                    timezone.value = "5.5"
                    isPlaceSelected.value = true
                } else {
                    // The timezone lookup is asynchronous. PlaceTimezoneCallback receives the
                    // state objects and updates them when the reply arrives. Until then
                    // isPlaceSelected keeps whatever value it had before.
                    apiClient.getTimezoneWithDst(
                        requestParams,
                        PlaceTimezoneCallback(sharedPreferences, timezone, isPlaceSelected, place, cityLatitude, cityLongitude)
                    )
                }
            }
        }
    }

    // The sheet stays composed while either its current value or its target value is not Hidden.
    // It therefore remains through the hide animation and is removed only when both values are
    // Hidden.
    if (bottomSheetState.currentValue != SheetValue.Hidden || bottomSheetState.targetValue != SheetValue.Hidden) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { bottomSheetState.hide() }
            },
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            containerColor = dynamicColors.backgroundColor,
            contentColor = dynamicColors.textColor,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = { BottomSheetDefaults.DragHandle() },
            content = {
                with(CurrentPlaceBottomSheetContent(
                    dynamicColors = dynamicColors,
                    context = localContext,
                    launcher = launcher,
                    selectedPlace = place,
                    selectedPlaceLat = cityLatitude,
                    selectedPlaceLon = cityLongitude,
                    viewModel = viewModel,
                    onSubmit = onSubmit,
                    suppressAutoHideSheets = suppressAutoHideSheets,
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    onFlowExit = onFlowExit,
                    isTimeZoneSet = isPlaceSelected,
                    selectedPlaceTzone = timezone,
                    selectedCountryName = countryName
                )) { invoke() }
            }

        )
    }
}


/**
 * A chip is highlighted when its title equals selectedFilter, and a tap reports that title. Tab
 * titles are unique because the parent drops repeated identities, so at most one chip is
 * highlighted.
 */
@Composable
fun FilterChipRow(
    filterTabs: List<AstroFilterTab>,
    selectedFilter: String,
    onFilterSelected: (String) -> Unit
) {
    val dynamicColors = LocalDynamicColors.current
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(filterTabs) { item ->
            val isSelected = item.title == selectedFilter
            Text(
                text = item.title,
                color = if (isSelected) Color.White else dynamicColors.textColor,
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (isSelected) dynamicColors.buttonColor else Color.Transparent)
                    .clickable { onFilterSelected(item.title) }
                    .padding(horizontal = 14.dp, vertical = 6.dp)
            )
        }
    }
}


/**
 * Shows two slots for the match-making pair, with a close icon and a start button. Tapping a slot
 * reports, through onProfileSelection, which slot to fill; the caller opens the picker and stores
 * the chosen profile in the shared state, and the slot shows that profile's name. The button
 * passes the pair to the view model and requests a match-making session, whose id the parent
 * effect turns into a chat.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MatchMakingProfileSelectionBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    dynamicColors: DynamicColors,
    firstProfileData: MutableState<Profile?>,
    secondProfileData: MutableState<Profile?>,
    isSelectingFirstProfile: MutableState<Boolean>,
    onProfileSelection: (Boolean) -> Unit,
    onFlowExit: () -> Unit,
    viewModel: AstroDetailViewModel
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(dynamicColors.backgroundColor)
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 28.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132018807),
                color = dynamicColors.textColor,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296274)),
                textAlign = TextAlign.Left
            )

            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "Cancel",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // onFlowExit runs straight after the hide is launched. The parent can
                        // remove this sheet from composition before the hide animation finishes.
                        coroutineScope.launch { bottomSheetState.hide() }
                        onFlowExit()
                    },
                tint = dynamicColors.textColor
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(130.dp)
                    .clip(RoundedCornerShape(90.dp))
                    .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(90.dp))
                    .background(dynamicColors.cardColor)
                    .clickable {
                        // The callback writes isSelectingFirstProfile synchronously, so this log
                        // already shows the new value.
                        onProfileSelection(true)
                        Log.d(
                            "ClickDebug",
                            "Clicked First Profile, isSelectingFirstProfile: " + isSelectingFirstProfile.value +
                                ", firstProfileData: " + firstProfileData.value?.name
                        )
                    }
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = firstProfileData.value?.name ?: stringResource(2132019673),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296280)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            Icon(
                imageVector = Icons.Rounded.Add,
                contentDescription = "Add",
                modifier = Modifier.size(24.dp),
                tint = dynamicColors.textColor
            )

            Box(
                modifier = Modifier
                    .size(130.dp)
                    .clip(RoundedCornerShape(90.dp))
                    .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(90.dp))
                    .background(dynamicColors.cardColor)
                    .clickable {
                        onProfileSelection(false)
                        Log.d(
                            "ClickDebug",
                            "Clicked Second Profile, isSelectingFirstProfile: " + isSelectingFirstProfile.value +
                                ", secondProfileData: " + secondProfileData.value?.name
                        )
                    }
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = secondProfileData.value?.name ?: stringResource(2132019670),
                    color = dynamicColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296280)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The button is enabled only when both profiles are set. Setting the profiles before
        // createMatchMakingChatSession lets the session request use this pair.
        Button(
            onClick = {
                firstProfileData.value?.let {
                    Log.d(
                        "SelectedProfiles_LOG",
                        "First Profile: ${it.name}, id=${it.id}, gender=${it.gender}, birthDate=${it.birthDate}"
                    )
                }
                secondProfileData.value?.let {
                    Log.d(
                        "SelectedProfiles_LOG",
                        "Second Profile: ${it.name}, id=${it.id}, gender=${it.gender}, birthDate=${it.birthDate}"
                    )
                }
                if (firstProfileData.value != null && secondProfileData.value != null) {
                    viewModel.setMatchMakingProfiles(firstProfileData.value!!, secondProfileData.value!!)
                    viewModel.createMatchMakingChatSession()
                } else {
                    Log.d(
                        "ButtonDebug",
                        "Cannot start chat, missing profiles: First=" + firstProfileData.value?.name +
                            ", Second=" + secondProfileData.value?.name
                    )
                    Toast.makeText(context, "Please select both profiles", Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = firstProfileData.value != null && secondProfileData.value != null,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = dynamicColors.buttonColor,
                contentColor = Color.White,
                disabledContainerColor = dynamicColors.buttonColor.copy(alpha = 0.2f),
                disabledContentColor = Color.Gray.copy(alpha = 0.3f)
            )
        ) {
            // The loader replaces the label while the shared isLoading flow is true, inside the
            // same button bounds.
            val isLoading by viewModel.isLoading.collectAsState()
            if (isLoading) {
                ProgressBarLoader(true)
            } else {
                Text(
                    text = stringResource(2132018875),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296274))
                )
            }
        }
    }
}
