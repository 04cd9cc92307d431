/*
 * Shows the billing-address step that comes before the StripePG payment activity.
 * BillingBottomSheet opens a fully expanded modal sheet, asks the view model to fetch saved
 * addresses once, and hands the rest of the body to BillingBottomSheetContent together with the
 * view model's state holder and the sheet's visibility state. BillingList lists the saved
 * addresses; a tapped row overrides the default one, and AddNewBillingButton turns that resolved
 * selection plus the purchase parameters into a StripePG intent, or shows a toast when nothing is
 * selected. AddBillingFormBottomSheet collects seven fields, checks that none is blank, awaits
 * onAddBilling, and only when it returns true clears the form and starts StripePG. The purchase
 * parameters pass down through each composable unchanged, and many of them become intent extras.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.StripePG
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel.BillingItemModel

import theme.DynamicColors
import theme.LocalDynamicColors

import app.chatflow.BillingViewModel
import app.chatflow.ErrorState
import app.chatflow.UiState

import java.util.Locale

import kotlinx.coroutines.launch

/** Corner radius of the billing buttons and input fields. */
private val billingSheetShape = 8.dp

/**
 * Log tag for the field values that AddBillingFormBottomSheet logs each time a valid form is
 * submitted.
 */
private const val BILLING_LOG_TAG = "AddBillingForm_LOG"
/**
 * Log tag for the chosen address, product type and wallet amount that AddNewBillingButton logs
 * just before it starts the payment activity.
 */
private const val BILLING_DETAILS_LOG = "BillingDetails_LOG"

/**
 * Themed divider used between billing rows: 8 dp of vertical padding around a 1 dp line drawn in
 * the theme's divider colour. Within this package it shadows the material3 composable of the same
 * name.
 */
@Composable
fun HorizontalDivider(dynamicColors: DynamicColors) {
    // The fully qualified name is required here. An unqualified HorizontalDivider call would
    // resolve to this wrapper and recurse forever.
    androidx.compose.material3.HorizontalDivider(
        modifier = Modifier
            .padding(vertical = 8.dp),
        thickness = 1.dp,
        color = dynamicColors.divider
    )
}

/**
 * Entry point for the billing step. The view model's state decides what the sheet body shows. Both
 * ways of closing, a swipe or scrim tap and the body's own onDismiss, first hide the sheet locally
 * and then notify the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingBottomSheet(
    onDismiss: () -> Unit,
    viewModel: BillingViewModel,
    productType: String,
    walletAmount: String,
    userEmail: String,
    mobileNumber: String,
    chartType: String,
    astaKoot: Boolean,
    dashKoot: Boolean,
    papasamyamType: String,
    varshaphalYear: String,
    language: String,
    firstProfile: Profile?,
    secondProfile: Profile?,
    reportName: String,
    requestType: String,
    discountedPrice: String,
    selectedFocusAreas: List<String>,
    couponCode: String?,
    walletOfferId: String?,
) {
    // The state holder is handed to the sheet body, which reads it, so the body recomposes
    // whenever the view model changes the state.
    val uiStateHolder = viewModel.billingStateView
    val dynamicColors = LocalDynamicColors.current
    val context = LocalContext.current
    // The MutableState object is kept as well as the delegated var because the object itself is
    // passed to the body as showBottomSheet, so the body can hide the sheet by writing to it.
    val sheetVisibleState = remember { mutableStateOf(true) }
    var sheetVisible by sheetVisibleState

    // A Unit key means the fetch runs once when this composable enters composition, not on every
    // recomposition. It sits above the early return, so hiding the sheet neither cancels it nor
    // starts it again.
    LaunchedEffect(Unit) {
        viewModel.fetchBillingDetails()
    }

    // Once hidden, nothing is emitted, so the ModalBottomSheet leaves composition. sheetVisible
    // stays false while this composable remains in composition. The sheet appears again only if
    // the caller removes BillingBottomSheet and adds it back, which resets the remembered state to
    // true.
    if (!sheetVisible) return

    // skipPartiallyExpanded = true makes the sheet open straight to full height, so the address
    // list or the form is not cut off at a half-expanded stop.
    ModalBottomSheet(
        onDismissRequest = { sheetVisible = false; onDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = dynamicColors.background,
        tonalElevation = 0.dp
    ) {
        // imePadding lifts the content above the soft keyboard when the body shows the add form.
        // navigationBarsPadding keeps the bottom button clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(dynamicColors.background)
                .imePadding()
                .navigationBarsPadding()
                .padding(start = 4.dp, end = 4.dp, top = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.select_billing_address_title),
                    modifier = Modifier.weight(1f),
                    color = dynamicColors.formText,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                )
            }

            Spacer(modifier = Modifier.height(36.dp))

            // The saved addresses with their "add new" link (to the billing details screen), the
            // spinner while they load, or the add form when there are none or they failed to load.
            BillingBottomSheetContent(
                viewModel = viewModel,
                productType = productType,
                walletAmount = walletAmount,
                userEmail = userEmail,
                mobileNumber = mobileNumber,
                chartType = chartType,
                astaKootType = astaKoot,
                dashaKootType = dashKoot,
                papasamyamType = papasamyamType,
                varshaphalYear = varshaphalYear,
                language = language,
                firstProfileDetails = firstProfile,
                secondProfileDetails = secondProfile,
                dynamicColors = dynamicColors,
                reportName = reportName,
                requestType = requestType,
                discountedPrice = discountedPrice,
                selectedFocusAreas = selectedFocusAreas,
                appliedCouponCode = couponCode,
                offerId = walletOfferId,
                billingState = uiStateHolder,
                onDismiss = { sheetVisible = false; onDismiss() },
                context = context,
                showBottomSheet = sheetVisibleState
            )(this)
        }
    }
}

/**
 * Lists the saved addresses with a radio button on each row, followed by the continue button. The
 * selection shown is a local pick if the user has tapped a row, otherwise the address flagged
 * default, otherwise none. For example, with A (default) and B, A is selected at first; after a
 * tap on B, B is selected and the button receives B. Each pick is also reported through
 * onTemporarySelection.
 */
@Composable
fun BillingList(
    billingItems: List<BillingItemModel>,
    onTemporarySelection: (BillingItemModel) -> Unit,
    dynamicColors: DynamicColors,
    productType: String,
    walletAmount: String,
    email: String,
    phoneNumber: String,
    chartType: String,
    astaKoot: Boolean,
    dashKoot: Boolean,
    papasamyamType: String,
    varshaphalYear: String,
    language: String,
    firstProfile: Profile?,
    secondProfile: Profile?,
    reportName: String,
    requestType: String,
    discountedPrice: String,
    selectedFocusAreas: List<String>,
    couponCode: String?,
    walletOfferId: String?,
) {
    // If several items are flagged default, the first one wins. If none is, this is null, and
    // nothing is selected until the user taps a row.
    val defaultBillingItem = billingItems.firstOrNull { it.isDefault }
    // Starts as null and has no key, so a pick survives recomposition and is kept even when
    // billingItems changes.
    var temporarySelection by remember { mutableStateOf<BillingItemModel?>(null) }
    // A temporary pick overrides the default address
    val selectedBillingItem = remember(temporarySelection, defaultBillingItem) {
        temporarySelection ?: defaultBillingItem
    }

    // The continue button is the last lazy item, so it scrolls with the addresses instead of being
    // pinned below them.
    LazyColumn(modifier = Modifier.padding(bottom = 16.dp)) {
        items(billingItems) { item ->
            BillingListItem(
                billingItem = item,
                onSelect = { selected ->
                    temporarySelection = selected
                    onTemporarySelection(selected)
                },
                selectedBillingItem = selectedBillingItem,
                dynamicColors = dynamicColors
            )

            // Draws a divider between rows but not after the final one. The check uses equality
            // with the last element. An empty list never reaches this point, because the items
            // block does not run for an empty list, so last() is not called on it.
            if (item != billingItems.last()) {
                HorizontalDivider(dynamicColors)
            }
        }

        // The trailing item holds a 16 dp spacer and then the continue button, placed after all
        // address rows.
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )

            // Receives the resolved selection: the tapped item, else the default, else null. A
            // null model makes the button show a toast instead of starting payment.
            AddNewBillingButton(
                model = selectedBillingItem,
                productType = productType,
                walletAmount = walletAmount,
                email = email,
                phoneNumber = phoneNumber,
                chartType = chartType,
                astaKoot = astaKoot,
                dashKoot = dashKoot,
                papasamyamType = papasamyamType,
                varshaphalYear = varshaphalYear,
                language = language,
                firstProfile = firstProfile,
                secondProfile = secondProfile,
                reportName = reportName,
                requestType = requestType,
                discountedPrice = discountedPrice,
                selectedFocusAreas = selectedFocusAreas,
                couponCode = couponCode,
                walletOfferId = walletOfferId,
            )
        }
    }
}

/**
 * Draws one saved address: an initials tile, the name, a one-line address, the postal code and,
 * for the default item, a badge. A tap on the row or on its radio button reports this item through
 * onSelect. The radio state comes from the caller's selection.
 */
@Composable
internal fun BillingListItem(
    billingItem: BillingItemModel,
    onSelect: (BillingItemModel) -> Unit,
    selectedBillingItem: BillingItemModel?,
    dynamicColors: DynamicColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp, end = 16.dp, bottom = 12.dp)
            .clickable { onSelect(billingItem) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Splits on single spaces. "Jane Doe" gives "JD", and a one-word name such as
                // "Madonna" gives "MA". An empty name gives an empty tile, and a leading or
                // doubled space leaves an empty part, so "Jane  Doe" gives just "J".
                val nameParts = billingItem.name.split(" ")
                val initials = when {
                    nameParts.size > 1 -> nameParts[0].take(1) + nameParts[1].take(1)
                    else -> nameParts[0].take(2)
                }
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(androidx.compose.ui.graphics.Color(0x30000000)),
                    contentAlignment = Alignment.Center
                ) {
                    // Locale.ROOT keeps the upper-casing the same on every device, so a device
                    // locale with special casing rules does not change the initials.
                    Text(
                        text = initials.uppercase(Locale.ROOT),
                        color = dynamicColors.primaryText,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                }

                Spacer(modifier = Modifier.width(14.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(billingItem.name, color = dynamicColors.primaryText, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.poppins_medium)))
                    Spacer(modifier = Modifier.height(8.dp))
                    // Parts that are entirely blank are dropped before joining with spaces. For
                    // example, address1 "12 Main St", city "Pune", state "MH" and a blank country
                    // give "12 Main St Pune, MH".
                    val addressParts = listOf(
                        billingItem.address1,
                        "${billingItem.city}, ${billingItem.state}",
                        billingItem.country
                    ).filter { !it.isBlank() }
                    Text(
                        text = addressParts.joinToString(" "),
                        color = dynamicColors.secondaryText,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_regular))
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // This line is always shown, even when postalCode is empty, in which case it
                    // reads as the label followed by a colon.
                    Text(
                        text = "${stringResource(R.string.postal_code)}: ${billingItem.postalCode}",
                        color = dynamicColors.secondaryText,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        modifier = Modifier.padding(top = 4.dp)
                    )

                    // The badge appears only on items whose own isDefault flag is set, so it does
                    // not move when the user picks a different row.
                    if (billingItem.isDefault) {
                        Box(
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(dynamicColors.badgeBackground)
                                .border(1.dp, dynamicColors.badgeBorder, RoundedCornerShape(4.dp))
                                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.default_label),
                                color = dynamicColors.primaryText,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium))
                            )
                        }
                    }
                }
            }
        }

        // Matching by id rather than object equality keeps the radio checked when the list is
        // refreshed with new instances of the same address. A null selection leaves every radio
        // unchecked.
        RadioButton(
            selected = selectedBillingItem != null && selectedBillingItem.id == billingItem.id,
            onClick = { onSelect(billingItem) },
            colors = RadioButtonDefaults.colors(
                selectedColor = dynamicColors.accent,
                unselectedColor = androidx.compose.ui.graphics.Color.Gray
            )
        )
    }
}

/**
 * Continue button below the saved addresses. With a non-null model it builds a StripePG intent
 * that carries the purchase parameters and the chosen address, then starts it. With a null model
 * it only shows a short toast. discountedPrice is accepted but not put in the intent.
 */
@Composable
internal fun AddNewBillingButton(
    model: BillingItemModel?,
    productType: String,
    walletAmount: String,
    email: String,
    phoneNumber: String,
    chartType: String,
    astaKoot: Boolean,
    dashKoot: Boolean,
    papasamyamType: String,
    varshaphalYear: String,
    language: String,
    firstProfile: Profile?,
    secondProfile: Profile?,
    reportName: String,
    requestType: String,
    discountedPrice: String,
    selectedFocusAreas: List<String>,
    couponCode: String?,
    walletOfferId: String?,
) {
    val dynamicColors = LocalDynamicColors.current
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp, 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Button(
            onClick = {
                val localModel = model
                if (localModel != null) {
                    // Extra keys are plain string literals, so the receiving activity must use
                    // exactly the same spellings. astaKoot is stored under both ASTAKOOT and
                    // ASTA_KOOT, so a reader of either key gets the same value.
                    val stripeIntent = Intent(context, StripePG::class.java).also { planIntent ->
                        planIntent.putExtra("PRODUCT_TYPE", productType)
                        planIntent.putExtra("USER_EMAIL", email)
                        planIntent.putExtra("MOBILE_NUMBER", phoneNumber)
                        planIntent.putExtra("CHART_TYPE", chartType)
                        planIntent.putExtra("ASTAKOOT", astaKoot)
                        planIntent.putExtra("PAPASAMYAM", papasamyamType)
                        planIntent.putExtra("VARSHPHAL_YEAR", varshaphalYear)
                        planIntent.putExtra("LANGUAGE", language)
                        // This putExtra overload only compiles if Profile is Parcelable or
                        // Serializable. A null profile is stored as a null extra under the key.
                        planIntent.putExtra("FIRST_PROFILE_DETAILS", firstProfile)
                        planIntent.putExtra("SECOND_PROFILE_DETAILS", secondProfile)
                        planIntent.putExtra("ADD_WALLET_AMOUNT", walletAmount)
                        planIntent.putExtra("ASTA_KOOT", astaKoot)
                        planIntent.putExtra("DASH_KOOT", dashKoot)
                        planIntent.putExtra("REPORT_NAME", reportName)
                        planIntent.putExtra("REQUEST_TYPE", requestType)
                        // The list is copied into an ArrayList so it goes through the Serializable
                        // putExtra overload. A plain List<String> has no matching overload.
                        planIntent.putExtra("FOCUS_AREAS", ArrayList(selectedFocusAreas))
                        planIntent.putExtra("COUPON_CODE", couponCode)
                        planIntent.putExtra("WALLET_OFFER_ID", walletOfferId)

                        // Attach the selected billing details
                        planIntent.putExtra("BILLING_NAME", localModel.name)
                        // Only address1 is sent as BILLING_ADDRESS. The model's address2 is not
                        // attached.
                        planIntent.putExtra("BILLING_ADDRESS", localModel.address1)
                        planIntent.putExtra("BILLING_CITY", localModel.city)
                        planIntent.putExtra("BILLING_STATE", localModel.state)
                        planIntent.putExtra("BILLING_POSTAL_CODE", localModel.postalCode)
                        planIntent.putExtra("BILLING_COUNTRY", localModel.country)
                    }
                    Log.d(BILLING_DETAILS_LOG, localModel.name)
                    Log.d(BILLING_DETAILS_LOG, localModel.address1)
                    Log.d(BILLING_DETAILS_LOG, localModel.city)
                    Log.d(BILLING_DETAILS_LOG, localModel.state)
                    Log.d(BILLING_DETAILS_LOG, localModel.postalCode)
                    Log.d(BILLING_DETAILS_LOG, localModel.country)

                    Log.d(BILLING_DETAILS_LOG, productType)
                    Log.d(BILLING_DETAILS_LOG, walletAmount)

                    // Starting StripePG does not dismiss this sheet or notify the caller, so the
                    // sheet is still in place when the user returns from the payment activity.
                    context.startActivity(stripeIntent)
                } else {
                    // Reached when no row has been tapped and no address is flagged default. The
                    // toast reuses the button's own label string as its message.
                    Toast.makeText(context, context.getString(R.string.select_billing_address_button), Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(billingSheetShape),
            colors = ButtonDefaults.buttonColors(
                containerColor = dynamicColors.accent
            )
        ) {
            Text(
                text = stringResource(R.string.select_billing_address_button),
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 18.sp
            )
            // Inside the button's content Row, a Spacer padded by 4 dp on all sides takes 8 dp of
            // width, which puts an 8 dp gap between the label and the chevron.
            Spacer(modifier = Modifier.padding(4.dp))
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = "Chevron",
                tint = androidx.compose.ui.graphics.Color.White,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Form for entering a new billing address. A valid submission is passed to onAddBilling as a
 * BillingItemModel. Only if that returns true is the form cleared and StripePG started with the
 * purchase parameters. A false result leaves the entered values in place, and isSubmitting is
 * reset in every case. This intent carries no BILLING_* extras and no DASH_KOOT, and astaKoot only
 * under ASTAKOOT.
 */
@Composable
fun AddBillingFormBottomSheet(
    onAddBilling: suspend (BillingItemModel) -> Boolean,
    onClose: () -> Unit,
    productType: String,
    walletAmount: String,
    email: String,
    phoneNumber: String,
    chartType: String,
    astaKoot: Boolean,
    dashKoot: Boolean,
    papasamyamType: String,
    varshaphalYear: String,
    language: String,
    profile: Profile?,
    secondProfile: Profile?,
    dynamicColors: DynamicColors,
    reportName: String,
    requestType: String,
    discountedPrice: String,
    selectedFocusAreas: List<String>,
    couponCode: String?,
    walletOfferId: String?,
) {
    // Field values live in remembered state only, so they survive recomposition but are lost if
    // the form leaves composition.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var city by remember { mutableStateOf("") }
    var region by remember { mutableStateOf("") }
    var postalCode by remember { mutableStateOf("") }
    var country by remember { mutableStateOf("") }
    var isSubmitting by remember { mutableStateOf(false) }

    // Clears all seven fields and the focus. It is called only after onAddBilling has returned
    // true, and it leaves isSubmitting for the finally block to reset.
    fun resetForm(manager: FocusManager) {
        firstName = ""
        lastName = ""
        address = ""
        city = ""
        region = ""
        postalCode = ""
        country = ""
        manager.clearFocus()
    }

    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // remember keeps a single derived state. derivedStateOf re-evaluates whenever any field it
    // reads changes, so no keys are needed. isBlank treats whitespace as empty: a country of "   "
    // makes the form invalid even though the field looks filled.
    val isFormValid = remember {
        derivedStateOf {
            !firstName.isBlank()
                    && !lastName.isBlank()
                    && !address.isBlank()
                    && !city.isBlank()
                    && !region.isBlank()
                    && !postalCode.isBlank()
                    && !country.isBlank()
        }
    }

    // The labelled return ends only this lambda. An invalid form shows the toast and returns
    // before isSubmitting is set, so the button stays enabled.
    val onSubmit: () -> Unit = onSubmit@{
        if (!isFormValid.value) {
            Toast.makeText(context, R.string.fill_in_all_fields, Toast.LENGTH_LONG).show()
            return@onSubmit
        }
        // The keyboard is hidden first so the spinner and any following screen are not covered
        // while onAddBilling runs.
        keyboard?.hide()
        // Setting this disables the submit button, because enabled is !isSubmitting, and swaps its
        // label for a spinner. A second tap therefore cannot start another add while one is in
        // flight.
        isSubmitting = true
        Log.d(BILLING_LOG_TAG, "First Name: $firstName")
        Log.d(BILLING_LOG_TAG, "Last Name: $lastName")
        Log.d(BILLING_LOG_TAG, "Address: $address")
        Log.d(BILLING_LOG_TAG, "City: $city")
        Log.d(BILLING_LOG_TAG, "State: $region")
        Log.d(BILLING_LOG_TAG, "Postal Code: $postalCode")
        Log.d(BILLING_LOG_TAG, "Country: $country")

        // The scope belongs to this composition. If the form leaves composition, the coroutine is
        // cancelled and the finally block still runs.
        coroutineScope.launch {
            try {
                // The new address is sent with id 0 and isDefault false, and the name is the two
                // fields joined by one space. "Jane" and "Doe" become "Jane Doe", which
                // BillingListItem later turns into the initials "JD".
                val added = onAddBilling(
                    BillingItemModel(
                        id = 0,
                        name = "$firstName $lastName",
                        address2 = "",
                        isDefault = false,
                        address1 = address,
                        city = city,
                        state = region,
                        country = country,
                        postalCode = postalCode,
                    )
                )
                // When onAddBilling returns false, nothing else happens here: no message, the
                // fields keep their values, and finally re-enables the button so the user can
                // retry.
                if (added) {
                    val stripeIntent = Intent(context, StripePG::class.java).also { planIntent ->
                        planIntent.putExtra("PRODUCT_TYPE", productType)
                        planIntent.putExtra("USER_EMAIL", email)
                        planIntent.putExtra("MOBILE_NUMBER", phoneNumber)
                        planIntent.putExtra("CHART_TYPE", chartType)
                        planIntent.putExtra("ASTAKOOT", astaKoot)
                        planIntent.putExtra("PAPASAMYAM", papasamyamType)
                        planIntent.putExtra("VARSHPHAL_YEAR", varshaphalYear)
                        planIntent.putExtra("LANGUAGE", language)
                        planIntent.putExtra("FIRST_PROFILE_DETAILS", profile)
                        planIntent.putExtra("SECOND_PROFILE_DETAILS", secondProfile)
                        planIntent.putExtra("ADD_WALLET_AMOUNT", walletAmount)
                        planIntent.putExtra("REPORT_NAME", reportName)
                        planIntent.putExtra("REQUEST_TYPE", requestType)
                        planIntent.putExtra("FOCUS_AREAS", ArrayList(selectedFocusAreas))
                        planIntent.putExtra("COUPON_CODE", couponCode)
                        planIntent.putExtra("WALLET_OFFER_ID", walletOfferId)
                    }
                    // The form is reset before the payment activity starts, so the user finds an
                    // empty form with no focused field on return.
                    resetForm(focusManager)
                    context.startActivity(stripeIntent)
                }
            } finally {
                // Runs whether onAddBilling returns true, returns false or throws, so the button
                // never stays stuck in the spinner state.
                isSubmitting = false
            }
        }
    }

    // imePadding on the outer Box shrinks the available space when the keyboard opens. Together
    // with the scrolling Column, this lets the lower fields and the button be scrolled into view.
    Box(
        modifier = Modifier
            .background(dynamicColors.background)
            .padding(start = 4.dp, top = 16.dp, end = 4.dp)
            .imePadding()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.add_new_billing_address),
                    modifier = Modifier.weight(1f),
                    color = dynamicColors.formText,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_bold)),
                )
            }

            Spacer(modifier = Modifier.height(36.dp))

            // weight(1f) on both columns splits the row evenly, and spacedBy puts 8 dp between the
            // first-name and last-name fields.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.first_name),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    // The order of modifiers matters. The first padding(8.dp) sits outside the
                    // background and border as a margin, and the final padding(16.dp) insets the
                    // text inside the border. ImeAction.Next with no keyboardActions uses the
                    // default handling, which moves focus to the next field.
                    BasicTextField(
                        value = firstName,
                        onValueChange = { firstName = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Next),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.last_name),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    BasicTextField(
                        value = lastName,
                        onValueChange = { lastName = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Next),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The address field takes the full width because it is the longest value. It becomes
            // address1 of the submitted model, and address2 is always sent empty.
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.address),
                    style = TextStyle(
                        color = dynamicColors.formText,
                        fontFamily = FontFamily(Font(R.font.poppins_regular)),
                    ),
                )
                BasicTextField(
                    value = address,
                    onValueChange = { address = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .background(
                            color = dynamicColors.inputBackground,
                            shape = RoundedCornerShape(billingSheetShape)
                        )
                        .border(
                            width = 1.dp,
                            color = dynamicColors.inputBorder,
                            shape = RoundedCornerShape(billingSheetShape)
                        )
                        .padding(16.dp),
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = dynamicColors.formText
                    ),
                    cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Next),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            innerTextField()
                        }
                    }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.city),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    BasicTextField(
                        value = city,
                        onValueChange = { city = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Next),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.state),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    // The value typed here is kept in region and submitted as the model's state.
                    BasicTextField(
                        value = region,
                        onValueChange = { region = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Next),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.zipcode),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    // ImeAction.Done, used here and in the country field, hides the keyboard
                    // instead of moving focus on.
                    BasicTextField(
                        value = postalCode,
                        onValueChange = { postalCode = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Done),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.country),
                        style = TextStyle(
                            color = dynamicColors.formText,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        ),
                    )
                    BasicTextField(
                        value = country,
                        onValueChange = { country = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(
                                color = dynamicColors.inputBackground,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .border(
                                width = 1.dp,
                                color = dynamicColors.inputBorder,
                                shape = RoundedCornerShape(billingSheetShape)
                            )
                            .padding(16.dp),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = dynamicColors.formText
                        ),
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(dynamicColors.formText),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Done),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // enabled depends only on isSubmitting. An incomplete form is merely drawn at half
                // opacity and can still be tapped, and onSubmit then shows the fill-in-all-fields
                // toast.
                Button(
                    onClick = onSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(billingSheetShape),
                    enabled = !isSubmitting,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isFormValid.value) {
                            dynamicColors.buttonBackground
                        } else {
                            dynamicColors.buttonBackground.copy(alpha = 0.5f)
                        },
                        disabledContainerColor = dynamicColors.buttonBackground.copy(alpha = 0.5f)
                    )
                ) {
                    // The spinner replaces the label for as long as isSubmitting is true, that is,
                    // from a valid tap until onAddBilling returns or throws.
                    if (isSubmitting) {
                        CircularProgressIndicator(color = androidx.compose.ui.graphics.Color.White, modifier = Modifier.size(24.dp))
                    } else {
                        // The label dims to 30% white while any field is blank and returns to full
                        // white once all seven are filled.
                        Text(
                            text = stringResource(R.string.add_new_billing_address),
                            color = if (isFormValid.value) androidx.compose.ui.graphics.Color.White else androidx.compose.ui.graphics.Color.White.copy(alpha = 0.3f),
                            fontSize = 18.sp
                        )
                    }
                }
            }
        }
    }
}
