/*
 * Shows a billing-address feature built from composables: a list of saved entries, a per-entry row
 * with a menu, and a bottom-sheet form for adding or editing one entry. BillingScreen owns the
 * sheet state and a shared `selected` entry; the form reads that entry to choose add or edit mode,
 * and it closes the sheet when a save finishes. Hiding the sheet clears `selected`, so the next
 * time the sheet opens it is in add mode unless something sets an entry first. The form keeps its
 * seven text fields in separate MutableState holders. On submit it builds a BillingItemModel from
 * those fields and passes it to a suspend callback supplied by the view model.
 */
package billing.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import androidx.compose.material3.Scaffold
import theme.DynamicColors
import theme.LocalDynamicColors
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Bottom-sheet form for one billing entry. A null billingItem means add mode, and a non-null one
 * means edit mode. The form awaits either onAddBilling or onEditBilling, then calls onClose. The
 * caller decides what closing does; BillingScreen hides the sheet.
 */
@Composable
fun AddBillingForm(billingItem: BillingModel.BillingItemModel?, onAddBilling: suspend (BillingModel.BillingItemModel) -> Unit, onEditBilling: suspend (BillingModel.BillingItemModel) -> Unit, onClose: () -> Unit, dynamicColors: DynamicColors) {
    // One remembered state per visible field. They start empty and are filled by the effect below.
    // They keep their text across recompositions but are dropped if the form leaves the
    // composition.
    val name = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val address1 = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val state = remember { mutableStateOf("") }
    val postalCode = remember { mutableStateOf("") }
    val country = remember { mutableStateOf("") }
    // Read again on every recomposition rather than remembered. Add mode always sends false here,
    // and edit mode keeps the entry's own flag through copy().
    val isDefault = billingItem?.isDefault ?: false
    // True while a save callback is running. It disables the submit button and swaps its label for
    // a spinner, which stops a second tap from starting a second save.
    val launched = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Pre-fill the fields when an existing entry is edited; the saved name is split into first
    // and last name. With no entry (add mode) the fields are cleared.
    LaunchedEffect(billingItem) {
        // Keyed on billingItem, so it runs again whenever the sheet switches to a different entry,
        // or from an entry back to null.
        loadBillingAddress(billingItem, name, lastName, address1, city, state, postalCode, country)
    }
    // derivedStateOf reads every field's .value, so it recomputes whenever any field changes. It
    // needs no remember key because the states it reads are themselves remembered. Only the
    // button's container colour uses it; submit checks the fields again on its own.
    val isFormValid by remember {
        derivedStateOf {
            listOf(name, lastName, address1, city, state, postalCode, country).all { it.value.isNotBlank() }
        }
    }
    // Requesters for the Next-key chain. Each field's Next action requests the requester attached
    // to the following field, so the order of the .focusRequester modifiers below decides where
    // focus goes. Nothing requests countryFocus.
    val lastNameFocus = remember { FocusRequester() }
    val firstNameFocus = remember { FocusRequester() }
    val addr1Focus = remember { FocusRequester() }
    val addr2Focus = remember { FocusRequester() }
    val cityFocus = remember { FocusRequester() }
    val stateFocus = remember { FocusRequester() }
    val countryFocus = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Runs when the confirm button is tapped. It clears focus and hides the keyboard, checks that
    // none of the seven fields is blank (whitespace-only counts as blank), and then saves in a
    // coroutine.
    val onSubmit: () -> Unit = {
        focusManager.clearFocus()
        keyboardController?.hide()
        val values = listOf(name.value, lastName.value, address1.value, city.value, state.value, postalCode.value, country.value)
        if (values.any { it.isBlank() }) {
            // Nothing is sent when any field is blank. A form with only the state field left empty
            // shows this toast and stays open.
            Toast.makeText(context, context.getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
        } else {
            // The scope comes from rememberCoroutineScope, so this job is tied to the form's
            // composition. The suspend callbacks run in it in order, and launched is reset only
            // after the awaited callback returns.
            coroutineScope.launch {
                launched.value = true
                // Add mode builds a fresh model. id is 0, address2 is empty, and the name is first
                // and last joined by one space, for example "Ann" and "Lee" become "Ann Lee".
                if (billingItem == null) {
                    onAddBilling.invoke(
                        BillingModel.BillingItemModel(
                            id = 0,
                            name = name.value + " " + lastName.value,
                            address1 = address1.value,
                            address2 = "",
                            postalCode = postalCode.value,
                            city = city.value,
                            state = state.value,
                            country = country.value,
                            isDefault = isDefault,
                        )
                    )
                } else {
                    // Edit mode copies the existing entry. id, address2 and isDefault carry over
                    // unchanged, and only the name and the address fields shown on the form are
                    // replaced.
                    onEditBilling.invoke(
                        billingItem.copy(
                            name = name.value + " " + lastName.value,
                            address1 = address1.value,
                            postalCode = postalCode.value,
                            city = city.value,
                            state = state.value,
                            country = country.value,
                        )
                    )
                }
                // Re-enables the button, then closes. Under BillingScreen the close hides the
                // sheet, and the hidden state then clears the selected entry.
                launched.value = false
                onClose()
            }
        }
    }

    // imePadding lifts the content above the on-screen keyboard and navigationBarsPadding keeps it
    // clear of the system navigation bar. Both apply after the 16dp padding, so they add to it.
    Box(
        modifier = Modifier
            .background(dynamicColors.sheetBackground)
            .padding(16.dp)
            .imePadding() // make room for keyboard
            .navigationBarsPadding()
    ) {
        // The column scrolls so that fields pushed up by the keyboard stay reachable on short
        // screens.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 10.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The title depends only on whether an entry was passed in.
                Text(
                    text = if (billingItem == null) {
                        stringResource(R.string.add_billing_details)
                    } else {
                        stringResource(R.string.billing_details)
                    },
                    modifier = Modifier.weight(1f),
                    color = dynamicColors.textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
                // Hides the keyboard before closing, so it does not stay up over the screen behind
                // the sheet.
                IconButton(onClick = {
                    keyboardController?.hide()
                    onClose()
                }) {
                    // CloseBillingIcon is called with the colours, and the lambda it returns is
                    // invoked right away to emit the icon content.
                    CloseBillingIcon(dynamicColors)()
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // First and last name share one row, each weighted 1f so they split the width evenly
            // with an 8dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.first_name),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // First name field. Next moves focus to the last-name field through
                    // lastNameFocus. The decoration box draws only the raw text field, and the
                    // border and background come from the modifiers.
                    BasicTextField(
                        value = getNameValue(name),
                        onValueChange = {
                            name.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(firstNameFocus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(
                            onNext = { lastNameFocus.requestFocus() }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.last_name),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // Last name field. Next moves focus to the address field through addr1Focus.
                    BasicTextField(
                        value = getLastNameValue(lastName),
                        onValueChange = {
                            lastName.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(lastNameFocus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(
                            onNext = { addr1Focus.requestFocus() }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.address_1),
                    style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                )
                // Address field. Its Next requests addr2Focus, and that requester is attached to
                // the city field below, so focus goes on to city.
                BasicTextField(
                    value = getAddressValue(address1),
                    onValueChange = {
                        address1.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                        .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                        .padding(16.dp)
                        .focusRequester(addr1Focus),
                    textStyle = TextStyle(color = dynamicColors.textColor),
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onNext = { addr2Focus.requestFocus() }
                    ),
                    cursorBrush = SolidColor(dynamicColors.textColor),
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.city),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // City field. It carries addr2Focus, so the address field's Next lands here.
                    // Its own Next requests cityFocus, which is attached to the state field.
                    BasicTextField(
                        value = getCityValue(city),
                        onValueChange = {
                            city.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(addr2Focus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(
                            onNext = { cityFocus.requestFocus() }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.state),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // State field. It carries cityFocus. Its Next requests stateFocus, which is
                    // attached to the postal-code field.
                    BasicTextField(
                        value = getStateValue(state),
                        onValueChange = {
                            state.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(cityFocus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(
                            onNext = { stateFocus.requestFocus() }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.postal_code),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // Postal-code field, reached through stateFocus. Its Done action only hides
                    // the keyboard and does not submit. Reaching country or confirm takes a tap.
                    BasicTextField(
                        value = getPostalValue(postalCode),
                        onValueChange = {
                            postalCode.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(stateFocus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.country),
                        style = TextStyle(color = dynamicColors.textColor, fontFamily = FontFamily(Font(2131296277)))
                    )
                    // Country field. Like postal code, its Done action only hides the keyboard,
                    // and no Next action elsewhere moves focus here.
                    BasicTextField(
                        value = getCountryValue(country),
                        onValueChange = { country.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(dynamicColors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, dynamicColors.fieldBorder, RoundedCornerShape(8.dp))
                            .padding(16.dp)
                            .focusRequester(countryFocus),
                        textStyle = TextStyle(color = dynamicColors.textColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        cursorBrush = SolidColor(dynamicColors.textColor),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 16.dp)
            ) {
                // Enabled state depends only on launched. A form with empty fields still shows an
                // enabled button, drawn at half alpha, and tapping it gives the toast. While a
                // save runs, disabledContainerColor applies, at the same half alpha.
                Button(
                    onClick = onSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = launched.value.not(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isFormValid) dynamicColors.buttonColor else dynamicColors.buttonColor.copy(alpha = 0.5f),
                        disabledContainerColor = dynamicColors.buttonColor.copy(alpha = 0.5f)
                    )
                ) {
                    // Shows the spinner in place of the label for the whole time the save callback
                    // is suspended.
                    if (launched.value) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    } else {
                        Text(stringResource(R.string.confirm_order))
                    }
                }
            }
        }
    }
}

/**
 * Plain readers used for the text-field values. Reading .value during composition subscribes the
 * form to that state, so typing recomposes the field with the new text.
 */
fun getNameValue(name: MutableState<String>) = name.value

fun getLastNameValue(lastName: MutableState<String>) = lastName.value

fun getAddressValue(address1: MutableState<String>) = address1.value

fun getCityValue(city: MutableState<String>) = city.value

fun getStateValue(state: MutableState<String>) = state.value

fun getPostalValue(postalCode: MutableState<String>) = postalCode.value

fun getCountryValue(country: MutableState<String>) = country.value

/**
 * One saved entry: a two-letter badge, the name, an address line, the post code, an optional
 * default tag, and an overflow menu whose actions hand the same item back through the callbacks.
 */
@Composable
fun BillingItemRow(
    item: BillingModel.BillingItemModel,
    onDelete: (BillingModel.BillingItemModel) -> Unit,
    onEdit: (BillingModel.BillingItemModel) -> Unit,
    onSetDefault: (BillingModel.BillingItemModel) -> Unit,
    dynamicColors: DynamicColors
) {
    // Per-row menu visibility. It is local to this row, so opening one row's menu does not affect
    // the others.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(vertical = 16.dp)) {

        Row(verticalAlignment = Alignment.Top, modifier = Modifier
            .fillMaxWidth()
        ) {
            // Fixed 52dp rounded tile with a translucent black fill behind the badge letters.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Color(0x30000000)),
                contentAlignment = Alignment.Center
            ) {
                // First two characters of the name, upper-cased with Locale.ROOT so the result
                // does not depend on the device language. "john smith" gives "JO", a one-letter
                // name gives one letter, and an empty name gives an empty badge.
                Text(
                    text = item.name.take(2).uppercase(Locale.ROOT),
                    color = dynamicColors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(2131296274))
                )
            }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    color = dynamicColors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(2131296274))
                )
                Spacer(Modifier.height(8.dp))

                // Joins address1, "city, state" and country with single spaces, dropping blank
                // parts. The middle part always contains a comma, so it is never dropped. For
                // example "12 High St", "Leeds", "", "UK" gives "12 High St Leeds,  UK".
                val address =
                    listOf(item.address1,
                        "${item.city}, ${item.state}", item.country).filter {
                        it.isNotBlank()
                    }.joinToString(separator = " ")
                Text(
                    text = "$address",
                    color = dynamicColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296277))
                )
                Spacer(Modifier.height(2.dp))

                // The post code is shown on its own line after a localized label, even when it is
                // empty.
                Text(
                    text = "${stringResource(R.string.post_code)}: ${item.postalCode}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = dynamicColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296277))
                )
                // The default tag appears only for the entry flagged as default. The menu below
                // hides "set as default" for that same entry.
                if (item.isDefault) {
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(dynamicColors.cardBackground)
                            .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.default_),
                            color = dynamicColors.primaryText,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(2131296274))
                        )
                    }

                }
            }

            Box {
                // Toggles the menu. A second tap on the icon closes it.
                IconButton(onClick = {
                    expanded.value = expanded.value.not()
                }, modifier = Modifier
                    .size(40.dp)
                ) {
                    MoreOptionsIcon(dynamicColors)()
                }
                // Dismissing toggles rather than sets false. It is called only while the menu is
                // shown, so the toggle always closes it.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = expanded.value.not()
                    },
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .background(dynamicColors.menuBackground)
                        .border(1.dp, dynamicColors.borderColor)
                ) {
                    // Offered only for entries that are not already default.
                    if (item.isDefault.not()
                    ) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.set_as_default), color = dynamicColors.primaryText) },
                            onClick = {
                                expanded.value = expanded.value.not()
                                onSetDefault(item)
                            }
                        )
                    }

                    // Each menu action first closes the menu, then hands the row's item to its
                    // callback, so the menu is already closing when the callback reacts.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.edit), color = dynamicColors.primaryText) },
                        onClick = {
                            expanded.value = expanded.value.not()
                            onEdit(item)
                        }
                    )

                    // Delete passes the item straight to onDelete, with no confirmation step in
                    // this row.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete_), color = dynamicColors.primaryText) },
                        onClick = {
                            expanded.value = expanded.value.not()
                            onDelete(item)
                        }
                    )
                }
            }

        }
    }
}

/**
 * Top-level screen. A Material modal bottom sheet holds the add/edit form and wraps the page
 * content. The view-model state, the sheet state and the selected entry are all passed to
 * BillingContent, which lays out the page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BillingScreen(viewModel: BillingDetailsViewModel) {
    val dynamicColors = LocalDynamicColors.current
    val context = LocalContext.current
    // Read once per composition and passed down to the page content as a plain value.
    val state = viewModel.state.value
    // skipHalfExpanded means the sheet is either hidden or fully expanded, with no half-open stop
    // in between.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Entry being edited. It is shared between the page content and the form, and null means the
    // form opens in add mode.
    val selected = remember { mutableStateOf<BillingModel.BillingItemModel?>(null) }
    // Keyed on the sheet's settled value. Whenever the sheet finishes hiding, whether by a swipe,
    // a scrim tap or onClose, the keyboard is hidden and the selection cleared, so a stale entry
    // is never loaded into the next add.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
            selected.value = null
        }
    }

    // The form receives selected.value directly, so a change to the selection recomposes the form
    // and triggers its pre-fill effect. The view-model save calls are awaited inside the form's
    // own coroutine.
    ModalBottomSheetLayout(
        sheetContent = {
            AddBillingForm(selected.value, onAddBilling = {
                viewModel.addBilling(it)
            }, onEditBilling = {
                viewModel.editBilling(it)
            }, onClose = {
                keyboardController?.hide()
                scope.launch {
                    // hide() is a suspend animation, so it runs in the screen's scope. It is
                    // launched after the keyboard is hidden synchronously.
                    sheetState.hide()
                }
            }, dynamicColors)
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {
            // The page: back button, title, description, then the saved entries (or the spinner
            // or the error) with their add, edit, delete and set-default actions.
            Scaffold { padding ->
                BillingContent(dynamicColors, context, state, scope, sheetState, viewModel, selected)(padding)
            }
        })

}

/**
 * Shows an error string in the theme's error colour and body text style.
 */
@Composable
fun ErrorMessage(error: String) {
    Text(
        text = error,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium
    )
}
/**
 * Centres a default spinner in all the space its parent gives it.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Card listing all saved entries under a header with an add button. Each row gets the same delete,
 * edit and set-default callbacks, and onAddClick is left to the caller.
 */
@Composable
fun SingleCardBillingList(
    billingList: List<BillingModel.BillingItemModel>,
    onAddClick: () -> Unit,
    onDelete: (BillingModel.BillingItemModel) -> Unit,
    onEdit: (BillingModel.BillingItemModel) -> Unit,
    onSetDefault: (BillingModel.BillingItemModel) -> Unit,
    dynamicColors: DynamicColors

) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(dynamicColors.cardBackground)
            .border(1.dp, dynamicColors.borderColor, RoundedCornerShape(12.dp))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {

            // Header Row with "+ add" button
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.add_billing_details),
                    modifier = Modifier.weight(1f),
                    color = dynamicColors.primaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296280))
                )
                IconButton(onClick = onAddClick) {
                    AddBillingIcon(dynamicColors)()
                }
            }

            TabRowDefaults.Divider(modifier = Modifier.padding(vertical = 8.dp), thickness = 1.dp, color = dynamicColors.dividerColor)
            // Rows are emitted in list order. An empty list leaves just the header and the divider
            // under it.
            billingList.forEachIndexed { index, item ->
                BillingItemRow(item, onDelete, onEdit, onSetDefault, dynamicColors)
                // Dividers go between rows only, never after the last one. With three entries,
                // dividers follow indices 0 and 1.
                if (index < billingList.size - 1) {
                    TabRowDefaults.Divider(modifier = Modifier.padding(vertical = 8.dp), thickness = 1.dp, color = dynamicColors.dividerColor)
                }
            }
        }
    }
}
