/*
 * Maps one argument to one result by switching on kind, so a single function class can serve many
 * callback roles, each reading its own type out of captured and the argument. Both values are cast
 * without checks for each kind, so pairing a kind with the wrong objects throws ClassCastException
 * when invoked rather than at construction. Forwarding kinds return Unit, the printer kinds return
 * strings, and the rest return a built host, a load result, a sheet value or a wrapped pair. Every
 * kind not listed, including 2 to 5, falls into the else branch and is treated as a spinner
 * screen.
 */
package app.di

// Kinds of DispatchingLambda that only library internals create: result callbacks, collection and
// map printers, significator hosts, Stripe's manage, link, sign-up, form, card-scan and spinner
// screens, a list loader and a text source (kinds 0, 1, 6 to 17 and the default). Only the PDF
// report navigation, payment-mode state and bitmap cases (2 to 5) stay in DispatchingLambda; these
// stay out of the build (build/excluded.txt).

import androidx.activity.OnBackPressedCallback
import androidx.compose.material.ModalBottomSheetValue
import astro.AstroListFragment
import app.ui.compose.BillingField
import callbacks.ResultCallback
import cardscan.CardScanSuccess
import cardscan.ScanResult
import collections.CollectionUtils3
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import content.ContentModel
import forms.BillingCallback
import forms.CardScanScreen
import forms.FormScreen
import forms.ResultLauncher
import forms.ResultSource
import forms.RevisionException
import form.ui.ScreenDelegate
import forms.SpinnerScreen
import http.HttpMethods
import manage.BillingState
import manage.LoadingState
import manage.ProfileSelectionAction
import model.HostContext
import model.Suggestion
import navigation.BackStackEntry
import app.dispatch2.ParcelReader
import sheet.SheetStateHolder
import signup.SignUpEvent
import signup.SignUpViewModel
import significator.SignificatorFactory
import significator.SignificatorHost
import app.base.TextStringsKt
import validation.ExpiryValidator

/**
 * captured and kind are fixed at construction; kind alone decides how both captured and each later
 * argument are interpreted.
 */
class DispatchingLambdaLibraryRoles(val captured: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                (captured as ResultCallback).invoke((argument as Boolean))
                return Unit
            }
            1 -> {
                val callback = captured as ResultCallback
                val error = (argument as ContentModel)
                callback.invoke(error)
                return Unit
            }
            // The identity check keeps a collection that contains itself from recursing into its
            // own toString: such an element prints as "(this Collection)".
            6 -> {
                return (if (argument === (captured as AbstractCollection<*>)) "(this Collection)" else argument).toString()
            }
            7 -> {
                val map = captured as AbstractMap<*, *>
                val entry = argument as Map.Entry<*, *>
                // The same self-reference guard applies to key and value separately, so an entry
                // with key "a" whose value is the map itself prints as "a=(this Map)".
                return StringBuilder()
                    .append((if (entry.key === map) "(this Map)" else entry.key).toString())
                    .append('=').append((if (entry.value === map) "(this Map)" else entry.value).toString()).toString()
            }
            8 -> {
                val factory = captured as SignificatorFactory
                return SignificatorHost((argument as HostContext))
            }
            9 -> {
                val activity = (captured as ManageActivity)
                (argument as OnBackPressedCallback)
                val flags = ManageActivity.g
                // The state is read through the value provider on every back press, so the check
                // below always sees the latest billing state.
                val state = activity.C().stateFlow.valueProvider.invoke() as BillingState
                // Back is only forwarded while the current state does not hold it
                if (!state.isBusy()) {
                    activity.C().handleAction(ProfileSelectionAction.BACK)
                }
                return Unit
            }
            10 -> {
                val loading = captured as LoadingState
                // The loading value is passed straight into load and whatever load returns becomes
                // the result.
                return (argument as AstroListFragment).load(loading.value)
            }
            11 -> {
                val activity = captured as LinkActivity
                (argument as OnBackPressedCallback)
                val flags = LinkActivity.e
                // Nothing is submitted when b is null; otherwise the view model's own form is
                // encoded and sent back to it as a sign-up event.
                activity.b?.let { viewModel -> viewModel.submit(SignUpEvent(HttpMethods.encode(viewModel.form))) }
                return Unit
            }
            12 -> {
                val viewModel = captured as SignUpViewModel
                (argument as ModalBottomSheetValue)
                // Returns the value of the sheet's current state at the moment of the call.
                return ((viewModel.stateHolder as SheetStateHolder).currentState()).value
            }
            13 -> {
                val payment = captured as BillingCallback
                val entry = argument as BackStackEntry
                // Pairs the callback's field with the back stack entry; the else branch builds the
                // same kind of wrapped pair from the spinner's billing field.
                return ParcelReader.wrap(Pair(payment.field, entry))
            }
            14 -> {
                val suggestions = captured as RevisionException
                val query = argument as String
                // Value of the first suggestion whose label matches the typed text
                return CollectionUtils3.firstOf(
                    (suggestions.items as Iterable<*>)
                        .filter { TextStringsKt.containsText(query, (it as Suggestion).label, false) }
                        .map { (it as Suggestion).value }
                ) as String?
            }
            15 -> {
                val formScreen = captured as FormScreen
                val result = argument as ScanResult
                (result as? CardScanSuccess)?.also { success ->
                    val details = success.details
                    val month = details.expiryMonth
                    val year = details.expiryYear
                    val cleared: ScreenDelegate = formScreen.delegate.controller
                    // The delegate field is emptied before the scanned number and expiry are
                    // written.
                    cleared.set("")
                    formScreen.number.controller.set(details.number)
                    // year % 100 keeps the last two digits and the month is not padded, so month 3
                    // with a year ending in 45 gives "3/45"; a missing part or a date the
                    // validator rejects leaves the field empty.
                    formScreen.expiry.controller.set(if (month == null || year == null || !ExpiryValidator.isValid(month, year)) "" else "$month/${year % 100}"
                )
                }
                return Unit
            }
            16 -> {
                val scanScreen = captured as CardScanScreen
                val scan = argument as ScanResult
                // The scan result is handed unchanged to the scanner's onResult callback.
                scanScreen.screen.scanner.onResult.invoke(scan)
                return Unit
            }
            17 -> {
                val source = captured as ResultSource
                val text = argument as String
                (source.captured as ResultLauncher)
                // The incoming text is returned unchanged.
                return text
            }
            else -> {
                val spinner = captured as SpinnerScreen
                val entry = argument as BackStackEntry
                return ParcelReader.wrap(Pair(spinner.billingField, entry))
            }
        }
    }
}
