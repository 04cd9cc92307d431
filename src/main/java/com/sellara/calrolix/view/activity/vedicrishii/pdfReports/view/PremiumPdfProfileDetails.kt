/*
 * Collects a buyer's answers for a premium PDF report and hands them to the submit step. onCreate
 * reads the report from the intent and passes it to PremiumScaffoldContent. BuyReportScreen keeps
 * every answer in remembered Compose state and shows only the rows that the report's request type
 * needs. Each row sets a key in openSheet, and the single ModalBottomSheet picks its content by
 * that key. The sheet writes the choice back into the matching state and hides, and the key is
 * then cleared. The same state holders are given to PdfReportSubmitAction, which the Continue
 * button runs.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pdf.compose.AstaKootDropdownSheet
import app.pdf.compose.ChartTypeSheetContent
import app.pdf.compose.FocusAreaSheetContent
import app.pdf.compose.FocusKeyboardRequest
import app.pdf.compose.InputFieldDecorator
import app.pdf.compose.LoadProfileFromPrefsAction
import app.pdf.compose.PapasamyamDropdownContent
import app.pdf.compose.PdfReportSubmitAction
import app.pdf.compose.PremiumScaffoldContent
import app.pdf.compose.ProfileSelectAction
import app.pdf.compose.SelectionStateUpdater
import app.pdf.compose.SheetStateLauncher
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileListScreen
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import kotlinx.coroutines.CoroutineScope
import theme.LocalDynamicColors
import java.util.Calendar
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile as SyncedProfile

/**
 * The form of a premium report (opened from PremiumPdfDetails with the report as "reportData"):
 * the profile, or for a match-making report both profiles, the report language, the email and
 * phone the report is sent to, and the options the report's request type asks for (chart style,
 * koot type and papasamyam, varshphal year, focus areas), each chosen in its bottom sheet.
 * Continue checks the form (PdfReportSubmitAction) and opens PaymentModes.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PremiumPdfProfileDetails : AllInOneActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Null when started without a report; the form then has no request type and no prices.
        val reportResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU) the typed overload is used. Older versions use the
            // untyped one, whose result is inferred here as PremiumReportResponse?.
            intent.getParcelableExtra("reportData", PremiumReportResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("reportData")
        }
        setContent {
            PremiumScaffoldContent(this, reportResponse).invoke()
        }
    }

    @Composable
    fun BuyReportScreen(modifier: Modifier, reportResponse: PremiumReportResponse?) {
        val colors = LocalDynamicColors.current
        // With no report the request type is "". No option row below matches "", so the form shows
        // only the profile, language, email and phone.
        val requestType = reportResponse?.requestType ?: ""
        val scope = rememberCoroutineScope()
        // skipPartiallyExpanded = true makes every sheet open fully expanded rather than stopping
        // halfway.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Which sheet is open ("" for none): the sheets share one sheet state.
        val openSheet = remember { mutableStateOf("") }

        // Every answer is held with remember, not rememberSaveable. It survives recomposition, but
        // the form starts empty again if the activity is recreated.
        val firstProfile = remember { mutableStateOf<Profile?>(null) }
        val secondProfile = remember { mutableStateOf<Profile?>(null) }
        val focusAreas = remember { mutableStateListOf<String>() }
        val language = remember { mutableStateOf("") }
        val email = remember { mutableStateOf(TextFieldValue("")) }
        val phone = remember { mutableStateOf(TextFieldValue("")) }
        // The chart style: the label shown and the value the report is made with.
        val chartTypeLabel = remember { mutableStateOf("") }
        val chartType = remember { mutableStateOf("") }
        // kootLabel is the text shown in the koot row. astaKoot and dashKoot are the two flags
        // that the koot sheet sets together with it.
        val kootLabel = remember { mutableStateOf("") }
        val astaKoot = remember { mutableStateOf(false) }
        val dashKoot = remember { mutableStateOf(false) }
        val papasamyam = remember { mutableStateOf("") }
        // For a start year Y, the label shown is "Y-(Y+1)" and the code kept in varshphalYear is
        // "Y". Both are filled together from the year sheet.
        val varshphalYearLabel = remember { mutableStateOf("") }
        val varshphalYear = remember { mutableStateOf("") }
        val showProfileRequired = remember { mutableStateOf(false) }

        // The first profile is the one stored as the active profile (id 0 when there is none).
        LaunchedEffect(Unit) {
            LoadProfileFromPrefsAction(firstProfile)(this)
            // If the loader leaves firstProfile null, null?.id == 0 is false, so the dialog only
            // appears for a stored profile whose id is 0.
            showProfileRequired.value = firstProfile.value?.id == 0
        }
        // A sheet hides itself once a choice is made; it then leaves the screen.
        LaunchedEffect(sheetState.isVisible) {
            if (!sheetState.isVisible) openSheet.value = ""
        }

        // The action is given the state holders themselves, not their current values. It is
        // rebuilt on each recomposition.
        val onSubmit = PdfReportSubmitAction(
            reportResponse, firstProfile, secondProfile, focusAreas, this, language, email, phone,
            chartType, astaKoot, dashKoot, varshphalYear, papasamyam
        )

        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The report name is split on "_", blank pieces are dropped, and each word is
            // lower-cased with its first letter upper-cased. For example, "YEARLY__HEALTH_report"
            // becomes "Yearly Health Report", and a null name gives "".
            Text(
                text = reportResponse?.reportName?.split("_")?.filter { it.isNotBlank() }
                    ?.joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercaseChar() } } ?: "",
                style = TextStyle(fontSize = 22.sp, fontFamily = FontFamily(Font(R.font.inter_bold)), color = colors.textPrimary)
            )

            ChoiceRow(stringResource(R.string.pdf_first_profile), profileText(firstProfile.value)) { openSheet.value = "first_profile" }
            if (requestType == "MATCH_MAKING") {
                // A second profile is asked for only when the request type is MATCH_MAKING.
                ChoiceRow(stringResource(R.string.pdf_second_profile), profileText(secondProfile.value)) { openSheet.value = "second_profile" }
            }

            Text(stringResource(R.string.pdf_report_language), style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), color = colors.textPrimary))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The stored language is the code "en" or "hi", not the label. It starts as "", so
                // neither button is marked until one is tapped.
                listOf("en" to R.string.pdf_language_english, "hi" to R.string.pdf_language_hindi).forEach { (code, label) ->
                    Row(
                        modifier = Modifier.clickable { language.value = code }.padding(end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick = null leaves the tap to the clickable Row around it, so tapping
                        // the label also selects the language.
                        RadioButton(selected = language.value == code, onClick = null)
                        Text(stringResource(label), modifier = Modifier.padding(start = 4.dp), color = colors.textPrimary)
                    }
                }
            }

            Text(stringResource(R.string.pdf_email), style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), color = colors.textPrimary))
            // Email and phone are kept as TextFieldValue, so the cursor and selection survive each
            // edit.
            EmailInputField(email.value) { email.value = it }
            Text(stringResource(R.string.pdf_phone), style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), color = colors.textPrimary))
            TextInputField(phone.value) { phone.value = it }

            // The options each request type asks for, as PdfReportSubmitAction checks them.
            if (requestType == "CALROLIX" || requestType == "NUMEROLOGY" || requestType == "MATCH_MAKING") {
                ChoiceRow(stringResource(R.string.pdf_chart_style), chartTypeLabel.value) { openSheet.value = "chart_type" }
            }
            if (requestType == "VARSHPHAL") {
                ChoiceRow(stringResource(R.string.pdf_varshphal_year), varshphalYearLabel.value) { openSheet.value = "varshphal_year" }
            }
            if (requestType == "MATCH_MAKING") {
                ChoiceRow(stringResource(R.string.pdf_koot_type), kootLabel.value) { openSheet.value = "koot" }
                ChoiceRow(stringResource(R.string.papasamyam), papasamyam.value) { openSheet.value = "papasamyam" }
            }
            if (requestType == "365_REPORT") {
                // The chosen focus areas are shown joined by ", ". An empty list shows the row's
                // prompt instead.
                ChoiceRow(stringResource(R.string.pdf_focus_areas), focusAreas.joinToString(", ")) { openSheet.value = "focus_areas" }
            }

            Spacer(modifier = Modifier.height(8.dp))
            ProceedButton(onSubmit)
        }

        // Only one sheet can be open, because a single key selects its content. Setting a new key
        // while a sheet is showing swaps that sheet's content.
        if (openSheet.value.isNotEmpty()) {
            // Dismissing the sheet by swipe or outside tap clears the key directly. Hiding it
            // after a choice clears the key through the sheetState.isVisible effect.
            ModalBottomSheet(onDismissRequest = { openSheet.value = "" }, sheetState = sheetState) {
                when (openSheet.value) {
                    "first_profile" -> ProfileSheet(firstProfile, sheetState, scope)
                    "second_profile" -> ProfileSheet(secondProfile, sheetState, scope)
                    "chart_type" -> ChartTypeDropdown(chartTypeLabel.value, chartType.value, stringResource(R.string.select_chart_type), { label, value, _ ->
                        chartTypeLabel.value = label
                        chartType.value = value
                    }, sheetState, scope)
                    "koot" -> with(AstaKootDropdownSheet(this@PremiumPdfProfileDetails, scope, sheetState, { label, asta, dash ->
                        kootLabel.value = label
                        astaKoot.value = asta
                        dashKoot.value = dash
                    }, kootLabel.value)) { Content() }
                    "papasamyam" -> with(PapasamyamDropdownContent(scope, sheetState, { papasamyam.value = it }, papasamyam.value)) { invoke() }
                    "focus_areas" -> FocusAreaSheetContent(scope, sheetState, stringArrayResource(R.array.pdf_focus_area_list).toList(), focusAreas).invoke(this)
                    "varshphal_year" -> {
                        // The year choices are the current year and the next two, for three rows.
                        // Each label pairs a start year with the following year, and the code
                        // passed alongside it is the start year alone.
                        val year = Calendar.getInstance().get(Calendar.YEAR)
                        val years = (year..year + 2).toList()
                        VarshaphalDropdown(years.map { "$it-${it + 1}" }, years.map { "$it" }, varshphalYearLabel.value,
                            stringResource(R.string.pdf_varshphal_year), SelectionStateUpdater(varshphalYearLabel, varshphalYear, 1), sheetState, scope)
                    }
                }
            }
        }

        // The dialog only informs the user. Both OK and dismissal just hide it, and the form stays
        // as it is.
        if (showProfileRequired.value) {
            AlertDialog(
                onDismissRequest = { showProfileRequired.value = false },
                confirmButton = {
                    TextButton(onClick = { showProfileRequired.value = false }) {
                        Text("Ok", fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_bold)))
                    }
                },
                title = { Text("Profile Required", fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_bold))) },
                text = { Text("Please select a Profile first to continue.") }
            )
        }
    }

    /** Name and birth date of a chosen profile; "" for none (id 0 is none). */
    private fun profileText(profile: Profile?): String =
        if (profile == null || profile.id == 0) "" else
            "${profile.name}, ${profile.birthDate}/${profile.birthMonth}/${profile.birthYear}"

    /** A titled row showing the current choice (or a prompt); a tap opens its sheet. */
    @Composable
    private fun ChoiceRow(title: String, value: String, onClick: () -> Unit) {
        val colors = LocalDynamicColors.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colors.borderColor, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(12.dp)
        ) {
            Text(title, style = TextStyle(fontSize = 14.sp, color = colors.textSecondary))
            Text(
                text = value.ifEmpty { stringResource(R.string.pdf_tap_to_choose) },
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), color = colors.textPrimary)
            )
        }
    }

    /** The saved profiles; the one tapped fills [target] and the sheet closes. */
    @Composable
    private fun ProfileSheet(target: MutableState<Profile?>, sheetState: SheetState, scope: CoroutineScope) {
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, here the
        // activity. The first and second profile sheets therefore share one ProfileSyncViewModel,
        // and the factory is used only when that instance is first created.
        val vm: ProfileSyncViewModel = viewModel(factory = ProfileSyncViewModelFactory(RetroApiClient, RetroApiClient.getChatBaseUrl()))
        // The listener is keyed on target, so a rebuilt sheet writes into the profile holder it
        // was opened for.
        val listener = remember(target) {
            object : ProfileInteractionListener {
                /**
                 * Delete, edit and multi-delete do nothing in this sheet, so the list can only be
                 * used to pick a profile.
                 */
                override fun onDeleteClick(profile: SyncedProfile) {}
                override fun onEditClick(profile: SyncedProfile) {}
                override fun onMultipleDeleteClick(profileIds: Set<String>) {}
                override fun onProfileClick(profile: SyncedProfile) {
                    // Null fields of the synced profile are given defaults: id 0, empty strings,
                    // birth date and time 0, month 1 and year 1999. A profile without an id
                    // therefore gets id 0, which profileText shows as no choice.
                    target.value = Profile(
                        profile.id ?: 0, profile.name ?: "", profile.gender ?: "", profile.birthDate ?: 0,
                        profile.birthMonth ?: 1, profile.birthYear ?: 1999, profile.birthHour ?: 0, profile.birthMin ?: 0,
                        profile.birthLat ?: "", profile.birthLon ?: "", profile.birthPlace ?: "", profile.birthTimezone ?: ""
                    )
                    SheetStateLauncher(scope, sheetState, 12).invoke()
                }
            }
        }
        ProfileListScreen(vm, listener, true, false)
    }

    @Composable
    fun EmailInputField(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
        // The email field uses the email keyboard with variant 0. The phone field below uses the
        // phone keyboard with variant 1. The variant is passed on to FocusKeyboardRequest and
        // InputFieldDecorator.
        InputField(value, onValueChange, KeyboardType.Email, 0)
    }

    @Composable
    fun TextInputField(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
        InputField(value, onValueChange, KeyboardType.Phone, 1)
    }

    @Composable
    private fun InputField(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, keyboardType: KeyboardType, variant: Int) {
        val colors = LocalDynamicColors.current
        // Each field remembers its own FocusRequester. A tap anywhere in the padded, bordered area
        // can then move focus into the text and bring up the keyboard.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            textStyle = TextStyle(color = colors.textPrimary, fontSize = 16.sp),
            cursorBrush = SolidColor(colors.textPrimary),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .border(1.dp, colors.borderColor, RoundedCornerShape(8.dp))
                .clickable(onClick = FocusKeyboardRequest(focusRequester, keyboardController, variant))
                .padding(12.dp),
            decorationBox = { innerTextField -> InputFieldDecorator(value, colors, variant)(innerTextField) }
        )
    }

    @Composable
    fun ProceedButton(onProceed: () -> Unit) {
        // The button is always enabled. Whether the form is complete is left to the action it
        // runs.
        Button(onClick = onProceed, modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(8.dp)) {
            Text(stringResource(R.string.continue_), color = androidx.compose.ui.graphics.Color.White, fontSize = 16.sp)
        }
    }

    /** The chart style sheet: [selectedChartType] is the label shown as chosen. */
    @Composable
    fun ChartTypeDropdown(
        selectedChartType: String,
        chartType: String,
        title: String,
        onChartTypeSelected: (String, String, String) -> Unit,
        sheetState: SheetState,
        scope: CoroutineScope,
    ) {
        // ChartTypeSheetContent receives the label currently chosen and the callback. It is
        // invoked with this Column's scope, so its rows are laid out in the column.
        Column { ChartTypeSheetContent(scope, sheetState, onChartTypeSelected, selectedChartType).invoke(this) }
    }

    /** The varshphal year sheet: [years] are shown, a tap hands its label and code to [onSelect]. */
    @Composable
    fun VarshaphalDropdown(
        years: List<String>,
        codes: List<String>,
        selectedYear: String,
        title: String,
        onSelect: (String, String) -> Unit,
        sheetState: SheetState,
        scope: CoroutineScope,
    ) {
        val colors = LocalDynamicColors.current
        Column(modifier = Modifier.padding(24.dp)) {
            Text(title, fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), color = colors.textPrimary)
            // years and codes are matched by index. Each row passes its label, the whole codes
            // list and its own index to ProfileSelectAction, together with the sheet to hide.
            years.forEachIndexed { index, year ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ProfileSelectAction(year, onSelect, codes, index, scope, sheetState))
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(year, fontSize = 16.sp, color = colors.textPrimary)
                    // The mark follows the label: a row is shown as chosen when its label equals
                    // selectedYear.
                    RadioButton(selected = selectedYear == year, onClick = null)
                }
                // Dividers go only between rows, so none is drawn after the last year.
                if (index != years.lastIndex) Divider()
            }
        }
    }
}
