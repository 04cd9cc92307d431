/*
 * Supplies view models from the app's dependency component through a CreationExtras-to-ViewModel
 * function. classId picks what is built: 0 yields a ConsentViewModel from the link activity
 * subcomponent, and any other value yields a ConsentPresenter whose cart and menu collaborators
 * are assembled here first. The host and the LinkActivityResultData callback are passed into
 * either result.
 */
package app.compose.content

import app.factory.LinkAccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.component.CartDao
import app.flow.FlowRepository
import app.stripe.ids.Logger
import app.validation.AccountRangeRepositoryFactory
import binding.BoundValue
import cards.CardAccountRangeRepository
import cards.PaymentMethodTypes
import com.stripe.android.paymentsheet.analytics.EventReporter
import common.PlanetSignificatorFragment
import common.RetryPolicy
import consent.ConsentPresenter
import app.checkout.factories.DefaultValueFactory
import di.AppComponent
import di.ComponentHolder
import form.MenuAdapter
import form.ProfileObserver
import host.Host
import link.LinkActivityResultData
import kotlin.jvm.functions.Function1

/**
 * $context must be an AppComponent, since both branches cast it and would throw ClassCastException
 * otherwise.
 */
class ViewModelInitializer(
    private val `$context`: ComponentHolder,
    private val `$markParticipants`: Host,
    private val `$clearRoom`: (LinkActivityResultData) -> Unit,
    val classId: Int
) : Function1<CreationExtras, ViewModel> {
    override fun invoke(cursor: CreationExtras): ViewModel {
        when (classId) {
            0 -> {
                // The account manager comes from the subcomponent's provider, and the cast to
                // LinkAccountManager fails if that provider yields another type.
                val component = (`$context` as AppComponent).linkActivitySubcomponent
                return ConsentViewModel(
                    `$markParticipants`,
                    component.configuration,
                    component.linkAccountManagerProvider.get() as LinkAccountManager,
                    `$clearRoom`
                )
            }

            else -> {
                val appComponent = `$context` as AppComponent
                val linkAccountManager = appComponent.linkAccountManager()
                val cartDao = CartDao(
                    (appComponent.flowRepositoryProvider.get() as FlowRepository).create(appComponent.owner().args),
                    appComponent.linkAccountManager(),
                    appComponent.usageSerializer(),
                    appComponent.customerInfo
                )
                // MenuAdapter is given the owner's viewModelScope, so coroutines it starts there
                // are cancelled when that owner view model is cleared; it also gets the owner's
                // savedStateHandle and a card account range repository bound to the configured
                // account id and all payment method types.
                val menuAdapter = MenuAdapter(
                    appComponent.owner().viewModelScope,
                    ProfileObserver(),
                    appComponent.accountRangeRepositoryFactoryProvider.get() as AccountRangeRepositoryFactory,
                    appComponent.paymentMethodMetadata,
                    DefaultValueFactory(0),
                    RetryPolicy(
                        24
                    ),
                    null,
                    false,
                    appComponent.eventReporterProvider.get() as EventReporter,
                    appComponent.owner().savedStateHandle,
                    BoundValue(
                        appComponent.cardAccountRangeRepositoryProvider.get() as CardAccountRangeRepository,
                        PlanetSignificatorFragment(
                            appComponent.configuration.accountId,
                            PaymentMethodTypes.all
                        )
                    ), true, null, null
                )
                return ConsentPresenter(
                    appComponent.configuration,
                    `$markParticipants`,
                    linkAccountManager,
                    cartDao,
                    appComponent.loggerProvider.get() as Logger,
                    menuAdapter,
                    appComponent.usageSerializer(),
                    appComponent.customerInfo,
                    `$clearRoom`
                )
            }
        }
    }
}
