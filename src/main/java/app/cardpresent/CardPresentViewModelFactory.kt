/*
 * Declares an internal view-model factory that hands its error reporter and request-options
 * provider to ViewModelFactoryBase and defines nothing further.
 */
package app.cardpresent

import app.factory.StateHandle
import app.contract.ConfigValue
import confirm.ViewModelFactoryBase
import providers.ConfigProvider

internal class CardPresentViewModelFactory(
    errorReporter: ConfigValue,
    requestOptionsProvider: ConfigProvider,
    createCardPresentSetupIntentCallbackProvider: StateHandle
) : ViewModelFactoryBase(errorReporter, requestOptionsProvider)
