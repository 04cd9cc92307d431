/*
 * Dispatches one of several zero-argument actions by actionId, each casting firstArg and secondArg
 * to the types its branch needs and failing with a ClassCastException on any mismatch. Form and
 * sheet actions post events or flip Compose state flags, while ids 6, 7 and 9 build or check
 * serialization descriptors. Only ids 6, 7 and 9 return a computed value; the rest return Unit.
 * Any id without its own branch, including 8, 11, 13 and 14, falls through to launching a scan
 * session.
 */
package app.paymentsheet

// Actions of ActionLambda that only library internals (or nothing) create: Stripe's form,
// bank-account, customer-sheet, payment-method and scan-session actions, kotlinx-serialization
// enum descriptors, a network-callback removal and a profile sheet dismissal (ids 0 to 2, 4 to 7,
// 9, 10, 12, 15, 16 and above), and the payment-report action 3, which nothing creates and whose
// onButtonClick no screen holds. Only the in-app-update and PDF screen actions (8, 11, 13, 14)
// stay in ActionLambda; these stay out of the build (build/excluded.txt).

import afterpay.AfterpayForm
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.text.intl.Locale
import androidx.window.reflection.ReflectionUtils
import app.dispatch.refs.BankAccountNavigator
import cards.CardFormState
import customersheet.CustomerSheetActions
import customersheet.CustomerSheetStateEvent
import customersheet.CustomerSheetViewModel
import customersheet.ItemSelectedEvent
import data.AppRepository
import descriptorbuilders.CollectionUtils3
import descriptors.Descriptor
import descriptors.EmptyMaps
import descriptors.EnumKinds
import enums.EnumTypeSerializer
import enums.Format
import events.CustomerStateEvent
import forms.FormInteractor
import java.lang.reflect.Method
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import mapping.FormStateMapper
import namechecks.DescriptorChecks
import network.ConnectivityCallback
import app.pdf.compose.PaymentMethod
import scan.PaymentScanSession
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen
import selection.SelectionItem
import serialization.DescriptorException
import app.payment.util.UpdateStarter

class ActionLambdaLibraryRoles(
    val actionId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any> {
    /**
     * Runs the branch for actionId each time it is called; nothing is cached between calls.
     */
    override fun invoke(): Any =
        when (actionId) {
            0 -> {
                with(receiver = firstArg as FormInteractor) {
                    val update = FormStateMapper.map(this@with, secondArg as CardFormState)
                    eventSink.post(CustomerStateEvent(update))
                }
            }
            // The continue callback runs only while the flag is false, and the flag is set true
            // afterwards, so repeat calls skip it.
            1 -> {
                with(receiver = firstArg as BankAccountNavigator) {
                    val updateRedirectState = secondArg as MutableState<Boolean>
                    if (!updateRedirectState.value) {
                        onContinue.invoke()
                    }
                    updateRedirectState.value = true
                }
            }
            2 -> {
                // The flag is cleared before the dismissal is dispatched, so the sheet is already
                // hidden when the action runs.
                with(receiver = firstArg as MutableState<Boolean>) {
                    value = false
                    (secondArg as ProfileUiState).onAction(SheetDismissed)
                }
            }
            3 -> PaymentReportUnSuccessScreen.onButtonClick(
                firstArg as String,
                secondArg as () -> Unit,
            )
            4 -> with(receiver = firstArg as CustomerSheetViewModel) {
                handle(ItemSelectedEvent((secondArg as SelectionItem).id))
            }
            // The state event is dispatched at most once per flag; after the first call cFlag
            // stays true.
            5 -> {
                val cFlag = secondArg as MutableState<Boolean>
                with(receiver = firstArg as CustomerSheetActions) {
                    if (!cFlag.value) {
                        dispatch(CustomerSheetStateEvent)
                        cFlag.value = true
                    }
                }
            }
            // Uses presetDescriptor when there is one; otherwise builds a Format named by
            // secondArg with one element per enum value, in values order. The built Format is
            // returned but not written back to presetDescriptor.
            6 -> with(receiver = firstArg as EnumTypeSerializer) {
                val value = secondArg as String
                var cache = presetDescriptor as Format?

                if (cache == null) {
                    val enums = values
                    cache = Format(value, enums.size)
                    for (enum in enums) {
                        cache.addElement(enum.name, false)
                    }
                }
                cache
            }
            7 -> {
                CollectionUtils3.buildDescriptor(
                    firstArg as String,
                    EmptyMaps.KIND,
                    emptyArray<Descriptor>(),
                    androidx.compose.foundation.contextmenu.d_2(secondArg as EnumTypeSerializer, 21),
                )
            }
            // Maps each alternative name to the index of the element that declares it, keeping
            // declaration order. For example, if element 0 lists "a" and element 2 also lists "a",
            // the second "a" throws a DescriptorException naming both elements. A name listed
            // twice by the same element throws too.
            9 -> with(receiver = firstArg as Descriptor) {
                val format = secondArg as JsonFormat
                val indices = LinkedHashMap<String, Int>()
                val configuration = format.configuration
                DescriptorChecks.verify(this@with, format)
                val count = elementCount()
                for (index in 0 until count) {
                    val alternativeNames = elementAnnotations(index)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    if (alternativeNames != null) {
                        for (name in alternativeNames.names) {
                            // Enum descriptors name their elements "enum value", others "property".
                            val entity = if (kind == EnumKinds.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            if (indices.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " +
                                    elementName(index) + " is already one of the names for " + entity + " " +
                                    elementName(indices.getValue(name)) + " in " + this@with
                                throw DescriptorException(message)
                            }
                            indices[name] = index
                        }
                    }
                }
                // With no alternative names at all, the shared empty map is returned instead of
                // the empty LinkedHashMap.
                if (indices.isEmpty()) emptyMap() else indices
            }
            // secondArg must be the callback that was registered earlier; the ConnectivityManager
            // is taken from the repository's systemService.
            10 -> with(receiver = firstArg as AppRepository) {
                (systemService as ConnectivityManager).unregisterNetworkCallback(secondArg as ConnectivityCallback)
            }
            // Passes only the payment method's id to the callback, not the whole method.
            12 -> {
                (firstArg as (Any?) -> Unit).invoke(
                    (secondArg as PaymentMethod).id,
                )
            }
            15 -> {
                ReflectionUtils.a(
                    firstArg as Class<*>,
                    secondArg as Method,
                )
            }
            // Builds the modal page name from the current Compose locale, for example language
            // "EN" and region "us" give "en_US". It then opens that page with an ACTION_VIEW
            // intent through the given context.
            16 -> with(receiver = firstArg as AfterpayForm) {
                val context = secondArg as Context
                val current = Locale.current
                val language = current.language.lowercase(java.util.Locale.ROOT)
                val region = current.region.uppercase(java.util.Locale.ROOT)
                val html = ("https://static.afterpay.com/modal/%s.html").format(
                    language + "_" + region,
                )
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(html),
                    )
                )
            }
            else -> with(receiver = firstArg as PaymentScanSession) {
                launch(secondArg as Context)
            }
        }
}
