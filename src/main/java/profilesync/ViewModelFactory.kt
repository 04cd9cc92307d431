/*
 * Creates the payment result view model: it takes the application and a saved state handle from
 * the creation extras, reads the arguments, builds a dependency component and wires the model from
 * it.
 */
package profilesync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import apimodules.ApiModule
import clients.RepositoryClient
import component.PaymentComponent
import extras.ExtrasUtils
import fetchers.IntentFetcher
import flows.Flows
import logging.PaymentLogger
import modules.ComponentModule
import modules.ConfigModule
import providers.SingletonProvider
import repository.RepositoryTask
import results.PaymentArgs

/**
 * Builds [PaymentResultViewModel] with its dependencies from the creation extras
 * and the arguments delivered by [argsSupplier].
 */
class ViewModelFactory(
    val argsSupplier: ArgsSupplier
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = ExtrasUtils.requireApplication(extras)
        val savedState = extras.createSavedStateHandle()
        // The same event flow instance goes to both the component and the view model.
        val events = Flows.createEventFlow(0, 7, null)
        // Arguments are read anew on every create call, and the cast fails if the supplier returns
        // another type.
        val args = argsSupplier.invoke() as PaymentArgs
        val component = PaymentComponent(
            ComponentModule(),
            ApiModule(),
            ConfigModule(),
            application,
            events,
            savedState,
            args
        )
        return PaymentResultViewModel(
            args,
            events,
            RepositoryTask(component.repository(), 3),
            RepositoryClient(component.repository()),
            IntentFetcher(component.repository(), 3),
            savedState,
            (component.loggerProvider as SingletonProvider).get() as PaymentLogger
        ) as T
    }
}
